/*
 * Lets the user publish one trading item to the community as a text post with a screenshot: a
 * price prediction (type 2 or 5) or an order (type 1 or 4). Intent extras choose the type and
 * carry the item as JSON, which fills the tag text and header; the item's symbol is then looked
 * up, and the symbol reply starts a kline request over the item's time window. The kline reply
 * either feeds the candle view with the prediction drawn over it, or binds the order's line chart
 * and caches a capture of it. uploadScreenshot uploads an image, and the returned file id drives
 * the publish call, which closes the screen on success. The activity fields are the state shared
 * along this chain, so each reply relies on values stored by the step before it.
 */
package trade.markets.community.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.annotation.Nullable
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.getScreenWidth
import com.belrovio.base.ext.setLeftDrawable
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import app.binding2.AbstractCommunityPublishBinding
import app.market.theme.MarketColorScheme
import app.common.TradeTextFormatter
import app.util.TextFormatter
import app.util.DecimalMath
import app.quote.QuoteMapper
import app.chart.order.OrderLineChartHelper
import app.result.Result2 as ResultState
import app.text.UiUtils
import request.RequestCallback
import account.AccountManager
import trade.markets.community.R
import trade.markets.community.viewmodel.CommunityPublishViewModel
import ui.adapter.ItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import com.belrovio.R as CommonR
import com.dorvoFen.R as ConfigR

/**
 * Screen for composing a community post from either a prediction or an order, with the binding
 * given this activity in initView.
 */
