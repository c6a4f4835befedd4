/*
 * Shows one trading symbol in detail: live bid and ask, a countdown to the next open or close, a
 * chart fragment, a quick-order panel, price predictions and analysis sections reached through a
 * tab strip. initView reads the symbol name, registers observers and requests the symbol detail.
 * When the detail arrives it becomes mainData, and the handler starts the countdown, requests
 * analysis, price-range, order and prediction data, attaches the chart and binds the views. Most
 * handlers read the lateinit mainData, so they assume that first detail has arrived. Tilting the
 * device sideways moves the content into its own landscape window, and FullScreenEvents switches
 * the layout to match.
 */
package trade.markets.markets.activity

import account.AccountManager
import store.SymbolCache
import user.UserManager
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import request.RequestCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.core.GuideLayout
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.hideKeyboard
import com.belrovio.base.ext.screenHeight
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoadingT
import com.belrovio.customview.ToastHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R as LibR
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.enumType.EmotionalSignalEnumType
import com.dorvoFen.enumType.HotNewsEnumType
import com.dorvoFen.ui.dialog.ProductListSelectDialog
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.FutureDetailTCData
import com.selraren.business.bean.FutureDetailTradeEmotionData
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradingStrategyData
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import com.brilaria.web.tradingview.TradingViewFragment
import trade.markets.binding.FutureDetailBinding
import eventbus.EventBusChannels
import app.market.theme.KlineTabData
import app.market.theme.MagicTabHelper
import app.market.theme.MarketColorScheme
import app.market.theme.OrderCheckHelper
import app.market.theme.RotationHelper
import app.market.theme.SymbolSubscriptionManager
import app.market.theme.TradeTimeHelper
import app.market.theme.applyChangeColor
import app.market.theme.setComparisonText
import app.market.theme.setPercentText
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import order.SymbolSelectCallback
import app.liveevent.PredictionEvents
import app.liveevent.ProductEvents
import app.liveevent.RiseFallModeEvents
import app.liveevent.UserEvents
import app.quote.TradeTimeUtils
import router.Router
import screen.FullScreenEvents
import statusbar.statusBarHeight
import analytics.AnalyticsTracker
import trade.markets.markets.R
import trade.markets.markets.viewmodel.FutureDetailViewModel
import trade.markets.markets.weight.RelatedOrderDialog
import trade.markets.markets.weight.SetPredictPriceDialog
import app.text.AppCacheStore
import app.text.UiUtils
import app.util.AppLogger
import app.util.DecimalMath
import app.util.VibrationHelper

/**
 * Activity behind the "/market/futureDetail" route. It also listens to the accelerometer, so
 * holding the phone sideways enters full screen and holding it upright leaves it.
 */
