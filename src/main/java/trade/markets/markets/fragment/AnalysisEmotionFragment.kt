/*
 * Loads and renders a sentiment analysis for the id given to newInstance: four indicator panels
 * and a history chart. The steps run in sequence. initView requests the analysis. The analysis
 * observer caches the result and then requests history. The history observer draws or hides the
 * chart and only then renders the cached analysis. This order matters because the all-empty check
 * in renderAnalysis reads hasNoHistory, which only the history step sets. The layout reaches the
 * tip and back actions through the binding.
 */
package trade.markets.markets.fragment

import android.view.View
import com.selraren.business.bean.NewsHistoryData
import trade.markets.emotion.EmotionChartController
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R as LibConfigR
import com.dorvoFen.enumType.ConfidenceEnumType
import com.dorvoFen.enumType.EmotionScoreEnumType
import com.dorvoFen.enumType.EmotionalSignalEnumType
import com.dorvoFen.enumType.SubjectEnumType
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.bean.EmotionHistoryData
import trade.markets.binding.EmotionBaseBinding
import app.fragment.DelegateFactory
import request.RequestCallback
import router.Router
import app.result.Result2 as ResultState
import trade.markets.markets.R
import trade.markets.markets.viewmodel.AnalysisViewModel
import app.text.BindingFragment
import app.text.UiUtils
import app.quote.TradeTimeUtils

class AnalysisEmotionFragment : BindingFragment<EmotionBaseBinding, AnalysisViewModel>() {
    /**
     * Set by newInstance and used as the id for both the analysis and the history request.
     */
    private var mTCId by DelegateFactory.create<String>()

    private var emotionHistoryData: EmotionHistoryData? = null
    /**
     * Holds the analysis from its success until the history step resolves and calls
     * renderAnalysis.
     */
    private var emotionAnalysisData: EmotionAnalysisData? = null
    /**
     * True when history is null or has no sentiment entries. It starts false, and a failed history
     * request leaves it unchanged.
     */
    private var hasNoHistory: Boolean = false

    companion object {
        fun newInstance(tcId: String): AnalysisEmotionFragment {
            val fragment = AnalysisEmotionFragment()
            fragment.mTCId = tcId
            return fragment
        }
    }

    /**
     * Opens the main activity route, then finishes the hosting activity so back does not return
     * here.
     */
    fun onBackClick(v: View) {
        Router.getInstance().build("/main/mainAct").navigation()
        requireActivity().finish()
    }

    /**
     * Maps tip indexes 1 to 5 to translated titles. Any other index still opens the default
     * dialog, but with an empty title.
     */
    fun showTipDialog(which: Int) {
        val title = when (which) {
            1 -> UiUtils.translate("emotional_signals")
            2 -> UiUtils.translate("intensity_of_feeling")
            3 -> UiUtils.translate("emotional_credibility")
            4 -> UiUtils.translate("emotional_impact")
            5 -> UiUtils.translate("sentiment_analysis")
            else -> ""
        }
        DialogUtils.showDefaultDialog(requireActivity(), title)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_analysis_emotion
    }

    /**
     * Observers are registered before the analysis request is issued, and the loading state is
     * shown in between.
     */
    override fun initView() {
        mBinding.setEmotionFragment(this)
        initObserver()
        showLoadingState()
        viewModel.getEmotionAnalysisData(mTCId)
    }

    /**
     * Hides the content and makes the browse link run onBackClick. It is used when the analysis is
     * null and when every indicator and the history are empty.
     */
    private fun showNoData() {
        mBinding.contentLayout.visibility = View.GONE
        mBinding.noDataLayout.visibility = View.VISIBLE
        mBinding.goBrowseText.setOnClickListener { onBackClick(it) }
    }

