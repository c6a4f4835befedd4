/*
 * Shows price-prediction statistics for a chosen date range and product: a horizontal top list, a
 * line chart or a no-data view, and a share action. initView sets a default range, subscribes to
 * three view-model result streams through observeRequest, then requests the product list and the
 * detail. The date dialog and the product picker write their choice into the views and fields,
 * clear firstLoad, and call loadDetail. loadDetail reads the dates back from the displayed texts
 * and refetches. The loading dialog opened by loadDetail or by the share button is closed in
 * onComplete of the matching callback.
 */
package trade.markets.markets.fragment

import android.view.View
import adapter.PredictionSymbolAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.market.theme.SocialTradingUrls
import app.quote.TradeTimeUtils as TimeFormatter
import app.quote.TradeTimeUtils
import app.result.Result2
import app.text.BindingFragment
import app.text.UiUtils
import app.util.DecimalMath
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.ReleasePredictPortraitData
import java.util.Date
import router.Router
import picker.NumberPickerDialog
import request.RequestCallback
import request.RequestCallback as SimpleRequestCallback
import user.UserManager
import trade.markets.binding.PredictChartBinding
import trade.markets.markets.R
import trade.markets.markets.dialog.TipShareDialog
import trade.markets.markets.viewmodel.PredictionPriceViewModel
import trade.markets.markets.weight.TimeSelectDialog
import analytics.AnalyticsTracker

class PredictionPriceInfoFragment : BindingFragment<PredictChartBinding, PredictionPriceViewModel>() {

    /**
     * Set only in loadDetail, from the displayed start text, and sent as the range start of the
     * last detail request.
     */
    private var startTime: Long = 0L

    private var endTime: Long = 0L

    private lateinit var adapter: PredictionSymbolAdapter

    /**
     * Passed into TimeSelectDialog so it reopens on the previous choice, and replaced by what the
     * dialog reports; this fragment does not read it otherwise.
     */
    private var rangeType: Int = 1

    /**
     * Stays true until the user picks a range or a product. While it is true, a response with no
     * top list and no statistics shows the empty page instead of only hiding sections.
     */
    private var firstLoad: Boolean = true

    private var rangeValue: Int = 1

    /**
     * Empty until the picker is used, and sent as the product filter. It then holds the picked
     * label as shown, including the translated all-products entry.
     */
    private var selectedProduct: String = ""

    private var totalCount: Int = 0

    private var totalAccuracy: Float = 0f

    /**
     * Options for the product picker. The list is empty until the product list arrives; after
     * that, index 0 is the translated all-products entry.
     */
    private var productNames: ArrayList<String> = ArrayList()

    override fun getLayoutId() = R.layout.fragment_prediction_price_info

    override fun initView() {
        initStateLayout(mBinding.contentLayout)
        mBinding.allProductsView.setOnClickListener { showProductPicker() }
        // The top list scrolls horizontally.
        mBinding.topFiveList.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL }
        adapter = PredictionSymbolAdapter(requireActivity())
        mBinding.topFiveList.adapter = adapter

        // The default range starts thirty days back; formatDate takes seconds. loadDetail parses
        // these texts back, so their format must match what parseDotDate accepts.
        mBinding.startTimeView.text = TimeFormatter.formatDate(TradeTimeUtils.getThirtyDaysAgo())
        mBinding.endTimeView.text = TimeFormatter.formatDate(Date().time / 1000)
        bindClickListeners()
        observeRequests()