@Route(path = "/market/futureDetail")
class FutureDetailActivity : DLSMBaseActivity<FutureDetailBinding, FutureDetailViewModel>(),
    SensorEventListener {

    /**
     * Side of the last quick order, taken from the buyOrSell value passed to createOrder (0 picks
     * the buy price). It is sent to the order result screen on both the success and the error
     * path.
     */
    private var orderType: Int = 0

    // 倒计时管理
    private var countDownTimer: CountDownTimer? = null
    /**
     * Flip animation started when a countdown finishes. It is kept here with the countdown timer
     * so refreshTradeStatusNow, animateArrow and onDestroy can cancel both.
     */
    private var arrowAnimator: ObjectAnimator? = null

    // 方向切换防抖变量
    private var lastOrientationChangeTime = 0L
    /**
     * Minimum gap in milliseconds between two sensor-driven orientation switches.
     * changeOrientation drops a request that arrives 1000 ms or less after the last accepted one,
     * so after a switch at t=5000 the next can happen no earlier than t=5001.
     */
    private val orientationSwitchInterval = 1000L

    /**
     * The symbol every binding, check and request uses. It is assigned only in the detail success
     * handler and when ProductEvents reports that loading completed; reading it before the first
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mainData: SymbolInfo
    /**
     * Symbol taken from the cache in initView or from the product switch dialog. When non-null it
     * wins over the freshly fetched detail, which then only lends its trading-time and holiday
     * lists.
     */
    private var tradeSymbolInfo: SymbolInfo? = null

    /**
     * Value of the "isShowPrediction" intent extra; when it is 1, every bindPrediction call with a
     * prediction opens the prediction dialog.
     */
    private var showPrediction: Int = 0
    /**
     * First in-progress prediction from the latest list, drawn on the chart as a prediction line;
     * null when none is running.
     */
    var predictionItem: PredictionItemBean? = null
    /**
     * The related-order dialog while it is showing. Its dismiss listener sets this back to null,
     * so only one dialog is open at a time and order list updates reach the open one.
     */
    private var reSymbolDialog: RelatedOrderDialog? = null
    /**
     * Latest holdings, with profit filled in for each order, together with the pending orders
     * below. Both stay null until the first update and are handed to the related-order dialog.
     */
    private var holdingsOrderList: List<OrderInfo>? = null
    private var pendingOrderList: List<OrderInfo>? = null
    /**
     * Number of in-progress predictions in the last list; 0 tells the prediction dialog that no
     * prediction is running yet.
     */
    private var predictionLevel = 0

    /**
     * Analysis data from the last getDetailTCData success; initTCView builds the optional tabs and
     * sections from it.
     */
    var tcData: FutureDetailTCData? = null

    // 全屏相关变量
    private var isFullScreen = false
    /**
     * Window manager that hosts the content while in full screen.
     */
    private var windowManager: WindowManager? = null
    /**
     * Holds allContentView once full screen has been entered and stays set afterwards;
     * onConfigurationChanged uses it to put the view back into contentView.
     */
    private var fullScreenView: View? = null

    // 传感器相关变量
    private lateinit var sensorManager: SensorManager
    /**
     * Default accelerometer, or null on devices without one. In that case onResume registers
     * nothing and the orientation never changes from the sensor.
     */
    private var accelerometerSensor: Sensor? = null
    /**
     * Symbol requested from the view model. It comes from the "symbolName" extra and is replaced
     * when another product is picked; a missing extra becomes the text "null" through the string
     * template.
     */
    private var symbolName: String = ""
    var autoPostPrediction: Boolean = true // 预测结束后是否自动弹出预测弹窗
    private var orientation: String = "portrait" // 方向：portrait（竖屏）或landscape（横屏）
    /**
     * Fragment tag under which the chart is added, found and removed.
     */
    private val TAG = "tradingViewFragmentTag"
    /**
     * Lots text captured when a quick order is placed and passed to the order result screen.
     */
    private var orderNumber = ""
    /**
     * Watcher currently attached to the lots field, kept so initTradeInputs can remove it before
     * adding a new one.
     */
    private var lotsTextWatcher: TextWatcher? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_future_detail
    }

    /**
     * Price compression events rebind only the price views, and only for the shown symbol; the
     * isInitialized check drops events that arrive before the first detail.
     */
    override fun initEvents() {
        EventBusChannels.observePriceCompression(this) { item ->
            if (::mainData.isInitialized && item.symbol == mainData.symbol) {
                bindPriceViews()
            }
        }
        // When the product list finishes loading, the cached entry for the same symbol replaces
        // mainData. The symbol is subscribed again whether or not loading completed.
        ProductEvents.observeLoadingCompleted(this) { isCompleted ->
            if (isCompleted == true) {
                SymbolCache.get(mainData.symbol)?.let { symbol ->
                    mainData = symbol
                }
            }
            // 订阅
            SymbolSubscriptionManager.subscribeSymbol(symbolName)
        }
    }

    /**
     * initObserve runs before loadSymbolDetail, so every observer is in place before the detail
     * request goes out.
     */
    override fun initView() {
        symbolName = "${intent.getStringExtra("symbolName")}"
        // May be null when the symbol is not cached; the detail response then becomes mainData on
        // its own.
        tradeSymbolInfo = SymbolCache.get(symbolName)
        showPrediction = intent.getIntExtra("isShowPrediction", 0)
        mBinding.backIcon.setOnClickListener { finish() }
        mBinding.setActivity(this)
        initObserve()
        loadSymbolDetail()
        mBinding.collectIcon.setOnClickListener {
            if (UserManager.isLogin()) {
                showLoading()
                // The setCollectResult observer dismisses this loading indicator and flips the
                // collect state.
                viewModel.setCollect(mainData.symbol)
            } else {
                Router.getInstance().build("/login/loginAct").navigation()
            }
        }
        mBinding.predictIcon.setOnClickListener {
            AnalyticsTracker.track("product_details_prediction_button_click")
            showPredictionDialog()
        }

        // 初始化传感器管理器
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor is only looked up here; registration happens in onResume and removal in
        // onPause.
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        val bundle = Bundle().apply {
            putString("product_name", symbolName)
        }
        AnalyticsTracker.trackEvent("product_details_page_view", bundle)
        SymbolSubscriptionManager.subscribeSymbol(symbolName)
        // The coroutine runs on the main thread after initView returns. It hops to the IO
        // dispatcher and back before showGuide measures the trade button and the prediction icon.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
            showGuide()
        }
        // Taps on the scroll view close the keyboard opened by the lots field.
        mBinding.mainScrollView.setOnClickListener {
            hideKeyboard()
        }
    }

    // K线图添加到活动中
    fun addTradingViewFg() {
        // Adds the chart fragment under TAG unless this instance is already attached. Once state
        // has been saved, commit would throw, so the add is posted to the main looper and
        // committed with state loss allowed. The prediction line is pushed to the fragment right
        // away, even when the add itself is deferred. Any chart already attached is removed first.
        removeTradingViewFg()
        val fragment = TradingViewFragment.create(mainData)
        fragment.setIndexSelectListener(TradingViewIndexListener(fragment, this))

        // 检查 fragment 是否已经添加，避免重复添加
        if (!fragment.isAdded) {
            // 检查状态是否已保存，避免在状态保存后提交事务
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.mKlineContainer, fragment, TAG)
                    .commit()
            } else {
                AppLogger.getLogger("TradingViewFg").debug("addTradingViewFg 状态已保存，延迟添加 $TAG")
                Handler(Looper.getMainLooper()).post {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.mKlineContainer, fragment, TAG)
                        .commitAllowingStateLoss()
                }
            }
        }

        // 更新预测数据到K线图
        fragment.updatePredictionLine(true, this.predictionItem)
    }

    // 查找当前的TradingViewFragment
    fun findTradingViewFragment(): TradingViewFragment? {
        return supportFragmentManager.findFragmentByTag(TAG) as? TradingViewFragment
    }

    // 移除TradingViewFragment
    fun removeTradingViewFg() {
        // Does nothing when no fragment carries TAG. Once state is saved, the removal is posted to
        // the main looper and committed with state loss allowed, mirroring the add in
        // addTradingViewFg.
        val existingFragment = supportFragmentManager.findFragmentByTag(TAG)
        existingFragment?.let {
            // 检查状态是否已保存，避免在状态保存后提交事务
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            } else {
                AppLogger.getLogger("TradingViewFg").debug("removeTradingViewFg 状态已保存，延迟移除 $TAG")
                Handler(Looper.getMainLooper()).post {
                    supportFragmentManager.beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Builds a two-page guide: page one highlights the trade buttons as a rounded rectangle and
     * page two the prediction icon as a circle. Each highlight is the view's on-screen rectangle
     * grown by 16 px on every side, so a button spanning 100 to 300 becomes 84 to 316. Tapping the
     * first highlight shows page 1; tapping the second removes the guide.
     */
    private fun showGuide() {
        // Null until show() returns. The click and page listeners read it later through the
        // closure, so by then they see the live controller.
        var controller: Controller? = null
        val tradeRect = Rect()
        mBinding.tradeButtonLayout.getGlobalVisibleRect(tradeRect)
        val predictRect = Rect()
        mBinding.predictIcon.getGlobalVisibleRect(predictRect)
        NewbieGuide.with(this)
            .setLabel("trade")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(
                        RectF(
                            (tradeRect.left - 16).toFloat(),
                            (tradeRect.top - 16).toFloat(),
                            (tradeRect.right + 16).toFloat(),
                            (tradeRect.bottom + 16).toFloat()
                        ),
                        HighLight.Shape.ROUND_RECTANGLE,
                        26f.dp,
                        HighlightOptions.Builder()
                            .setRelativeGuide(
                                WiseChoiceGuide(
                                    R.layout.layout_guide_trade,
                                    24f.dp
                                )
                            )
                            .setOnClickListener {
                                controller?.showPage(1)
                            }
                            .build()
                    )
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(
                        RectF(
                            (predictRect.left - 16).toFloat(),
                            (predictRect.top - 16).toFloat(),
                            (predictRect.right + 16).toFloat(),
                            (predictRect.bottom + 16).toFloat()
                        ),
                        HighLight.Shape.CIRCLE,
                        16,
                        HighlightOptions.Builder()
                            .setRelativeGuide(DataAnalysisGuide(R.layout.layout_guide_predict))
                            .setOnClickListener {
                                controller?.remove()
                            }
                            .build()
                    )
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onRemoved(controller: Controller?) {
                }

                override fun onShowed(controller: Controller?) {
                    // The mask paint is cleared when the guide first appears and again on every
                    // page change.
                    clearGuideMask(controller)
                }

            })
            .setOnPageChangedListener {
                clearGuideMask(controller)
            }
            .show().also { controller = it }
    }

    /**
     * Uses reflection to reach the controller's private currentLayout field and that layout's
     * mPaint field, then sets the paint's MaskFilter to null so the mask is drawn without one.
     * Every step is a safe call, so a null controller changes nothing.
     */
    private fun clearGuideMask(controller: Controller?) {
        val clazz = controller?.javaClass
        val currentLayoutField = clazz?.getDeclaredField("currentLayout")
        currentLayoutField?.isAccessible = true
        val currentLayout = currentLayoutField?.get(controller) as? GuideLayout
        val mPaintField = currentLayout?.javaClass?.getDeclaredField("mPaint")
        mPaintField?.isAccessible = true
        val mPaint = mPaintField?.get(currentLayout) as? Paint
        mPaint?.maskFilter = null
    }

    /**
     * Picking a product stores it in tradeSymbolInfo, subscribes to it and refetches the detail.
     * The detail success handler then swaps mainData and rebinds everything.
     */
    fun showProductSwitchDialog() {
        AnalyticsTracker.track("product_details_switch_button_click")
        ProductListSelectDialog(this, object : SymbolSelectCallback {
            override fun onSymbolSelected(symbol: SymbolInfo) {
                tradeSymbolInfo = symbol
                symbolName = symbol.symbol
                SymbolSubscriptionManager.subscribeSymbol(symbolName)
                loadSymbolDetail()
            }
        }).show()
    }

    // 进入全屏模式
    fun enterFullScreen() {
        // Moves allContentView out of contentView into a sub-panel window that fills the screen,
        // locks landscape and posts FullScreenEvents; the observer of that event calls
        // setFullScreenLayout(true). FLAG_NOT_TOUCH_MODAL lets touches outside that window reach
        // the windows behind it.
        hideSystemBars()

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        fullScreenView = mBinding.allContentView

        // 直接在这里设置基础布局参数
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSPARENT
        ).apply {
            // 刘海屏适配模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }
            gravity = Gravity.CENTER
        }

        // 防止重复添加
        mBinding.contentView.removeView(fullScreenView)

        try {
            // While the view is already in the window its parent is not null, so a repeated call
            // skips the add.
            if ((fullScreenView as FrameLayout).parent == null) {
                windowManager?.addView(fullScreenView, layoutParams)
            }
        } catch (e: IllegalStateException) {
            Log.e("WindowAdd", "View already added: ${e.message}")
        }

        // This flag gates exitFullScreen and toggleOrientation.
        isFullScreen = true
        // 强制横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        FullScreenEvents.postFullScreen(true)
    }

    // 退出全屏模式
    fun exitFullScreen() {
        // Does nothing unless enterFullScreen ran. The view leaves the window manager here, but it
        // goes back into contentView only in onConfigurationChanged.
        if (isFullScreen && fullScreenView != null) {
            showSystemBars()
            windowManager?.removeView(fullScreenView)
            isFullScreen = false

            // 恢复竖屏方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            FullScreenEvents.postFullScreen(false)
        }
    }

    // 显示系统UI
    fun showSystemBars() {
        // Android 11+ 使用 WindowInsets API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, both bar types are shown through the insets controller. Older
            // versions write SYSTEM_UI_FLAG_VISIBLE, which clears every system UI flag.
            window.insetsController?.let { controller ->
                controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        }
        // Android 11 以下版本兼容处理
        else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
        }
    }

    // 隐藏系统UI
    fun hideSystemBars() {
        // Android 11+ 使用 WindowInsets API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, navigation and status bars are hidden. Below that only
            // SYSTEM_UI_FLAG_FULLSCREEN is set, which hides the status bar alone.
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                controller.hide(WindowInsets.Type.statusBars())
            }
        }
        // Android 11 以下版本兼容处理
        else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    // 切换全屏状态
    fun toggleOrientation() {
        // Manual switch; unlike the sensor path it skips changeOrientation and its 1000 ms
        // debounce.
        if (!isFullScreen) {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    // 当前方向
    private var currentOrientation = ""

    // 传感器监听方法
    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored unless they come from the accelerometer and RotationHelper reports
        // that system auto-rotate is on.
        if (event == null || event.sensor.type != Sensor.TYPE_ACCELEROMETER || !RotationHelper.isAutoRotateEnabled(this)) {
            return
        }

        val x = event.values[0]
        val y = event.values[1]
        // Values are in m/s² along the device axes. A z above 9 means gravity points mostly
        // through the screen, so the phone lies nearly flat and no switch happens.
        val z = event.values[2]

        // 设备接近水平放置时不切换方向
        if (abs(z) > 9.0f) {
            return
        }

        // The axis carrying more gravity decides, and it must exceed 5 in either direction. For
        // example, x = 7.2 and y = 1.1 gives landscape, while x = 3 and y = 4 gives nothing.
        if (abs(x) > abs(y)) {
            if (x > 5 || x < -5) {
                orientation = "landscape"
                changeOrientation("landscape")
            }
        } else {
            if (y > 5 || y < -5) {
                orientation = "portrait"
                changeOrientation("portrait")
            }
        }
    }

    /**
     * 改变方向（处理全屏）
     */
    private fun changeOrientation(newOrientation: String) {
        // Drops a request that repeats currentOrientation or comes within
        // orientationSwitchInterval of the last accepted switch. currentOrientation starts empty,
        // so the first reading of either kind passes.
        val now = System.currentTimeMillis()
        if (newOrientation == currentOrientation || now.minus(lastOrientationChangeTime) <= orientationSwitchInterval) {
            return
        }

        currentOrientation = newOrientation
        lastOrientationChangeTime = now

        if (newOrientation == "landscape") {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    /**
     * Trims first, so " 1.50 " parses to 1.50. Blank or non-numeric text such as "" or "1.2.3"
     * makes the BigDecimal constructor throw NumberFormatException, and the result is null.
     */
    fun parseDecimal(value: String): BigDecimal? {
        return try {
            BigDecimal(value.trim())
        } catch (_: NumberFormatException) {
            null
        }
    }

    private fun loadSymbolDetail() {
        // The result arrives through the symbolDetail observer registered in initObserve.
        viewModel.getSymbolDetail(symbolName)
    }

    private fun showPredictionDialog() {
        // Setting the flag here lets the PredictionEvents observer reopen the dialog when this
        // prediction finishes.
        autoPostPrediction = true
        if (UserManager.isLogin()) {
            val location = IntArray(2)
            mBinding.bottomTradeLayout.getLocationOnScreen(location)
            val statusBarHeight = statusBarHeight
            // Distance from the top of the bottom trade bar to the bottom of the screen, plus the
            // status bar height. With a 2340 px screen, the bar at y 2100 and an 80 px status bar,
            // the value is 320.
            val locationMp = screenHeight() - location[1] + statusBarHeight

            // 显示预测弹窗
            SetPredictPriceDialog(
                this,
                locationMp,
                mainData,  // 传递当前商品数据
                predictionLevel == 0 // 是否还没有进行中的预测
            ).show()
        } else {
            Router.getInstance().build("/login/loginAct").navigation()
        }
    }

    /* ---------------- 倒计时逻辑 ---------------- */
    /** 交易中：显示休市倒计时 */
    private fun showOpenCountdown() {
        // Used while the market is not Closed. It counts down the time returned by
        // TradeTimeHelper.millisUntilNextSession, with isOpen false, so ticks use
        // formatCloseCountdown.
        val listTradeTime = mainData.tradetimeList
        val listTradeHoliday = mainData.holidayTradeList
        val holidayTime = mainData.futureHolidayTimeList
        val millis = TradeTimeHelper.millisUntilNextSession(listTradeTime, listTradeHoliday, holidayTime)
        startCountDown(millis, false)
    }

    /**
     * Posted on the countdown layout when a countdown ends and removed in onDestroy.
     */
    val countDownRunnable = Runnable {
        refreshTradeStatusNow()
    }

    // 立即刷新交易状态
    fun refreshTradeStatusNow() {
        // 先取消所有正在运行的动画和计时器
        animatorCancelAndReset()

        // Timers and animators are already cancelled at this point. Without a loaded symbol
        // nothing restarts, so a detail error before the first success leaves the countdown
        // stopped.
        val isUseTrade = if (::mainData.isInitialized) mainData else null
        if (isUseTrade == null) {
            return
        }

        val data = mainData
        // Closed counts to the open time with isOpen true. Every other status, CloseOnly included,
        // counts the millisUntilNextSession time.
        when (data.tradeStatus) {
            is ProductTradeStatus.Closed -> showClosedCountdown()
            else -> showOpenCountdown()
        }
    }

    // 取消动画并重置
    private fun animatorCancelAndReset() {
        // 取消箭头动画
        arrowAnimator?.cancel()
        arrowAnimator = null

        // 取消倒计时器
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** 休市中：显示开市倒计时 */
    private fun showClosedCountdown() {
        // The three schedule lists come from the detail response, copied into mainData in the
        // success handler.
        val listTradeTime = mainData.tradetimeList
        val listTradeHoliday = mainData.holidayTradeList
        val holidayTime = mainData.futureHolidayTimeList
        val millis = TradeTimeHelper.millisUntilOpen(listTradeTime, listTradeHoliday, holidayTime)
        startCountDown(millis, true)
    }

    private fun startCountDown(millisInFuture: Long, isOpen: Boolean) {
        // A negative duration hides the countdown. A duration of zero still starts a timer, which
        // finishes at once and runs the status check again.
        if (millisInFuture < 0) {
            mBinding.currentDownLayout.takeIf { it.visibility == View.VISIBLE }?.let {
                it.visibility = View.GONE
            }
            return
        }

        mBinding.currentDownLayout.visibility = View.VISIBLE
        // 设置倒计时图标
        mBinding.countDownIcon.setImageResource(R.drawable.ic_count_down)

        // 取消之前的倒计时
        countDownTimer?.cancel()
        countDownTimer = null

        // 创建新的倒计时器
        countDownTimer = FutureDetailCountdownTimer(millisInFuture, isOpen)

        // 启动倒计时
        countDownTimer?.start()
    }

    /** 创建订单 */
    fun createOrder(transactionType: Int, buyOrSell: Int) {
        // Checks run in order: login, trading account, tradable symbol, not close-only.
        // transactionType 0 opens the full order screen with the typed lots. Any other value
        // places a quick order at once; buyOrSell 0 uses the buy (ask) text and other values the
        // sell (bid) text. A failed check shows a toast or resets the lots, then returns.
        if (UserManager.isLogin()) {
            if (AccountManager.hasAccount()) {
                if (mainData.itIsTrade) {
                    if (mainData.tradeStatus == ProductTradeStatus.CloseOnly) {
                        ToastHelper.showShortToast(UiUtils.translate("symbol_only_close_tips"))
                        return
                    }
                    if (transactionType == 0) {
                        Router.getInstance().build("/market/placeOrder")
                            .withString("symbolName", symbolName)
                            .withString("transaction_lots", mBinding.fastOrderLotsEdit.text.toString())
                            .navigation()
                    } else {
                        orderType = buyOrSell
                        orderNumber = mBinding.fastOrderLotsEdit.text.toString()
                        AnalyticsTracker.track("quick_trading_trade_click")

                        // 校验手数
                        val lots = mBinding.fastOrderLotsEdit.text.toString()
                        // A lots value the check rejects is replaced with the minimum valid
                        // volume, and no order is sent.
                        if (!OrderCheckHelper.checkLotSize(lots, mainData)) {
                            mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMinValidVolume(mainData))
                            return
                        }

                        // 校验保证金
                        val marginPercentAndPrice = OrderCheckHelper.calculateMargin(orderType, mainData, orderNumber)
                        if (!OrderCheckHelper.checkMarginSufficient(marginPercentAndPrice[0])) {
                            return
                        }

                        val text =
                            if (buyOrSell == 0) mBinding.buyPriceText.text.toString() else mBinding.sellPriceText.text.toString()
                        // Price text that is not above 0, such as before the first quote arrives,
                        // is refused.
                        if (!DecimalMath.isGreater(text, "0")) {
                            ToastHelper.showShortToast(UiUtils.translate("symbol_error"))
                            return
                        }

                        VibrationHelper.vibrate()
                        // The result arrives through the orderId observer, which opens the order
                        // result screen either way.
                        viewModel.openOrder(
                            orderType, if (buyOrSell == 0) mBinding.buyPriceText.text.toString() else mBinding.sellPriceText.text.toString(),
                            mBinding.fastOrderLotsEdit.text.toString(), "0", "0", mainData.symbol, "0",
                            DecimalMath.multiplyToString(marginPercentAndPrice[1], "100", if (AccountManager.isWholeNumberMode()) 0 else 2) + "%",
                            marginPercentAndPrice[0] + AccountManager.getCurrencyUnit()
                        )
                    }
                    // Reached only when neither order path returned early.
                    Firebase.analytics.logEvent("trade", null)
                } else {
                    // A Closed market gets its own message; any other non-tradable state falls
                    // through to the general one.
                    UiUtils.translate("market_opens_closed").takeIf { mainData.tradeStatus == ProductTradeStatus.Closed }?.let {
                        ToastHelper.showShortToast(it)
                        return
                    }

                    ToastHelper.showShortToast(UiUtils.translate("no_trade_tip"))
                }
            } else {
                // Without a trading account, a dialog offers to view the account, and
                // CreateOrderCallback handles the confirm action.
                DialogUtils.showTradeAccountErrorDialog(
                    this,
                    UiUtils.translate("trade_account_error_tips"),
                    UiUtils.translate("shut_off"),
                    UiUtils.translate("view_account"),
                    onConfirm = CreateOrderCallback,
                )
            }
        } else {
            // The chart is removed before the login screen opens; onRestart adds it back when this
            // screen returns.
            removeTradingViewFg()
            Router.getInstance().build("/login/loginAct").navigation()
        }
    }

    /** 箭头翻转动画 */
    private fun animateArrow(arrowIcon: View) {
        // 取消之前的动画
        arrowAnimator?.cancel()
        arrowAnimator = null

        // 创建新动画
        arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotationX", 0f, 180f).apply {
            duration = 300  // 动画时长300ms
            addUpdateListener {
                if (it.animatedValue as Float >= 90f) {
                    mBinding.currentDownText.text = ""
                }
            }
            addListener(MarketOpenAnimListener(arrowIcon, this@FutureDetailActivity))
            start()
        }
    }

    private fun setFullScreenLayout(isFullScreen: Boolean) {
        // Scrolls the price row to the top. In full screen it hides the bottom trade bar and the
        // update time and lays price and change side by side. The content height becomes what is
        // left of the screen after the title bar, status bar, price text, bottom layout and
        // navigation bar; leaving full screen restores 426 dp.
        mBinding.mainScrollView.scrollTo(0, mBinding.tradingPriceLayout.top)
        mBinding.bottomConstraintLayout.visibility = if (!isFullScreen) View.VISIBLE else View.GONE
        if (isFullScreen) {
            val layoutParams = mBinding.changeLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = 10f.dp
            mBinding.changeLayout.layoutParams = layoutParams
            mBinding.tradingPriceLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            val layoutParams = mBinding.changeLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = 0
            mBinding.changeLayout.layoutParams = layoutParams
            mBinding.tradingPriceLayout.orientation = LinearLayout.VERTICAL
        }
        mBinding.updateTimeLayout.visibility = if (isFullScreen) View.GONE else View.VISIBLE

        // 同时更新contentView的目标高度
        val layoutParams = mBinding.contentView.layoutParams
        if (isFullScreen) {
            // The heights come from views that are already laid out. For example, 1080 − 120 − 60
            // − 80 − 100 − 40 leaves 680 px.
            layoutParams.height = screenHeight() - mBinding.titleBar.height - ImmersionBar.getStatusBarHeight(this) -
                mBinding.symbolPriceText.height - mBinding.bottomLayout1.height - ImmersionBar.getNavigationBarHeight(this)
        } else {
            // 恢复为初始高度
            layoutParams.height = (426f).dp
        }
        mBinding.contentView.layoutParams = layoutParams
    }

    /**
     * Minutes are not capped at 60: 3,725,000 ms is 3725 s, giving 62 and 5 as the template
     * arguments. Integer division drops the partial second, so 125,999 ms shows as 2 and 5.
     */
    fun formatCloseCountdown(closeTimeMillis: Long): String {
        val seconds = closeTimeMillis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val template = UiUtils.translate("countdown_warn")

        val d = java.lang.String.format(template, minutes.toString(), remainingSeconds.toString())

        return d
    }

    /**
     * 格式化开市倒计时
     * @param closeTimeMillis 距离开市的毫秒数
     * @return 开市倒计时字符串
     */
    fun formatOpenCountdown(closeTimeMillis: Long): String {
        // Example: 3,725,000 ms is 3725 s, which gives hours 1, minutes (3725 % 3600) / 60 = 2 and
        // seconds 5. Hours are not capped at 24.
        val seconds = closeTimeMillis / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        val template = UiUtils.translate("market_opens_warn")

        return java.lang.String.format(template, hours.toString(), minutes.toString(), remainingSeconds.toString())
    }

    /* ---------------- 数据绑定 ---------------- */
    private fun bindSymbolInfo() {
        // Full rebind after a detail success or a rise/fall mode toggle. symbolType 1 shows its
        // icon in forexSymbolIcon and other types use symbolIcon; a null or empty icon hides both.
        // It ends by binding the price views and resetting the lots field.
        mBinding.setSymbolInfo(mainData)
        mBinding.detailSymbolView.bindSymbolInfo(mainData)
        mainData.symbolIcon?.takeIf { it.isNotEmpty() }?.let { _ ->
            if (mainData.symbolType == 1) {
                UiUtils.loadImage(mBinding.forexSymbolIcon, mainData.symbolIcon)
                mBinding.forexSymbolIcon.visibility = View.VISIBLE
                mBinding.symbolIcon.visibility = View.GONE
            } else {
                UiUtils.loadProductImage(mBinding.symbolIcon, mainData.symbolIcon)
                mBinding.symbolIcon.visibility = View.VISIBLE
                mBinding.forexSymbolIcon.visibility = View.GONE
            }
        } ?: run {
            mBinding.symbolIcon.visibility = View.GONE
            mBinding.forexSymbolIcon.visibility = View.GONE
        }

        // 更新 symbolDesc 显示
        mainData.symbolDesc?.takeIf { it.isNotEmpty() }?.let { _ ->
            mBinding.symbolDescriptionText.visibility = View.VISIBLE
            mBinding.symbolDescriptionText.text = mainData.symbolDesc
        } ?: run {
            mBinding.symbolDescriptionText.visibility = View.GONE
        }

        mBinding.strategyView.selectDefault()

        // A collect value of 1 means saved; any other value shows the unsaved icon.
        if (mainData.collect == 1) {
            mBinding.collectIcon.setImageResource(LibR.drawable.icon_collected)
        } else {
            mBinding.collectIcon.setImageResource(LibR.drawable.icon_uncollect)
        }

        bindPriceViews()
        initTradeInputs()
    }

    fun bindPrediction(data: PredictionItemBean?) {
        // A null prediction only resets predictionLevel; the icon keeps its last image.
        if (data == null) {
            predictionLevel = 0
            return
        }
        // trend 1 picks the down icon, and every other trend the up icon, from MarketColorScheme.
        mBinding.predictIcon.setImageResource(
            if (data.trend == 1) MarketColorScheme.predictionDownIcon else MarketColorScheme.predictionUpIcon
        )

        // With the intent flag set, every call with a prediction opens the dialog, including calls
        // from the prediction list observer and the rise/fall toggle.
        if (showPrediction == 1) {
            showPredictionDialog()
        }
    }

    /**
     * Non-tradable symbols get neutral button backgrounds. Sell shows the bid and buy shows the
     * ask, both at the symbol's digits. Change and percent compare the bid with the open price,
     * and the large price shows the bid colored by sellProfitState.
     */
    private fun bindPriceViews() {
        val buttonShape = mBinding.buyButtonLayout
        if (!mainData.itIsTrade) {
            mBinding.sellButtonLayout.setBackgroundResource(LibR.drawable.shape_symbol_detail_left_normal)
            mBinding.buyButtonLayout.setBackgroundResource(LibR.drawable.shape_symbol_detail_right_normal)
        } else {
            buttonShape.setBackgroundResource(MarketColorScheme.buySymbolShape)
            mBinding.sellButtonLayout.setBackgroundResource(MarketColorScheme.sellSymbolShape)
        }

        mBinding.differenceContentText.text = OrderCalculator.calculateSpread(
            mainData.askPrice, mainData.bidPrice, mainData.digits
        )

        mBinding.sellPriceText.text = DecimalMath.formatDecimal(mainData.bidPrice, mainData.digits)
        mBinding.priceShowView.adjustRange(DecimalMath.formatDecimal(mainData.bidPrice, mainData.digits))
        mBinding.buyPriceText.text = DecimalMath.formatDecimal(mainData.askPrice, mainData.digits)
        mBinding.updateTimeText.text = TradeTimeUtils.formatTime(mainData.datetimeUtc)

        mBinding.riseChangePercentText.setPercentText(mainData.bidPrice, mainData.open)
        mBinding.riseChangeText.setComparisonText(mainData.bidPrice, mainData.open, mainData.digits)

        mBinding.symbolPriceText.text = DecimalMath.formatDecimal(mainData.bidPrice, mainData.digits)
        mBinding.symbolPriceText.applyChangeColor(mainData.sellProfitState)
    }

    /* ---------------- 初始化 ---------------- */
    private fun initTradeInputs() {
        // Each bind resets the lots to the minimum valid volume. Min and steps come from mainData
        // here and in the watcher and focus checks below.
        mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMinValidVolume(mainData))
        // Steps go through CreateOrderCheckUtils with mainData's limits, and the icons are
        // refreshed after every step.
        mBinding.subLotsIcon.setOnClickListener {
            mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.decreaseLots(mBinding.fastOrderLotsEdit.text.toString(), mainData))
            updateLotIcons()
            AnalyticsTracker.track("quick_trading_minus_button_click")
        }
        mBinding.addLotsIcon.setOnClickListener {
            mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.increaseLots(mBinding.fastOrderLotsEdit.text.toString(), mainData))
            updateLotIcons()
            AnalyticsTracker.track("quick_trading_plus_button_click")
        }
        // initTradeInputs runs on every bind and after every order, so the old watcher comes off
        // first; otherwise each run would stack another copy.
        lotsTextWatcher?.let { mBinding.fastOrderLotsEdit.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    // A null maxVolume throws NullPointerException inside this
                    // block. It is caught below, so the typed text stays.
                    try {
                        // Calling setText inside this watcher runs afterTextChanged again with the
                        // replacement text, which is checked on that nested pass.
                        val value = parseDecimal(s.toString())
                        if (value == null) {
                            mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMinValidVolume(mainData))
                            mBinding.fastOrderLotsEdit.setSelection(mBinding.fastOrderLotsEdit.text.toString().length)
                        } else {
                            if (DecimalMath.isNegative(value.toPlainString())) {
                                mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMinValidVolume(mainData))
                                mBinding.fastOrderLotsEdit.setSelection(mBinding.fastOrderLotsEdit.text.toString().length)
                            } else if (value > BigDecimal(mainData.maxVolume)) {
                                mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMaxLots(mainData))
                                mBinding.fastOrderLotsEdit.setSelection(mBinding.fastOrderLotsEdit.text.toString().length)
                            }
                            updateLotIcons()
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        lotsTextWatcher = watcher
        mBinding.fastOrderLotsEdit.addTextChangedListener(watcher)
        // On focus loss the text is clamped: below the minimum it becomes the minimum, and at or
        // above max lots it becomes max lots, so equal values are rewritten unchanged.
        mBinding.fastOrderLotsEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.track("quick_trading_lot_input_click")
            } else {
                if (DecimalMath.subtractDecimal(CreateOrderCheckUtils.getMinValidVolume(mainData), mBinding.fastOrderLotsEdit.text.toString())
                        .compareTo(BigDecimal.ZERO) > 0) {
                    mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMinValidVolume(mainData))
                }
                if (DecimalMath.subtractDecimal(CreateOrderCheckUtils.getMaxLots(mainData), mBinding.fastOrderLotsEdit.text.toString())
                        .compareTo(BigDecimal.ZERO) <= 0) {
                    mBinding.fastOrderLotsEdit.setText(CreateOrderCheckUtils.getMaxLots(mainData))
                }
            }
        }
    }

    /**
     * At or below the minimum, the minus icon shows its "use" drawable; at or above max lots, the
     * plus icon shows its "un" drawable. With a minimum of 0.01 and text 0.01, the difference is
     * 0, so the first branch applies.
     */
    private fun updateLotIcons() {
        if (DecimalMath.subtractDecimal(CreateOrderCheckUtils.getMinValidVolume(mainData), mBinding.fastOrderLotsEdit.text.toString())
                .compareTo(BigDecimal.ZERO) >= 0) {
            mBinding.subLotsIcon.setImageDrawable(ContextCompat.getDrawable(this, LibR.drawable.ic_future_detail_sub_lots_use))
        } else {
            mBinding.subLotsIcon.setImageDrawable(ContextCompat.getDrawable(this, LibR.drawable.ic_future_detail_sub_lots))
        }
        if (DecimalMath.subtractDecimal(CreateOrderCheckUtils.getMaxLots(mainData), mBinding.fastOrderLotsEdit.text.toString())
                .compareTo(BigDecimal.ZERO) <= 0) {
            mBinding.addLotsIcon.setImageDrawable(ContextCompat.getDrawable(this, LibR.drawable.ic_future_detail_add_lots_un))
        } else {
            mBinding.addLotsIcon.setImageDrawable(ContextCompat.getDrawable(this, LibR.drawable.ic_future_detail_add_lots))
        }
    }

    /* ---------------- 其它 ---------------- */
    private fun initObserve() {
        // Symbol update events refetch the shown symbol's detail, which rebuilds mainData and
        // every binding. An empty symbol skips the request.
        EventBusChannels.observeSymbolUpdate(this) { _ ->
            val symbol = mainData.symbol
            if (symbol.isNotEmpty()) {
                viewModel.getSymbolDetail(symbol)
            }
        }
        // Rebinding after a rise/fall mode toggle picks up the new colors, prediction icon and
        // strategy view.
        RiseFallModeEvents.observeRiseFallModeToggle(this) { _ ->
            bindSymbolInfo()
            predictionItem?.let { bindPrediction(it) }
            mBinding.strategyView.refresh()
        }

        viewModel.symbolDetail.vmObserverLoadingT(this, object : RequestCallback<SymbolInfo>() {
            override fun onSuccess(data: SymbolInfo?) {
                super.onSuccess(data)
                data?.let { info ->
                    mainData = tradeSymbolInfo ?: info
                    mainData.tradetimeList = info.tradetimeList
                    mainData.holidayTradeList = info.holidayTradeList
                    mainData.futureHolidayTimeList = info.futureHolidayTimeList
                    refreshTradeStatusNow()
                    // Without an entity id there is no analysis request, so the tab strip is never
                    // built.
                    mainData.entityId?.let { viewModel.getDetailTCData(it) }
                    // Later requests of the same kind come from priceShowView's callback set in
                    // initTCView.
                    viewModel.getDetailTradeInfoData(mainData.symbol, "5")

                    // The chart is rebuilt for every new detail, because addTradingViewFg removes
                    // any old one first.
                    addTradingViewFg()

                    bindSymbolInfo()

                    // Orders and predictions are fetched only for logged-in users.
                    if (UserManager.isLogin()) {
                        viewModel.getOrderList(mainData)
                        viewModel.getPredictingList(mainData.symbol)
                    }
                } ?: run {
                    // A success that carries no data closes the screen.
                    ToastHelper.showShortToast(UiUtils.translate("no_trading_permission"))
                    finish()
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // Errors still refresh the countdown, which only restarts if a symbol loaded
                // earlier.
                refreshTradeStatusNow()
            }
        })

        viewModel.setCollectResult.observe(this) { _ ->
            dismissLoading()
            // The result value is not inspected. The state flips, 1 becoming 2 and anything else
            // becoming 1, and the icon follows.
            if (mainData.collect == 1) {
                ToastHelper.showShortToast(UiUtils.translate("remove"))
                mainData.collect = 2
            } else {
                ToastHelper.showShortToast(UiUtils.translate("collection_successful"))
                mainData.collect = 1
            }
            if (mainData.collect == 1) {
                mBinding.collectIcon.setImageResource(LibR.drawable.icon_collected)
            } else {
                mBinding.collectIcon.setImageResource(LibR.drawable.icon_uncollect)
            }
            viewModel.sendCollectChangeEvent()
        }

        viewModel.orderCount.observe(this) { orderCount ->
            if (orderCount != 0) {
                mBinding.orderCountText.visibility = View.VISIBLE
                // Counts above 99 show "99+", so 120 appears as "99+"; a count of zero hides the
                // badge.
                mBinding.orderCountText.text = if (orderCount > 99) "99+" else orderCount.toString()
            } else {
                mBinding.orderCountText.visibility = View.GONE
            }
        }

        viewModel.orderId.vmObserverLoadingT(this, object : RequestCallback<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                Firebase.analytics.logEvent("submit_trade", null)
                // A successful order resets the lots to the minimum. Both outcomes open the result
                // screen with the side and lots captured in createOrder.
                initTradeInputs()
                Router.getInstance().build("/market/orderResult")
                    .withString("symbolName", mainData.symbol)
                    .withBoolean("orderCtatus", true)
                    .withString("orderCount", orderNumber)
                    .withInt("orderType", orderType)
                    .navigation()
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                Router.getInstance()
                    .build("/market/orderResult")
                    .withString("symbolName", mainData.symbol)
                    .withString("orderCount", orderNumber)
                    .withBoolean("orderCtatus", false)
                    .withInt("orderType", orderType)
                    .navigation()
            }
        })

        viewModel.holdingsOrderList.observe(this) { list ->
            list?.forEach { it.profit = OrderCalculator.calculateOrderProfit(it) }
            holdingsOrderList = list
            reSymbolDialog?.updateOrders(holdingsOrderList, pendingOrderList)
        }

        viewModel.pendingOrderList.observe(this) { list ->
            pendingOrderList = list
            reSymbolDialog?.updateOrders(holdingsOrderList, pendingOrderList)
        }

        orderUpdateForeverObserve()

        viewModel.tcData.vmObserverDefault(this, object : RequestCallback<FutureDetailTCData>() {
            override fun onSuccess(data: FutureDetailTCData?) {
                super.onSuccess(data)
                tcData = data
                initTCView()
            }
        })

        viewModel.strategyData.vmObserverDefault(this, object : RequestCallback<TradingStrategyData>() {
            override fun onSuccess(data: TradingStrategyData?) {
                super.onSuccess(data)
                mBinding.strategyView.bindStrategy(data)//初始化策略数据
            }
        })

        viewModel.tradePriceData.vmObserverDefault(this, object : RequestCallback<FutureDetailTradeEmotionData>() {
            override fun onSuccess(data: FutureDetailTradeEmotionData?) {
                super.onSuccess(data)
                data?.let { data ->
                    mBinding.tradeEmotionView.visibility = View.VISIBLE
                    mBinding.priceShowView.visibility = View.VISIBLE
                    mBinding.tradeEmotionView.bindTradePercent(data.tradeSymbolsTodayResp)//交易情绪
                    data.tbRangHighAndLowResp?.let { tradePrice ->
                        tradePrice.high = OrderCalculator.subtractHalfPipsFromBid(mainData.pips, mainData.digits, tradePrice.high)
                        tradePrice.low = OrderCalculator.subtractHalfPipsFromBid(mainData.pips, mainData.digits, tradePrice.low)
                        mBinding.priceShowView.bindData(tradePrice, mainData.digits, mainData.bidPrice)
                    }
                } ?: run {
                    mBinding.tradeEmotionView.visibility = View.GONE
                    mBinding.priceShowView.visibility = View.GONE
                }
            }
        })

        // The safe call means no prediction list is observed when predictioningList is null.
        viewModel.predictioningList
            ?.vmObserverDefault(this, object : RequestCallback<ArrayList<PredictionItemBean>>() {
                override fun onSuccess(data: ArrayList<PredictionItemBean>?) {
                    if (!data.isNullOrEmpty()) {
                        // Only the first prediction is drawn and bound; the list size feeds
                        // predictionLevel.
                        predictionLevel = data.size
                        predictionItem = data[0]
                        findTradingViewFragment()?.updatePredictionLine(true, predictionItem)
                        bindPrediction(predictionItem)
                    } else {
                        predictionItem = null
                        findTradingViewFragment()?.updatePredictionLine(true, null)
                        predictionLevel = 0
                        mBinding.predictIcon.setImageResource(LibR.drawable.icon_market_prediction)
                    }
                }

                // Errors are ignored and the previous prediction state stays.
                override fun onError(code: Int, message: String?) {}
            })

        PredictionEvents.observePrediction(this) { status ->
            if (status != -1) {
                viewModel.getPredictingList(mainData.symbol)
                if (status == 2) {
                    // 预测结束后清除K线上的预测线
                    findTradingViewFragment()?.updatePredictionLine(false, null)
                    predictionItem = null
                    bindPrediction(null)
                    if (autoPostPrediction) {
                        showPredictionDialog()
                    }
                }
            }
        }

        viewModel.deleteNullData.vmObserverDefault(this, object : RequestCallback<Any>() {})

        PredictionEvents.observePredictSuccess(this) { settlementPrice ->
            if (settlementPrice == mainData.symbol) {
                viewModel.getPredictingList(mainData.symbol)
            }
        }

        FullScreenEvents.observeDeletePrediction(this) {
            // Whether the dialog is shown in landscape comes from currentOrientation, which only
            // the sensor path updates.
            DialogUtils.showCommonDialog(
                this,
                "",
                UiUtils.translate("delete_prediction"),
                UiUtils.translate("confirm"),
                UiUtils.translate("cancel"),
                true,
                currentOrientation == "landscape",
                DeletePredictionListener(this)
            )
        }
        // Events posted by enterFullScreen and exitFullScreen drive the layout change.
        FullScreenEvents.observeFullScreen(this) { isFullScreen ->
            setFullScreenLayout(isFullScreen)
        }
    }

    private fun orderUpdateForeverObserve() {
        // The order update observer is attached without a lifecycle owner, so it also fires while
        // the screen is stopped; onDestroy removes it. Login events refetch orders only when an
        // account exists.
        EventBusChannels.observeOrderUpdateForever(orderUpdateObserver)

        UserEvents.observeLoginStatus(this) { isLogin ->
            if (isLogin == true && AccountManager.getAccount() != null) {
                viewModel.getOrderList(mainData)
            }
        }
    }

    private fun initTCView() {
        // Quotes, trading sentiment and price range always come first and attributes always last;
        // strategy, market sentiment and news are added between them only when tcData has them.
        // Tab positions can therefore differ from types: with only sentiment data the types are 0,
        // 1, 2, 4, 6, and sentiment sits at position 3.
        val mTitleDataList: ArrayList<KlineTabData> = arrayListOf(
            KlineTabData(UiUtils.translate("quotes"), 0),
            KlineTabData(UiUtils.translate("trading_sentiment"), 1),
            KlineTabData(UiUtils.translate("price_range"), 2)
        )

        // Each call to initTCView replaces this callback and the strategy callback below.
        mBinding.priceShowView.setCallBack { tradeTime ->
            viewModel.getDetailTradeInfoData(mainData.symbol, tradeTime)
        }

        tcData?.let { data ->

            if (data.tradeStrategy != null) {
                mTitleDataList.add(KlineTabData(UiUtils.translate("trading_strategy"), 3))
                mBinding.strategyView.visibility = View.VISIBLE
                mBinding.strategyView.bindStrategy(data.tradeStrategy)
                mBinding.strategyView.setCallBack { type->
                    viewModel.getStrategyData(mainData.entityId ?: "", type)
                }
            } else {
                mBinding.strategyView.visibility = View.GONE
            }

            if (data.marketSentiment == null) {
                mBinding.analysisView.visibility = View.GONE
            } else {
                data.marketSentiment?.let { emotionData ->
                    if (emotionData.emotionalSignalId != EmotionalSignalEnumType.NO_DATA.value) {
                        mBinding.analysisView.bindEmotion(mainData.entityId ?: "", emotionData)
                        mBinding.analysisView.visibility = View.VISIBLE
                        mTitleDataList.add(KlineTabData(UiUtils.translate("market_sentiment"), 4))
                    } else {
                        mBinding.analysisView.visibility = View.GONE
                    }
                }
            }

            if (data.heatAndSourceMentions == null) {
                mBinding.analysisNewsView.visibility = View.GONE
            } else {
                data.heatAndSourceMentions?.let { mentionData ->
                    if (mentionData.totalTrendId != HotNewsEnumType.NO_NEWS.value) {
                        mBinding.analysisNewsView.visibility = View.VISIBLE
                        mTitleDataList.add(KlineTabData(UiUtils.translate("news_featured"), 5))
                        mBinding.analysisNewsView.bindData(
                            mainData.entityId ?: "",
                            mentionData,
                            data.newsList
                        )
                    } else {
                        mBinding.analysisNewsView.visibility = View.GONE
                    }
                }
            }
        }

        mTitleDataList.add(KlineTabData(UiUtils.translate("attributes"), 6));
        // 使用 MagicTabHelper
        MagicTabHelper.getInstance().setupTabList(this, mTitleDataList, mBinding.magicIndicator, object : MagicTabHelper.OnTabSelectListener {
            // Tapping a tab scrolls its section to the top and logs the tab's English title; a
            // type outside 0 to 6 logs an empty bundle.
            override fun onTabSelected(tabData: KlineTabData) {
                val bundle = Bundle()
                when (tabData.type) {
                    0 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.contentView.top)
                        bundle.putString("title", "quotes")
                    }

                    1 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.tradeEmotionView.top)
                        bundle.putString("title", "trading sentiment")
                    }

                    2 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.priceShowView.top)
                        bundle.putString("title", "price range")
                    }

                    3 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.strategyView.top)
                        bundle.putString("title", "trading strategy")
                    }

                    4 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.analysisView.top)
                        bundle.putString("title", "market sentiment")
                    }

                    5 -> {
                        mBinding.mainScrollView.scrollTo(0, mBinding.analysisNewsView.top)
                        bundle.putString("title", "news featured")
                    }

                    6->{
                        mBinding.mainScrollView.scrollTo(0, mBinding.detailSymbolView.top)
                        bundle.putString("title", "attributes")
                    }
                }
                AnalyticsTracker.trackEvent("navigation_click", bundle)
            }
        })

        // 滚动监听
        mBinding.mainScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val deltaY = scrollY - oldScrollY
            val isScrollingDown = deltaY > 0

            // 根据滚动方向显示或隐藏指示器
            if (isScrollingDown) {
                if (mBinding.magicIndicator.visibility != View.VISIBLE) {
                    mBinding.magicIndicator.visibility = if (scrollY > (20f).dp) View.VISIBLE else View.GONE
                }
            } else {
                if (scrollY < (20f).dp) {
                    mBinding.magicIndicator.visibility = View.GONE
                }
            }

            // 根据滚动位置计算选中的标签
            val currentPosition = when {
                scrollY < mBinding.contentView.bottom -> 0
                scrollY < mBinding.tradeEmotionView.bottom -> 1
                scrollY < mBinding.priceShowView.bottom -> 2
                else -> when {
                    scrollY < mBinding.strategyView.bottom && mBinding.strategyView.visibility == View.VISIBLE -> mTitleDataList.indexOfFirst { it.type == 3 }
                    scrollY < mBinding.analysisView.bottom && mBinding.analysisView.visibility == View.VISIBLE -> mTitleDataList.indexOfFirst { it.type == 4 }
                    scrollY < mBinding.analysisNewsView.bottom && mBinding.analysisNewsView.visibility == View.VISIBLE -> mTitleDataList.indexOfFirst { it.type == 5 }
                    scrollY < mBinding.detailSymbolView.bottom && mBinding.detailSymbolView.visibility == View.VISIBLE -> mTitleDataList.indexOfFirst { it.type == 6 }
                    else -> 0
                }
            }

            // 更新MagicIndicator的选中状态
            mBinding.magicIndicator.onPageSelected(currentPosition)
            mBinding.magicIndicator.onPageScrolled(currentPosition, 0f, 0)
            mBinding.magicIndicator.onPageScrollStateChanged(currentPosition)
        })
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 不需要处理
    }

    /**
     * Resets the content view's size to fill its parent. When full screen has been left,
     * contentView is emptied and the content view is added back; this is where the content exited
     * by exitFullScreen returns to the screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 重设 windowManager View 的 layoutParams
        fullScreenView?.let { view ->
            val layoutParams = view.layoutParams
            layoutParams?.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            view.layoutParams = layoutParams

            // 重新适配布局
            if (!isFullScreen) {
                mBinding.contentView.removeAllViews()
                // 将全屏界面添加回去
                mBinding.contentView.addView(fullScreenView)
            }
        }
    }

    // 状态栏设置
    override fun onCreate(savedInstanceState: Bundle?) {
        // 禁用基类统一管理，改为手动管理
        setImmersionEnabled(false)
        // Base-class status bar handling is switched off before super.onCreate. The bar is then
        // set up here with fitsSystemWindows, dark status icons and color_F5F7FA.
        super.onCreate(savedInstanceState)
        // 手动设置状态栏
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(LibR.color.color_F5F7FA)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.init()
    }

    override fun onDestroy() {
        // 移除倒计时回调
        mBinding.currentDownLayout.removeCallbacks(countDownRunnable)

        super.onDestroy()
        // After the base teardown, cached kline history is reset to an empty JSON array.
        AppCacheStore.klineHistoryData = "[]"

        // 移除orderUpdate的events
        EventBusChannels.removeOrderUpdateObserver(orderUpdateObserver)

        // 取消箭头动画和计时器
        arrowAnimator?.cancel()
        arrowAnimator = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        // The sensor is registered only while the screen is resumed; onResume registers it at
        // SENSOR_DELAY_NORMAL.
        sensorManager.unregisterListener(this)
    }

    override fun onRestart() {
        // Covers the return from login, since the chart was removed before the login screen
        // opened.
        super.onRestart()
        // 当从登录页面返回时，重建 K 线图
        if (findTradingViewFragment() == null) {
            addTradingViewFg()
        }
    }

    override fun onResume() {
        super.onResume()
        accelerometerSensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    // 倒计时计时器
    inner class FutureDetailCountdownTimer(millisInFuture: Long, private val isOpen: Boolean) :
        CountDownTimer(millisInFuture, 1000) {

        /**
         * Opening countdowns show hours, minutes and seconds; closing countdowns show minutes and
         * seconds.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (isOpen) {
                mBinding.currentDownText.text = formatOpenCountdown(millisUntilFinished)
            } else {
                mBinding.currentDownText.text = formatCloseCountdown(millisUntilFinished)
            }
        }

        override fun onFinish() {
            // The flip runs first, and then the posted runnable recomputes the status and starts
            // the next countdown.
            animateArrow(mBinding.countDownIcon)
            mBinding.currentDownLayout.post(countDownRunnable)
        }
    }

    // 点击事件处理方法
    fun onOrderButtonClick() {
        AnalyticsTracker.track("product_details_order_button_click")
        showRelatedOrderDialog()
    }

    private fun showRelatedOrderDialog() {
        // 检查用户是否已登录
        if (UserManager.isLogin()) {
            // 检查持仓和挂单列表
            if (holdingsOrderList.isNullOrEmpty() && pendingOrderList.isNullOrEmpty()) {
                // When both lists are null or empty, a toast replaces the empty dialog.
                ToastHelper.showShortToast(UiUtils.translate("symbol_no_associated_order"))
                return
            }

            // While a dialog is open, further clicks do nothing.
            if (reSymbolDialog == null) {
                reSymbolDialog =
                    RelatedOrderDialog(this, holdingsOrderList, pendingOrderList).apply {
                        setOnDismissListener {
                            reSymbolDialog = null
                        }
                    }
                reSymbolDialog?.show()
            }
        } else {
            removeTradingViewFg()
            Router.getInstance().build("/login/loginAct").navigation()
        }
    }

    /**
     * Every message first goes to ToastHelper.cancelToast. Then "0" refetches orders with 2, "1"
     * and "3" refetch with 1, and any other message changes nothing else.
     */
    private val orderUpdateObserver = Observer<String> { msg->
        ToastHelper.cancelToast("订单${msg}")
        when (msg) {
            "0" -> {
                viewModel.getOrderList(2)
            }
            "1", "3" -> {
                viewModel.getOrderList(1)
            }
        }
    }
}