@Route(path = "/community/publish", extras = 100)
class CommunityPublishActivity :
    DLSMBaseActivity<AbstractCommunityPublishBinding, CommunityPublishViewModel>() {
    // ==================================== 变量 ====================================
    // 预测订单信息
    private var predictionItem: PredictionItemBean? = null

    // 品种与订单信息
    private var symbolInfo: SymbolInfo? = null
    private var orderInfo: OrderInfo? = null
    /**
     * Capture of orderLayout taken after the order chart is bound; uploadScreenshot reuses it and
     * captures afresh only while it is still null.
     */
    private var contentBitmap: Bitmap? = null

    // 发布类型相关
    private var publishType = 1          // 发布类型
    private var symbolName: String? = ""  // 品种名称
    /**
     * Default precision, used by the kline request whenever the symbol lookup returns null.
     */
    private var digits: Int = 5          // 价格小数位
    /**
     * When true, a successful publish finishes without setting an activity result.
     */
    private var fromNative = false

    // 平台和版本
    private var selraRenId: String = "" // 平台id
    private var metaTraderVersion: String = "" // 版本信息

    // 用户账户信息
    private var account: String = ""

    /**
     * Sent as markId: set to 1 for type 1 and to 2 for type 2, and left at 0 for types 4 and 5.
     */
    private var markerType = 0

    // K线适配器
    private val kLineAdapter: ItemAdapter by lazy { ItemAdapter() }

    // ==================================== 生命周期方法 ====================================
    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式设置
        this.setImmersionEnabled(true)
        // The immersion flag is set ahead of super.onCreate so it is already in place for any
        // setup the base class runs there.
        super.onCreate(savedInstanceState)
    }

    // ==================================== 布局方法 ====================================

    override fun getLayoutId(): Int = R.layout.activity_community_publish

    // ==================================== 初始化方法 ====================================

    override fun initView() {
        // 视图绑定
        binding.setActivity(this)

        // Types 1 and 4 are order posts and types 2 and 5 are prediction posts; a missing extra
        // yields 0, which matches no branch in setupViewForType, so nothing is shown or requested.
        publishType = intent.getStringExtra("type")?.toInt() ?: 0
        fromNative = intent.getBooleanExtra("fromNative", false)
        // Holds the item as JSON; for order types an empty value falls back to a parcelable extra.
        val data = intent.getStringExtra("dynamicData")
        selraRenId = "${intent.getStringExtra("selraRenId")}"
        metaTraderVersion = "${intent.getStringExtra("metaTraderVersion")}"
        account = intent.getStringExtra("account") ?: ""

        setupViewForType(data)
    }

    /**
     * Registers the observers that carry the request chain from symbol detail through kline,
     * upload and publish.
     */
    override fun initEvents() {
        initObserver()
    }

    // ==================================== 核心方法 ====================================
    private fun setupViewForType(data: String?) {
        when (publishType) {
            2, 5 -> {
                // Prediction posts resize only the candle view, using the 16:9 sizing worked out
                // in adjustViewHeight.
                adjustViewHeight(binding.klineView)
                if (publishType == 2) {
                    markerType = 2
                }
                // Only types 1 and 2 show the shadow layout; types 4 and 5 share the rest of their
                // branch.
                binding.shadowLayout.visibility = if (publishType == 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.titleView.text = "#${UiUtils.translate("tag_price_orders")}"
                // Null or unparsable JSON leaves predictionItem null, which skips all filling
                // below, so no symbol request is made and the chain never starts.
                predictionItem = try {
                    getGson().fromJson(data, PredictionItemBean::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                binding.klineView.visibility = View.VISIBLE
                binding.nameText.visibility = View.VISIBLE
                binding.orderLayout.visibility = View.GONE
                predictionItem?.let {
                    binding.tagText.text =
                        TextFormatter.applyClickableSpans(
                            TradeTextFormatter.formatPredictionText(it),
                            CommonR.color.color_0077EE, null, it.productName.orEmpty()
                        )
                    // 设置状态信息
                    when (it.status) {
                        // Status 1 shows monitoring, 2 shows success, and every other value falls
                        // to the failure style.
                        1 -> {
                            binding.nameText.setTextColor(getColor2(ConfigR.color.color_FDB600))
                            binding.nameText.text = UiUtils.translate("monitoring")
                            binding.nameText.setLeftDrawable(ConfigR.drawable.ic_predict_monitoring)
                        }

                        2 -> {
                            binding.nameText.setTextColor(getColor2(ConfigR.color.color_00BD85))
                            binding.nameText.text = UiUtils.translate("predicting_success")
                            binding.nameText.setLeftDrawable(ConfigR.drawable.ic_predict_success)
                        }

                        else -> {
                            binding.nameText.setTextColor(getColor2(ConfigR.color.color_F64D54))
                            binding.nameText.text = UiUtils.translate("prediction_fail")
                            binding.nameText.setLeftDrawable(ConfigR.drawable.ic_predict_fail)
                        }
                    }
                    // K线配置
                    binding.klineView.setScaleEnable(false)
                    // The candle view is set up as a fixed chart with no scaling, no selection and
                    // no x axis.
                    binding.klineView.adapter = kLineAdapter
                    binding.klineView.setGridLineColor(getColor2(CommonR.color.color_F1F1F1))
                    binding.klineView.setTopPadding(dp2px(2f))
                    binding.klineView.setIsDrawXAxis(false)
                    binding.klineView.setSelectEnable(false)
                    // symbolName is reused later as the publish symbol and as its highlight text.
                    symbolName = it.productName.orEmpty()
                    // 请求品种信息
                    viewModel.requestSymbolDetail(
                        it.productName.orEmpty(),
                        account,
                        selraRenId,
                        metaTraderVersion,
                    )
                }
            }

            1, 4 -> {
                // 动态计算高度：设定宽度为屏幕宽度 (去掉左右边距56dp)，高度根据 16:9 比例自适应
                if (publishType == 1) {
                    markerType = 1
                }

                // The order layout and the icon that shows its capture get the same 16:9 box.
                adjustViewHeight(binding.orderLayout)
                adjustViewHeight(binding.icon)

                binding.shadowLayout.visibility = if (publishType == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.titleView.text = "#${UiUtils.translate("tag_trading_signal")}"
                binding.klineView.visibility = View.GONE
                binding.nameText.visibility = View.GONE
                binding.orderLayout.visibility = View.VISIBLE
                // 获取数据
                orderInfo = if (data.isNullOrEmpty()) {
                    // Without a JSON extra, the order comes as a parcelable under
                    // "dynamicOrderData".
                    intent.getParcelableExtraCompat("dynamicOrderData", OrderInfo::class.java)
                } else {
                    try {
                        getGson().fromJson(data, OrderInfo::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
                orderInfo?.let { info ->
                    binding.tagText.text =
                        TextFormatter.applyClickableSpans(
                            TradeTextFormatter.formatOrderText(info),
                            CommonR.color.color_0077EE, null, info.symbol.orEmpty()
                        )
                    binding.profitText.text = info.symbol
                    // Buy orders colour the lots text with the rise colour, and all other orders
                    // use the fall colour.
                    if (CreateOrderCheckUtils.isBuyType(info.cmdType)) {
                        binding.lotsText.setTextColor(getColor2(MarketColorScheme.INSTANCE.getRiseColor()))
                    } else {
                        binding.lotsText.setTextColor(getColor2(MarketColorScheme.INSTANCE.getFallColor()))
                    }
                    // A profit of exactly zero counts as non-negative and takes the rise colour.
                    if (BigDecimal(info.profit).compareTo(BigDecimal.ZERO) >= 0) {
                        binding.chgText.setTextColor(getColor2(MarketColorScheme.INSTANCE.getRiseColor()))
                    } else {
                        binding.chgText.setTextColor(
                            getColor(MarketColorScheme.INSTANCE.getFallColor())
                        )
                    }
                    binding.lotsText.text = buildOrderSummary(info.cmdType, info.volume)
                    // When DecimalMath.isPositive reports true, a plus sign is prefixed, so "12.5"
                    // shows as the currency unit, two spaces and "+12.5"; otherwise the raw profit
                    // string follows the unit with whatever sign it carries.
                    if (DecimalMath.isPositive(info.profit)) {
                        binding.chgText.text = "${AccountManager.getCurrencyUnit()}  +${info.profit}"
                    } else {
                        binding.chgText.text = "${AccountManager.getCurrencyUnit()}  ${info.profit}"
                    }
                    // The kline request later in the chain uses this symbol.
                    symbolName = info.symbol
                    // 请求品种信息
                    viewModel.requestSymbolDetail(
                        info.symbol.orEmpty(), account, selraRenId, metaTraderVersion
                    )
                }
            }
        }
    }

    /**
     * 构建订单摘要文本
     * @param tradType 交易类型（买入/卖出）
     * @param volume 交易量
     * @return 格式化的订单摘要文本
     */
    private fun buildOrderSummary(tradType: Int, volume: String): String {
        val orderType = CreateOrderDataUtils.getOrderTypeName(tradType)
        // For example, volume "0.10" gives the order type name, "0.10" and the translated lots
        // word, separated by spaces.
        return "$orderType $volume ${UiUtils.translate("lots")}"
    }

    private fun initKlineData(t: ArrayList<KlineDataBean>?) {
        // A null or empty list clears the adapter instead of drawing.
        if (!t.isNullOrEmpty()) {
            // Mapping runs on the default dispatcher and the view updates hop back to Main;
            // lifecycleScope cancels both if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Default) {
                val klineItems = QuoteMapper.toKlineItems(t)
                withContext(Dispatchers.Main) {
                    kLineAdapter.setData(klineItems)
                    binding.klineView.scrollToLatest()
                    // Scrolling is turned off only after jumping to the newest candle, which
                    // leaves the view fixed on the latest data.
                    binding.klineView.setScrollEnable(false)

                    // The single prediction is wrapped in a list and drawn over the candles; with
                    // no prediction, the candles show alone.
                    predictionItem?.let {
                        val predictions = QuoteMapper.toPredictions(arrayListOf(it))
                        binding.klineView.setPredictList(predictions)
                    }
                }
            }
        } else {
            kLineAdapter.resetData()
        }
    }

    /**
     * 调整视图尺寸：宽度为屏幕宽度减去 56dp，高度按 16:9 比例计算
     * @param view 要调整的视图
     */
    private fun adjustViewHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.width = getScreenWidth() - dp2px(56f)
        // Dividing before multiplying truncates: a width of 1000 px gives 1000 / 16 = 62, and 62 ×
        // 9 = 558 rather than 562.
        layoutParams.height = layoutParams.width / 16 * 9
        view.layoutParams = layoutParams
    }

    /**
     * Draws the view into an ARGB_8888 bitmap, passes it through JPEG at the given quality and
     * returns the decoded copy, so the result carries JPEG compression and no transparency. The
     * view must already be laid out, because a zero width or height makes createBitmap throw.
     */
    private fun captureView(view: View, quality: Int = 100): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val compressedBitmap = BitmapFactory.decodeByteArray(
            outputStream.toByteArray(), 0, outputStream.size()
        )
        return compressedBitmap
    }

    // ==================================== 事件处理方法 ====================================
    fun uploadScreenshot() {
        // The loading state stays until showContent runs on an empty upload result, on an upload
        // error, or when the publish call completes.
        showLoadingState()
        when (publishType) {
            // Prediction posts capture the candle view at the moment of the call.
            2, 5 -> {
                binding.klineView?.let {
                    val bitmap = captureView(it)
                    viewModel.uploadImg(bitmap)
                }
            }

            else -> {
                // Order posts prefer the capture cached after the chart was bound, and capture
                // orderLayout directly only if that has not happened yet.
                contentBitmap?.let {
                    viewModel.uploadImg(it)
                } ?: run {
                    binding.orderLayout?.let {
                        val bitmap = captureView(it)
                        viewModel.uploadImg(bitmap)
                    }
                }
            }
        }

    }

    // ==================================== 数据观察者方法 ====================================
    private fun initObserver() {
        // k线数据监听
        val klineCallback = object : RequestCallback<ArrayList<KlineDataBean>?>() {
            override fun onSuccess(data: ArrayList<KlineDataBean>?) {
                super.onSuccess(data)
                // Which view the kline data feeds depends on the post type fixed in initView.
                if (publishType == 2 || publishType == 5) {
                    initKlineData(data)
                } else {
                    orderInfo?.apply {
                        // Hands the activity's looked-up SymbolInfo to the order before the chart
                        // helper binds it; the right side is qualified because inside apply the
                        // bare name resolves against the order first.
                        symbolInfo = this@CommunityPublishActivity.symbolInfo
                        OrderLineChartHelper.create()
                            .bindOrderChart(binding.lineChart, data, this)
                    }
                    // The capture is deferred 100 ms through orderLayout's queue so the freshly
                    // bound chart can lay out and draw first; capturing inline could take the
                    // layout before the chart appears.
                    binding.orderLayout.postDelayed({
                        contentBitmap = captureView(binding.orderLayout)
                        binding.icon.setImageBitmap(contentBitmap)
                    }, 100L)
                }
            }
        }
        // Only this observer reacts to Loading; every reply calls onComplete before onSuccess or
        // onError.
        viewModel.getKlineData().observe(this) { state ->
            if (state is ResultState.Loading) {
                updateViewStatus(EBaseViewStatus.LOADING)
            } else if (state is ResultState.Success) {
                klineCallback.onComplete()
                updateViewStatus(EBaseViewStatus.SUCCESS)
                klineCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                klineCallback.onComplete()
                updateViewStatus(EBaseViewStatus.ERROR)
                klineCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                ToastHelper.showErrorToast(state.exception.errorMsg)
            }
        }

        // 上传图片监听
        val uploadCallback = object : RequestCallback<List<Int>?>() {
            override fun onSuccess(data: List<Int>?) {
                super.onSuccess(data)
                // Only the first returned file id is published; an empty or null list ends the
                // flow by restoring the content view.
                if (!data.isNullOrEmpty()) {
                    // For order posts predictionItem stays null, so predictStatus goes out as 0.
                    viewModel.publishDynamics(
                        symbol = symbolName.orEmpty(),
                        content = binding.tagText.text.toString(),
                        fileId = data[0],
                        dynamicType = publishType,
                        highlightContent = symbolName.orEmpty(),
                        markId = markerType,
                        predictStatus = predictionItem?.status ?: 0
                    )
                } else {
                    showContent()
                }
            }
        }
        viewModel.getUploadResult().observe(this) { state ->
            if (state is ResultState.Success) {
                uploadCallback.onComplete()
                uploadCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                uploadCallback.onComplete()
                uploadCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                showContent()
                ToastHelper.showErrorToast(state.exception.errorMsg)
            }
        }

        // 发布信息监听
        val publishCallback = object : RequestCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // 提示
                ToastHelper.showShortToast(UiUtils.translate("post_successful"))
                // 关闭页面
                if (!fromNative) {
                    // The result intent is set only for callers that did not open the screen
                    // natively, and it flags them to refresh.
                    Intent().apply {
                        putExtra("isRefresh", true)
                        setResult(Activity.RESULT_OK, this)
                    }
                }
                finish()
            }

            // Overriding onComplete restores the content view on both success and error, because
            // the observer calls it in both cases before the outcome handler.
            override fun onComplete() {
                super.onComplete()
                showContent()
            }
        }
        viewModel.getPublishResult().observe(this) { state ->
            if (state is ResultState.Success) {
                publishCallback.onComplete()
                publishCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                publishCallback.onComplete()
                publishCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                ToastHelper.showErrorToast(state.exception.errorMsg)
            }
        }

        // 查询品种信息
        val symbolDetailCallback = object : RequestCallback<SymbolInfo?>() {
            override fun onSuccess(data: SymbolInfo?) {
                super.onSuccess(data)
                when (publishType) {
                    2, 5 -> {
                        // A null reply leaves digits at its previous value (5 by default), and the
                        // kline request still goes out.
                        symbolInfo = data
                        symbolInfo?.apply {
                            binding.klineView.setPricePrecision(digits)
                            this@CommunityPublishActivity.digits = digits
                        }
                        // Prediction charts cover createTime to remindTime with queryType 2;
                        // missing times are sent as 0.
                        viewModel.requestKlineData(
                            symbol = symbolName.orEmpty(),
                            digits = this@CommunityPublishActivity.digits,
                            startTimestamp = predictionItem?.createTime ?: 0L,
                            endTimestamp = predictionItem?.remindTime ?: 0L,
                            queryType = 2,
                            selraRenId,
                            metaTraderVersion
                        )
                    }

                    1, 4 -> {
                        symbolInfo = data
                        symbolInfo?.apply {
                            // Precision is also set on the candle view here, even though order
                            // posts keep that view hidden.
                            binding.klineView.setPricePrecision(digits)
                            this@CommunityPublishActivity.digits = digits
                        }
                        // Order charts cover openTime to closeTime with queryType 1, with missing
                        // times sent as 0.
                        viewModel.requestKlineData(
                            symbolName.orEmpty(),
                            this@CommunityPublishActivity.digits,
                            orderInfo?.openTime ?: 0L,
                            orderInfo?.closeTime ?: 0L,
                            1,
                            selraRenId,
                            metaTraderVersion
                        )
                    }
                }
            }
        }
        // The symbol detail reply starts the kline request for both post types; on error, the
        // chain stops after the toast.
        viewModel.getSymbolDetail().observe(this) { state ->
            if (state is ResultState.Success) {
                symbolDetailCallback.onComplete()
                symbolDetailCallback.onSuccess(state.data)
            } else if (state is ResultState.Error) {
                symbolDetailCallback.onComplete()
                symbolDetailCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                ToastHelper.showErrorToast(state.exception.errorMsg)
            }
        }
    }
}
