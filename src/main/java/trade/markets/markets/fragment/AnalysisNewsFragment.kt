/*
 * Shows a news-analysis page for the id held in mTcId: a mention-history line chart, the expected
 * price move, a heat level, a news/web/social source split, hot topics and selected news. Loading
 * runs as a chain. initView asks for the analysis data, and its success stores the data and asks
 * for the topic list. Topic success asks for the next request, and the selected-news response
 * finally renders everything through showAnalysisData. The fields analysisData, noTopics and
 * noNewsSelected carry state between these steps, so rendering depends on the earlier responses
 * having been handled first. In each observer, onComplete runs before onSuccess or onError.
 */
package trade.markets.markets.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import adapter.TopicAdapter
import trade.markets.emotion.EmotionChartController
import chart.PieChartHelper
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.toJson
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.dorvoFen.enumType.HotNewsEnumType
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AnalystViews
import com.selraren.business.bean.NewsAnalysisData
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.TopicBean
import trade.markets.binding.AbstractAnalysisNewsBinding
import trade.markets.binding.AbstractSeekBarBinding
import app.fragment.DelegateFactory
import picker.StringSelectPopup
import request.RequestCallback
import app.result.Result2 as RequestResult
import router.Router
import trade.markets.markets.adapter.AnalysisNewsSelectedAdapter
import trade.markets.markets.viewmodel.AnalysisViewModel
import app.text.BindingFragment
import app.text.UiUtils
import app.util.DecimalMath

/**
 * The binding calls back into the public methods, and the view model supplies the three LiveData
 * streams observed in initObserver.
 */