        viewModel.getPredictProductList(0)
        loadDetail()
    }

    /**
     * Retry repeats the initial requests. The date texts and selectedProduct keep their values, so
     * the current selection is reloaded.
     */
    override fun onRetry() {
        super.onRetry()
        viewModel.getPredictProductList(0)
        loadDetail()
    }

    private fun bindClickListeners() {
        mBinding.timeSelectLayout.setOnClickListener {
            // The dialog gets the displayed date texts and the last range choice, and reports its
            // result to DateRangeSelectionListener.
            TimeSelectDialog(requireActivity(), DateRangeSelectionListener(this), mBinding.startTimeView.text.toString(), mBinding.endTimeView.text.toString(), rangeType, rangeValue).show()
        }
        mBinding.shareView.setOnClickListener {
            // A null user info gives a null openAccount. That, and any value other than 0 or 1,
            // falls through to the portrait request.
            UserManager.instance.getUserInfo()?.openAccount.let {
                when (it) {
                    0 -> showOpenAccountDialog()
                    1 -> showReviewDialog()
                    else -> {
                        showLoadingDialog()
                        viewModel.getPredictPortrait()
                    }
                }
            }
            // Tracked on every click, whichever branch ran.
            AnalyticsTracker.instance.trackEvent("price_prediction_share_click")
        }
    }

    // 按请求状态分发回调；needLoading 为 true 时同步切换页面状态，出错时提示错误信息
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeRequest(liveData: LiveData<out Result2<*>>, needLoading: Boolean, reqListener: RequestCallback<T>) {
        // The fragment is the lifecycle owner. onComplete runs before the status change and before
        // onSuccess/onError, so loading dialogs close first. The cast is unchecked, so a
        // mismatched type only fails where the callback uses the data.
        liveData.observe(this) { state ->
            when (state) {
                is Result2.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is Result2.Success -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    reqListener.onSuccess(state.data as T?)
                }
                is Result2.Error -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    reqListener.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.instance.showToast(state.exception.errorMsg)
                }
                else -> {}
            }
        }
    }

    // observeViewModel() 统一处理 ViewModel 的数据回调与错误
    private fun observeRequests() {
        observeRequest(viewModel.predictAllProduct, false, object : SimpleRequestCallback<ArrayList<String>>() {
            override fun onSuccess(data: ArrayList<String>?) {
                // The list is rebuilt on each success. The all-products entry is inserted at index
                // 0 in both branches, so a null or empty response leaves just that one option.
                productNames.clear()
                if (data.isNullOrEmpty()) {
                    productNames.add(0, UiUtils.translate("all_products"))
                } else {
                    productNames.addAll(data)
                    productNames.add(0, UiUtils.translate("all_products"))
                }
            }
        })
        // 价格预测
        observeRequest(viewModel.predictDetailData, false, object : SimpleRequestCallback<PredictionDetailBean>() {
            override fun onSuccess(data: PredictionDetailBean?) {
                super.onSuccess(data)
                // Every call passes needLoading false, so the page state comes from showContent,
                // showEmpty and showError here.
                mBinding.contentLayout.visibility = View.VISIBLE
                showContent()
                // Reset so that repeated loads do not add to earlier totals.
                totalAccuracy = 0f
                totalCount = 0
                data?.run {
                    if (topList.isNullOrEmpty()) {
                        mBinding.topFiveLayout.visibility = View.GONE
                    } else {
                        mBinding.topFiveLayout.visibility = View.VISIBLE
                        adapter.setData(topList)
                    }
                    if (statisticList.isNullOrEmpty()) {
                        mBinding.klineChartLayout.visibility = View.GONE
                        mBinding.noDataLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.klineChartLayout.visibility = View.VISIBLE
                        mBinding.noDataLayout.visibility = View.GONE
                        for (index in 0 until statisticList.size) {
                            // Accuracy is treated as a percentage and weighted by the item's
                            // total. For example, accuracy 60 with total 50 adds 30 to
                            // totalAccuracy, and totalCount grows by 50.
                            totalAccuracy += (statisticList[index].accuracy * statisticList[index].total) / 100
                            totalCount += statisticList[index].total.toInt()
                        }
                        PredictionLineChartUtils.setupChart(requireContext(), mBinding.lineChart, statisticList)
                    }
                    // After a user filter change, an all-empty result only hides the top list and
                    // shows noDataLayout.
                    if (firstLoad) {
                        if (topList.isNullOrEmpty() && statisticList.isNullOrEmpty()) showEmpty()
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                dismissLoadingDialog()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // The error page appears only when the top list holds no items; otherwise the
                // earlier data stays, and observeRequest still shows the toast.
                if (adapter.mDatas.isEmpty()) {
                    showError()
                }
            }
        })
        // 生成分享图
        observeRequest(viewModel.predictReleaseData, false, object : SimpleRequestCallback<ReleasePredictPortraitData>() {
            override fun onSuccess(data: ReleasePredictPortraitData?) {
                super.onSuccess(data)
                data?.run {
                    // A success rate that is not positive shows the tip dialog instead of opening
                    // the release page.
                    if (!DecimalMath.isPositive(predictSuccessRate)) {
                        showShareTipDialog()
                    } else {
                        navigateToRelease(this)
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                dismissLoadingDialog()
            }

            // Only the base behavior runs; observeRequest has already shown the error toast.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })
    }

    /**
     * 根据当前选择的时间范围和产品加载预测详情数据。
     */
    private fun loadDetail() {
        // Dismissed in onComplete of the detail callback, on both success and error.
        showLoadingDialog()
        // Both times are parsed from the view texts. Every path that changes the range updates
        // those texts before calling here.
        startTime = TradeTimeUtils.parseDotDate(mBinding.startTimeView.text.toString())
        endTime = TradeTimeUtils.parseDotDate(mBinding.endTimeView.text.toString())
        viewModel.getPredictDetailInfo(startTime, endTime, selectedProduct)
    }

    /**
     * 启动 Release 页面，传入预测肖像数据
     */
    private fun navigateToRelease(predictData: ReleasePredictPortraitData) {
        // The portrait data goes in wrapped as a PredictPortrait ForumReleaseData, under the
        // "forum_release_data" extra.
        Router.getInstance().build("/forum/release")
            .withParcelable("forum_release_data", ForumReleaseData(ForumReleaseType.PredictPortrait, predictData)).navigation()
    }

    private fun showOpenAccountDialog() {
        // Confirming opens the referral URL in the web route.
        DialogUtils.showTitleTwoButtonDialog(requireContext(), UiUtils.translate("not_opened_an_account"), UiUtils.translate("open_account_share"), UiUtils.translate("cancel"), UiUtils.translate("open_an_account_now"), onConfirm = {
            Router.getInstance().build("/web/webAct").withString("webUrl", SocialTradingUrls.getReferralUrl()).navigation()
        })
    }

    private fun showReviewDialog() {
        // Confirming routes to the main activity with mainTab 0.
        DialogUtils.showTitleTwoButtonDialog(requireContext(), UiUtils.translate("in_review"), UiUtils.translate("account_opening_is_under_review"), UiUtils.translate("cancel"), UiUtils.translate("to_predict"), onConfirm = {
            Router.getInstance().build("/main/mainAct").withInt("mainTab", 0).navigation()
        })
    }

    // 显示分享提示对话框
    private fun showShareTipDialog() {
        // The dialog is attached to childFragmentManager, so it is tied to this fragment.
        TipShareDialog().show(childFragmentManager, "ShowShareTipDialog")
    }

    /**
     * A nested, non-inner class that reaches the fragment's private members through the passed
     * reference.
     */
    private class DateRangeSelectionListener(private val fragment: PredictionPriceInfoFragment) : TimeSelectDialog.OnTimeSelectListener {
        override fun onTimeSelected(startTime: String, endTime: String, rangeType: Int, rangeValue: Int) {
            // The texts and fields must be set before loadDetail, which reads the texts back.
            fragment.mBinding.startTimeView.text = startTime
            fragment.mBinding.endTimeView.text = endTime
            fragment.rangeType = rangeType
            fragment.rangeValue = rangeValue
            fragment.firstLoad = false
            fragment.loadDetail()
        }
    }

    private fun showProductPicker() {
        // The picker gets the current selection and the current names. Before the product list
        // arrives the array is empty.
        NumberPickerDialog(requireActivity(), selectedProduct, productNames.toTypedArray(), object : NumberPickerDialog.OnValueSelectedListener {
            override fun onSelected(data: String, index: Int) {
                mBinding.allProductsView.text = data
                selectedProduct = data
                firstLoad = false
                loadDetail()
            }
        }).show()
    }
}