    /**
     * Each of the four panels is shown or hidden on its own by its NO_DATA or NO_NEWS id. For
     * example, an empty signal with a present score hides only the signal panel. A null analysis
     * falls through to the elvis branch and shows the no-data screen.
     */
    private fun renderAnalysis(it: EmotionAnalysisData?) {
      it?.run {
          // The full no-data screen needs all four ids empty and no history. When history exists,
          // the content stays visible with every panel hidden and only the chart showing.
          if (emotionalSignalId == EmotionalSignalEnumType.NO_DATA.value
              && emotionalScoreId == EmotionScoreEnumType.NO_DATA.value
              && subjectivityId == SubjectEnumType.NO_DATA.value
              && confidenceId == ConfidenceEnumType.NO_NEWS.value
                  && hasNoHistory
          ) {
              showNoData()
              return
          }

          mBinding.contentLayout.visibility = View.VISIBLE
          if (emotionalSignalId == EmotionalSignalEnumType.NO_DATA.value) {
              mBinding.emotionSignLayout.visibility = View.GONE
          } else {
              mBinding.emotionSignLayout.visibility = View.VISIBLE
              mBinding.emotionalLabel.text = emotionalSignalLabel
              // The next-update text is the translated label followed directly by
              // nextCalculationDate converted from UTC to local time.
              mBinding.emotionalTimeText.text = "${UiUtils.translate("next_update")}" +
                      "${TradeTimeUtils.formatUtcToLocal(it.nextCalculationDate)}"
              // A signal id other than NEUTRAL, BULLISH or BEARISH leaves the image unchanged.
              if (emotionalSignalId == EmotionalSignalEnumType.NEUTRAL.value) {
                  mBinding.emotionalImage.setImageResource(LibConfigR.drawable.icon_emotion_line_1_2)
              } else if (emotionalSignalId == EmotionalSignalEnumType.BULLISH.value) {
                  mBinding.emotionalImage.setImageResource(LibConfigR.drawable.icon_emotion_line_1_1)
              } else if (emotionalSignalId == EmotionalSignalEnumType.BEARISH.value) {
                  mBinding.emotionalImage.setImageResource(LibConfigR.drawable.icon_emotion_line_1_3)
              }
          }

          if (emotionalScoreId == EmotionScoreEnumType.NO_DATA.value) {
              mBinding.emotionalScoreLayout.visibility = View.GONE
          } else {
              mBinding.emotionalScoreLayout.visibility = View.VISIBLE
              mBinding.emotionalScoreLabel.text = emotionalScoreLabel
              mBinding.emotionalScoreDashView.setProgress(emotionalScoreValue.toInt())
          }

          if (confidenceId == ConfidenceEnumType.NO_NEWS.value) {
              mBinding.confidenceLayout.visibility = View.GONE
          } else {
              mBinding.confidenceLayout.visibility = View.VISIBLE
              mBinding.confidenceLabel.text = confidenceLabel
              // A confidence id outside AVERAGE, HIGH and LOW leaves the image unchanged.
              if (confidenceId == ConfidenceEnumType.AVERAGE.value) {
                  mBinding.confidenceImage.setImageResource(LibConfigR.drawable.icon_emotion_line_3_normal)
              } else if (confidenceId == ConfidenceEnumType.HIGH.value) {
                  mBinding.confidenceImage.setImageResource(LibConfigR.drawable.icon_emotion_line_3_high)
              } else if (confidenceId == ConfidenceEnumType.LOW.value) {
                  mBinding.confidenceImage.setImageResource(LibConfigR.drawable.icon_emotion_line_3_low)
              }
          }

          if (subjectivityId == SubjectEnumType.NO_DATA.value) {
              mBinding.subjectLayout.visibility = View.GONE
          } else {
              mBinding.subjectLayout.visibility = View.VISIBLE
              mBinding.subjectLabel.text = subjectivityLabel
              if (subjectivityId == SubjectEnumType.HIGH.value) {
                  mBinding.subjectImage.setImageResource(LibConfigR.drawable.icon_emotion_line_4_high)
              } else if (subjectivityId == SubjectEnumType.LOW.value) {
                  mBinding.subjectImage.setImageResource(LibConfigR.drawable.icon_emotion_line_4_low)
              }

              // Shows the value over 100 (64 gives "64/100") and the bare value in the centre
              // text.
              mBinding.subjectScoreText.text = "${subjectivityValue}/100"
              mBinding.subjectScoreCenterText.text = subjectivityValue.toString()
          }
      } ?: showNoData()
    }

    private fun initObserver() {
        // On success the content is shown, the analysis is cached and the history request is
        // chained. Rendering waits until history resolves. onError only calls the base class, and
        // the observer handles the error display.
        val analysisCallback = object : RequestCallback<EmotionAnalysisData>() {
            override fun onSuccess(result: EmotionAnalysisData?) {
                super.onSuccess(result)
                showContent()
                emotionAnalysisData = result
                viewModel.getEmotionHistoryData(mTCId)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }
        // Forwards the request state to the callback and also drives the loading view
        viewModel.emotionData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is ResultState.Success -> {
                    analysisCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    // The payload is cast to the nullable analysis type. A null payload is cached
                    // as null and later leads to the no-data screen.
                    analysisCallback.onSuccess(state.data as EmotionAnalysisData?)
                }
                is ResultState.Error -> {
                    analysisCallback.onComplete()
                    // After an analysis failure no history request is made, so renderAnalysis
                    // never runs. The error status and the toast are the only feedback.
                    setViewStatus(EBaseViewStatus.ERROR)
                    analysisCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.show(state.exception.errorMsg)
                }
            }
        }

        // Settles hasNoHistory and the chart visibility before calling renderAnalysis, which
        // depends on that flag.
        val historyCallback = object : RequestCallback<EmotionHistoryData>() {
            override fun onSuccess(result: EmotionHistoryData?) {
                super.onSuccess(result)
                if (result != null) {
                    emotionHistoryData = result
                    if (result.sentiment.isNullOrEmpty()) {
                        hasNoHistory = true
                        mBinding.historyLayout.visibility = View.GONE
                    } else {
                        hasNoHistory = false
                        mBinding.historyLayout.visibility = View.VISIBLE
                        // Builds the line chart from the sentiment list wrapped in
                        // NewsHistoryData.
                        EmotionChartController.create().showLineChart(requireActivity(), mBinding.sentimentHistoryChart, NewsHistoryData(result.sentiment), 90)
                    }
                } else {
                    hasNoHistory = true
                    mBinding.historyLayout.visibility = View.GONE
                }

                // Runs in both branches, once the history flag is final.
                renderAnalysis(emotionAnalysisData)
            }
        }
        // Forwards the request state to the callback without touching the loading view
        viewModel.emotionHistoryData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> Unit
                is ResultState.Success -> {
                    historyCallback.onComplete()
                    historyCallback.onSuccess(state.data as EmotionHistoryData?)
                }
                is ResultState.Error -> {
                    historyCallback.onComplete()
                    historyCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    // After a history failure the history layout and hasNoHistory are left as they
                    // were, and the cached analysis is still rendered so its panels appear.
                    renderAnalysis(emotionAnalysisData)
                    ToastHelper.show(state.exception.errorMsg)
                }
            }
        }
    }

}