class AnalysisNewsFragment :
    BindingFragment<AbstractAnalysisNewsBinding, AnalysisViewModel>() {
        /**
         * Set true when the selected-news response is null or has an empty list; showAnalysisData
         * reads it to decide on the empty page.
         */
        private var noNewsSelected = false
        /**
         * Set by the topic response: true when the list is null or empty, false otherwise. The
         * topic error path leaves it unchanged.
         */
        private var noTopics = false
    private lateinit var topicAdapter: TopicAdapter
    private lateinit var newsAdapter: AnalysisNewsSelectedAdapter
    /**
     * Created only when the time series has a positive daily total, and kept so the period picker
     * can redraw the chart and onDetach can release it.
     */
    private var chartHelper: EmotionChartController? = null
    /**
     * Set by create; every request reads it through orEmpty, so a null id is never passed to the
     * view model.
     */
    private var mTcId: String? by DelegateFactory.argument()
    /**
     * Kept from the first response until the selected-news response arrives, which is when it is
     * drawn.
     */
    private var analysisData: NewsAnalysisData? = null

    companion object Factory {
        fun create(tcId: String): AnalysisNewsFragment {
            return AnalysisNewsFragment().apply { mTcId = tcId }
        }
    }

    override fun getLayoutId(): Int = trade.markets.markets.R.layout.fragment_analysis_news

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // This exposes the fragment to the binding. onSectionTitleClick and the other public methods
        // are not called from this class.
        mBinding.setFragment(this)
        // The observers are registered before this method sends the first request below.
        initObserver()
        mBinding.hotTopicRecycler.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBinding.hotNewsRecycler.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBinding.lookMoreLabel.setOnClickListener { openNewsConsultation(it) }
        topicAdapter = TopicAdapter(requireContext(), SimpleListAdapter.Listener { binding, bean, position ->
            openTopicConsultation(binding as AbstractSeekBarBinding, bean as TopicBean, position)
        })
        mBinding.hotTopicRecycler.adapter = topicAdapter
        newsAdapter = AnalysisNewsSelectedAdapter()
        mBinding.hotNewsRecycler.adapter = newsAdapter
        showLoadingState()
        // Starts the chain; the topic request and the request after it are sent only from success
        // callbacks in initObserver.
        viewModel.getAnalysisNewsData(mTcId.orEmpty())
    }

    fun initObserver() {
        // None of these requests switches the page's loading state
        val needLoading = false

        val newsAnalysisCallback = object : RequestCallback<NewsAnalysisData>() {
            override fun onSuccess(data: NewsAnalysisData?) {
                super.onSuccess(data)
                // Stores the data without drawing it, so the empty-page check later can also see
                // noTopics and noNewsSelected.
                analysisData = data
                viewModel.getTopicList(mTcId.orEmpty())
            }
        }
        viewModel.newsAnalysisData.observe(this, Observer { state ->
            when (state) {
                is RequestResult.Loading -> {
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestResult.Success -> {
                    // onComplete runs before onSuccess here, matching the other two observers.
                    newsAnalysisCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    newsAnalysisCallback.onSuccess(state.data as NewsAnalysisData?)
                }
                is RequestResult.Error -> {
                    newsAnalysisCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    newsAnalysisCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    // The toast is shown in addition to the callback's onError.
                    ToastHelper.showShortError(state.error.errorMsg)
                }
            }
        })

        val topicCallback = object : RequestCallback<List<TopicBean>>() {
            override fun onSuccess(data: List<TopicBean>?) {
                super.onSuccess(data)
                // A null list is treated the same as an empty one.
                if (!data.isNullOrEmpty()) {
                    mBinding.hotTopicLayout.visibility = View.VISIBLE
                    topicAdapter.setData(data)
                    noTopics = false
                } else {
                    mBinding.hotTopicLayout.visibility = View.GONE
                    noTopics = true
                }
                // Only the success path continues the chain; on error the topics section is hidden
                // and no further request is made from this callback.
                viewModel.getAnalysisHotNewsData(mTcId.orEmpty())
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                mBinding.hotTopicLayout.visibility = View.GONE
            }
        }
        viewModel.topicData.observe(this, Observer { state ->
            when (state) {
                is RequestResult.Loading -> {
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestResult.Success -> {
                    topicCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    topicCallback.onSuccess(state.data as List<TopicBean>?)
                }
                is RequestResult.Error -> {
                    topicCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    topicCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastHelper.showShortError(state.error.errorMsg)
                }
            }
        })

        val newsSelectedCallback = object : RequestCallback<NewsSelectedBean>() {
            override fun onSuccess(data: NewsSelectedBean?) {
                super.onSuccess(data)
                // showContent runs on every successful response, even when the list turns out to
                // be empty.
                showContent()
                if(data == null){
                    mBinding.newsChoiceLayout.visibility = View.GONE
                    noNewsSelected = true
                }else{
                    if(data.analyticsDataRespList.isNullOrEmpty()){
                        mBinding.newsChoiceLayout.visibility = View.GONE
                        noNewsSelected = true
                    }else{
                        mBinding.newsChoiceLayout.visibility = View.VISIBLE
                        newsAdapter.setNewData(data.analyticsDataRespList)
                    }
                }
                // This is where the first response is drawn, after both flags have been set for
                // this load.
                showAnalysisData(analysisData)
            }
        }
        viewModel.newsSelectedList.observe(this, Observer { state ->
            when (state) {
                is RequestResult.Loading -> {
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestResult.Success -> {
                    newsSelectedCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    newsSelectedCallback.onSuccess(state.data as NewsSelectedBean?)
                }
                is RequestResult.Error -> {
                    newsSelectedCallback.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    newsSelectedCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastHelper.showShortError(state.error.errorMsg)
                }
            }
        })
    }

    @SuppressLint("ResourceAsColor")
    private fun showPeriodPicker(newsData: NewsAnalysisData, view: View) {
        // Darkens the system bars while the popup is open; the dismiss listener below restores
        // white.
        ImmersionBar.with(this, false)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.black_40)
            .navigationBarColor(R.color.black_40)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // The label's current text is passed as the selected entry, and the four translated labels
        // are the choices.
        val periodPopup = StringSelectPopup(
            requireContext(),
            mBinding.thirtyDaysLabel.text.toString(),
            arrayListOf(
                UiUtils.translate("ninety_days"),
                UiUtils.translate("thirty_days"),
                UiUtils.translate("seven_days"),
                UiUtils.translate("twenty_four_hours")
            ),
            object : StringSelectPopup.OnStringPopupSelectedListener {
                override fun onSelected(data: String) {
                    mBinding.thirtyDaysLabel.text = data
                    // Maps the chosen label to a day count by the digits it contains, checking 90
                    // first. For example, a label containing 30 gives 30, and one containing none
                    // of 90, 30 or 7 falls through to 24.
                    val days = when {
                        data.contains("90") -> 90
                        data.contains("30") -> 30
                        data.contains("7") -> 7
                        else -> 24
                    }
                    // Redraws from the same timeseries with the new window; if chartHelper is null
                    // nothing is drawn.
                    chartHelper?.showLineChart(requireContext(), mBinding.historyChart, newsData.timeseries, days)
                }
            }
        )
        periodPopup.setOnDismissListener {
            applyWhiteStatusBar()
        }
        // Anchored below the label with a 5dp vertical offset.
        periodPopup.showAsDropDown(mBinding.thirtyDaysLabel, 0, 5f.dpToPx())
    }

    private fun applyWhiteStatusBar() {
        ImmersionBar.with(this, false)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun openNewsDetail(data:AnalystViews,view: View) {
        // The analyst views are passed as JSON under mainData, with type 1.
        Router.getInstance().build("/news/newsDetail")
            .withInt("type",1)
            .withString("mainData", data.toJson())
            .navigation()
    }

    private fun openNewsConsultation(view: View) {
        Router.getInstance().build("/news/newsConsultation").withInt("newsSource",1)
            .withString("entityId", mTcId).navigation()
    }

    private fun openTopicConsultation(binding: AbstractSeekBarBinding,bean:TopicBean,position: Int) {
        // Same route as openNewsConsultation, plus the topic id under hotTopic.
        Router.getInstance().build("/news/newsConsultation").withInt("newsSource",1)
            .withString("hotTopic", bean.topicId).withString("entityId", mTcId).navigation()
    }

    private fun goHome(view: View) {
        Router.getInstance().build("/main/mainAct").navigation()
        // Finishing the host activity means back does not return to this page.
        requireActivity().finish()
    }

    fun showAnalysisData(newsData: NewsAnalysisData?) {
        if (newsData == null) {
            showNoData()
            return
        }
        // True when any day in the daily list has a total above zero.
        val hasData = newsData.timeseries.dailyList.find { it.total > 0 }?.let { true } ?: false
        // The empty page is shown only when all of these hold: no positive daily total, a heat
        // section whose trend id is NO_NEWS, no selected news and no topics. If any one fails, the
        // content is shown and the empty sections are hidden individually.
        if(!hasData){
            val headAndSourceMentions = newsData.heatAndSourceMentions
            if(headAndSourceMentions != null){
                if(headAndSourceMentions.totalTrendId == HotNewsEnumType.NO_NEWS.value){
                    if(noNewsSelected && noTopics){
                        showNoData()
                        return
                    }
                }
            }
        }
        mBinding.contentLayout.visibility = View.VISIBLE
        if(hasData){
            // A new controller is created on each call that has data. The default window is 30
            // days, matching the label.
            chartHelper = EmotionChartController.create()
            mBinding.newsMentionHistoryLayout.visibility = View.VISIBLE
            chartHelper?.showLineChart(requireContext(),mBinding.historyChart,newsData.timeseries,30)
            mBinding.thirtyDaysLabel.setOnClickListener { view ->
                showPeriodPicker(newsData, view)
            }
        }else{
            mBinding.newsMentionHistoryLayout.visibility = View.GONE
        }
        // The emotion, heat and source sections are updated only when heatAndSourceMentions
        // exists; otherwise their visibility is left as it was.
        newsData.heatAndSourceMentions?.let { headerData ->
            newsData.analystviews?.let { analyst ->
                mBinding.newsEmotionLayout.visibility = View.VISIBLE
                // For example, an expectedMove of 0.0153 becomes 1.53 before formatting to two
                // places. Only a positive value gets a leading plus, zero uses fixed text, and the
                // negative branch adds no sign here.
                val percent = DecimalMath.formatFloat(analyst.expectedMove * 100,2,false)
                if (analyst.expectedMove > 0) {
                    mBinding.newsEmotionPercent.text = "+${percent}%"
                    UiUtils.setTextByKey(mBinding.newsEmotionLabel, "price_may_rise")
                    mBinding.newsEmotionIcon.setImageResource(R.drawable.icon_emotion_line_1_1)
                } else if (analyst.expectedMove == 0F) {
                    mBinding.newsEmotionPercent.text = "0.00%"
                    UiUtils.setTextByKey(mBinding.newsEmotionLabel, "neutral_price")
                    mBinding.newsEmotionIcon.setImageResource(R.drawable.icon_emotion_line_1_2)
                } else {
                    UiUtils.setTextByKey(mBinding.newsEmotionLabel, "price_may_fal")
                    mBinding.newsEmotionPercent.text = "${percent}%"
                    mBinding.newsEmotionIcon.setImageResource(R.drawable.icon_emotion_line_1_3)
                }
                mBinding.analysisDetailLabel.setOnClickListener { view ->
                    openNewsDetail(analyst,view)
                }
            } ?: run {
                mBinding.newsEmotionLayout.visibility = View.GONE
            }
            when {
                // NO_NEWS hides the heat row. Any other id shows it and picks an icon, and unknown
                // ids fall back to the average icon.
                headerData.totalTrendId == HotNewsEnumType.NO_NEWS.value -> {
                    mBinding.newsHotLayout.visibility = View.GONE
                }
                else -> {
                    mBinding.newsHotLayout.visibility = View.VISIBLE
                    mBinding.mentionsLabel.text = headerData.total
                    mBinding.mentionsSourceLabel.text = headerData.totalTrendName
                    mBinding.sourceCount.visibility = View.VISIBLE
                    when (headerData.totalTrendId) {
                        HotNewsEnumType.AVERAGE.value -> {
                            mBinding.sourceIcon.setImageResource(R.drawable.icon_news_line2_average)
                        }
                        HotNewsEnumType.ABOVE_AVERAGE.value -> {
                            mBinding.sourceIcon.setImageResource(R.drawable.icon_news_line2_above)
                        }
                        HotNewsEnumType.BUZZING.value -> {
                            mBinding.sourceIcon.setImageResource(R.drawable.icon_news_line2_buzzin)
                        }
                        HotNewsEnumType.BELOW_AVERAGE.value -> {
                            mBinding.sourceIcon.setImageResource(R.drawable.icon_news_line2_below)
                        }
                        else -> {
                            mBinding.sourceIcon.setImageResource(R.drawable.icon_news_line2_average)
                        }
                    }
                }
            }
            // Guards the divisions below: shares are computed only when the total string compares
            // greater than zero.
            if(DecimalMath.isGreater(headerData.total, "0")) {
                mBinding.newsSourceLayout.visibility = View.VISIBLE
                // Each share is a count divided by the total. For example, newsTotal 30, webTotal
                // 50, socialTotal 20 and total 100 give 0.3, 0.5 and 0.2, shown after multiplying
                // by 100.
                val newsF =
                    DecimalMath.divideString(headerData.newsTotal, headerData.total).toFloat()
                var percent = DecimalMath.formatFloat(newsF * 100, 2, false)
                mBinding.newsMediaPercent.text = "$percent%"
                val webF = DecimalMath.divideString(headerData.webTotal, headerData.total).toFloat()
                percent = DecimalMath.formatFloat(webF * 100, 2, false)
                mBinding.mentionNetCount.text = "$percent%"
                val socialF = DecimalMath.divideString(headerData.socialTotal, headerData.total).toFloat()
                percent = DecimalMath.formatFloat(socialF * 100, 2, false)
                mBinding.mentionSocialCount.text = "$percent%"
                // This local shadows the chartHelper field, so the field keeps the line-chart
                // controller. The pie receives the raw fractions rather than the percentages.
                val chartHelper = PieChartHelper()
                chartHelper.showPie(
                    mBinding.sourcePieChart, arrayListOf(
                        DecimalMath.divideString(headerData.newsTotal, headerData.total).toFloat(),
                        DecimalMath.divideString(headerData.webTotal, headerData.total).toFloat(),
                        DecimalMath.divideString(headerData.socialTotal, headerData.total).toFloat()
                    )
                )
            }else {
                mBinding.newsSourceLayout.visibility = View.GONE
            }
        }
    }

    fun showNoData() {
        mBinding.contentLayout.visibility = View.GONE
        mBinding.noDataLayout.visibility = View.VISIBLE
        // The empty page's button leads to the home screen.
        mBinding.goBrowseLabel.setOnClickListener {
            goHome(it)
        }
    }

    /**
     * Called from the binding with a section number from 1 to 5; any other value shows a dialog
     * with empty text.
     */
    fun onSectionTitleClick(type: Int) {
        val content = when (type) {
            1 -> {
                UiUtils.translate("product_trend_analysis")
            }
            2 -> {
                UiUtils.translate("heat_index")
            }
            3 -> {
                UiUtils.translate("data_sources")
            }
            4 -> {
                UiUtils.translate("hot_topic")
            }
            5 -> {
                UiUtils.translate("historical_consultation")
            }
            else -> ""
        }
        DialogUtils.showOneButtonDialog(requireActivity(), content)
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the line-chart controller if one was created; the pie helper is not held here.
        chartHelper?.release()
    }
}
