/*
 * Shows a web-page chart for one SymbolInfo inside a bridged WebView and keeps it in step with
 * native tabs, side lists, dialogs and event-bus updates. initView reads the symbol from the
 * arguments, restores the saved interval and indicator selections, builds the controls, loads the
 * page and subscribes the observers. The page asks for bars through onGetKlineData, which stores a
 * callback id; the kLineData observer later answers that id with the accumulated history. Native
 * controls turn user actions into named handler calls such as changeResolution, addIndicators,
 * removeIndicators and selectLineTool. The mainIndicators and childIndicators title lists are
 * shared by every indicator path and are written back to TradingViewConfig on save and destroy.
 */
package com.brilaria.web.tradingview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.AppShowStateBus
import store.SymbolCache
import request.RequestCallback
import chart.ChartEventBus
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.hideKeyboard
import com.belrovio.base.ext.setRightDrawable
import com.belrovio.base.ext.toJson
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.customview.bridge.BridgeWebView
import com.google.gson.reflect.TypeToken
import com.just.agentweb.AgentWeb
import com.dorvoFen.R
import com.dorvoFen.data.TradingViewIndexData
import com.dorvoFen.data.TradingViewTimeData
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.dorvoFen.ui.trading.config.ChartConfigBuilder
import com.dorvoFen.ui.trading.config.TradingViewTabUtils
import com.dorvoFen.utils.DialogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.brilaria.web.tradingview.adapter.TradingRightIndexAdapter
import com.brilaria.web.tradingview.dialog.PriceLineDialog
import com.brilaria.web.tradingview.dialog.TradingViewDrawLinePopupWindow
import com.brilaria.web.tradingview.dialog.TradingViewIndexDialog
import com.brilaria.web.tradingview.dialog.TradingViewTimeDialog
import app.text.AppCacheStore
import app.text.BindingFragment
import app.text.translate
import trade.chart.databinding.TradingViewLayoutBinding
import kotlin.properties.Delegates
import app.util.AppLogger
import net.lucode.hackware.magicindicator.MagicIndicator
import org.json.JSONObject
import app.market.theme.setPercentText
import app.market.theme.setComparisonText
import eventbus.EventBusChannels
import app.liveevent.ProductEvents
import callback.CallBackListener
import callback.JsCallBack
import callback.WebViewListener

/**
 * Subclasses pass their layout and view-model types to BindingFragment, which supplies mBinding
 * and viewModel to every method below.
 */
class TradingViewFragment : BindingFragment<TradingViewLayoutBinding, TradingViewModel>() {
    /**
     * Assigned in setupWebView. onPause, onResume and onDestroy all read it, so setupWebView has
     * to have run before those lifecycle calls arrive.
     */
    private lateinit var mAgentWeb: AgentWeb
    private var indexSelectListener: IndexSelectListener? = null
    /**
     * The same WebView as mAgentWeb's, cast to BridgeWebView. Every callHandler goes through it,
     * so a handler call made before setupWebView fails on the uninitialized lateinit.
     */
    lateinit var mJSWebView: BridgeWebView

    /**
     * The active interval. Its minutes are compared to skip reselecting the same interval, and its
     * type is sent to the page as "interval" and used to match tab entries.
     */
    private lateinit var currentsMinutes: TradingViewTimeData
    /**
     * Becomes true only in the loading-completed observer. Until then, prediction-line payloads
     * are kept in predictJson instead of being sent.
     */
    private var pageLoaded = false
    private var predictionItem: PredictionItemBean? = null
    /**
     * One flag shared by the left and right city buttons, so both send the same toggled value as
     * selectLineTool id 4.
     */
    private var cityToolSelected = false
    /**
     * True while the drawing-tool layout is open, set by canvasLineIcon or rightCanvasLineIcon.
     * The orientation observer reads it to choose which panels to show.
     */
    private var fullScreen = false
    private var indicatorDialog: TradingViewIndexDialog? = null
    private var timeDialog: TradingViewTimeDialog? = null
    private var priceLineDialog: PriceLineDialog? = null
    private var drawLinePopup: TradingViewDrawLinePopupWindow? = null
    private var url = "https://appassets.androidplatform.net/assets/dist/index.html"
    /**
     * Delegates.notNull throws if it is read before initView assigns it from the arguments.
     */
    private var mSymbolInfo: SymbolInfo by Delegates.notNull()
    /**
     * Last prediction-line payload. An empty string means nothing is pending; a non-empty value is
     * replayed when loading completes, but only if chartSetPredict is on.
     */
    private var predictJson = ""

    /**
     * These hold indicator titles, not types. mainIndicators pairs with getOverlayIndexList and
     * childIndicators with getMainIndexList, and each lookup matches on title.
     */
    private var mainIndicators = arrayListOf<String>()
    private var childIndicators = arrayListOf<String>()

    /**
     * Toggled by mMainLineShow, mLeftDrawLineShow and mRightDrawLineShow, then sent as
     * selectLineTool id 2.
     */
    private var lineVisible = true

    private var drawingLocked = true
    /**
     * Cursor in epoch seconds passed to getKlineData. It is reset to now on an interval change or
     * app show, and after each non-empty fetch it moves to the ctmUtc of the first bar in that
     * batch.
     */
    private var lastRefreshTime: String = (System.currentTimeMillis() / 1000).toString()
    /**
     * Id from the page's latest onGetKlineData. Every sendResponse answers this id; it stays empty
     * until the page first asks.
     */
    private var callbackId = ""

    /**
     * Lets the host react to orientation buttons. changeScreenDirection reports 1 and
     * changePortrait reports 0.
     */
    interface IndexSelectListener {
        fun onIndexSelected(type: Int)
    }

    fun setIndexSelectListener(callBack: IndexSelectListener) {
        this.indexSelectListener = callBack
    }

    companion object {
        /**
         * Stores the symbol under "mainData". initView throws IllegalStateException when that key
         * is absent, so fragments built any other way fail on start.
         */
        fun create(symbolInfo: SymbolInfo): TradingViewFragment {
            val fragment = TradingViewFragment()
            val args = Bundle()
            args.putParcelable("mainData", symbolInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return trade.markets.web.R.layout.fragment_tradingview_webview
    }


    /**
     * Order matters here. mSymbolInfo must be set before initView2 and setupWebView read it, and
     * the indicator lists must be loaded before setupIndicatorLists passes those same list
     * instances to the navigators and adapters.
     */
    override fun initView() {
        mBinding.setFragment(this)

        // 获取传递的 SymbolInfo 参数
        val symbolInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("mainData", SymbolInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("mainData")
        } ?: throw IllegalStateException("SymbolInfo must be passed to TradingViewFragment")

        // 将 symbolInfo 存储到属性中
        mSymbolInfo = symbolInfo

        // Tab clicks stay disabled until the loading-completed observer turns them back on.
        mBinding.mMagicIndicator.isClickable = false
        currentsMinutes = TradingViewConfig.getCurrentTimerData()
        childIndicators = TradingViewConfig.getSelectChildIndexList()
        mainIndicators = TradingViewConfig.getSelectMainIndexList()
        initView2()
        TradingViewConfig.initDefaultIndexData()
        setupTimeTabs()
        setupIndicatorLists()
        setupWebView()
        showLoadingState()
        bindClickListeners()
        initObserver()

        // Each show-state event restarts the history at the current time. The response goes to
        // whatever callbackId the page stored last.
        AppShowStateBus.observeShowState(this) {
            AppLogger.tag("getKlineData").d("refreshKline")
            // The cached history is cleared along with the cursor, so the fetched bars start a
            // fresh history instead of being merged ahead of older cached bars.
            AppCacheStore.klineHistoryData = "[]"
            lastRefreshTime = (System.currentTimeMillis() / 1000).toString()
            requestKlineData()
        }
    }

    /**
     * Rebinds the symbol and recomputes the percent and difference texts from bidPrice against
     * open. It runs once at start and again on every price tick for this symbol.
     */
    private fun initView2() {
        mBinding.setSymbolInfo(mSymbolInfo)
        mBinding.riseChangePercent.setPercentText(mSymbolInfo.bidPrice, mSymbolInfo.open)
        mBinding.differenceTv.setComparisonText(mSymbolInfo.bidPrice, mSymbolInfo.open, mSymbolInfo.digits)
    }

    /**
     * Portrait uses getTimeList, the shorter list that the more-timer dialog's save callback
     * rebuilds from. Landscape passes getDefaultTimeIntervals, which appears to be the full list.
     */
    private fun setupTimeTabs(showFullScreen: Boolean = false) {
        TradingViewTabUtils.getInstance().initTabNavigator(
            true,
            if (showFullScreen) TradingViewConfig.getDefaultTimeIntervals() else TradingViewConfig.getTimeList(),
            mBinding.mMagicIndicator,
            object : TradingViewTabUtils.OnTabSelectListener {
                override fun onTabSelected(index: Int, data: TradingViewTimeData) {
                    requireActivity().hideKeyboard()
                    // Reselecting the current interval returns early, so it neither clears the
                    // cached history nor reloads the page.
                    if (currentsMinutes.minutes == data.minutes) return
                    // The cache and cursor are reset before changeResolution. Any bars the page
                    // then requests through onGetKlineData therefore start fresh for the new
                    // interval instead of being merged with the old interval's bars.
                    AppCacheStore.klineHistoryData = "[]"
                    lastRefreshTime = (System.currentTimeMillis() / 1000).toString()
                    currentsMinutes = data
                    val jsonObject = JSONObject().apply {
                        put("symbol", mSymbolInfo.symbol)
                        put("interval", currentsMinutes.type)
                    }
                    mJSWebView.callHandler("changeResolution", jsonObject.toString()) { data->}

                    TradingViewConfig.setCurrentTimer(currentsMinutes)
                    // In portrait, updateTimeSelection also restyles mMoreTimer. In landscape the
                    // shown list already contains the chosen entry, so only the indicator position
                    // is moved to index.
                    if (!showFullScreen) {
                        updateTimeSelection(false)
                    } else {
                        mBinding.mMagicIndicator.onPageSelected(index)
                        mBinding.mMagicIndicator.onPageScrolled(index, 0f, 0)
                        mBinding.mMagicIndicator.onPageScrollStateChanged(index)
                    }
                }
            }
        )
        // This syncs the highlighted tab and the more-timer label with the interval restored from
        // TradingViewConfig.
        updateTimeSelection(showFullScreen)
    }

    /**
     * If the current type is missing from the short list but present in the full list, mMoreTimer
     * shows that entry's title in bold and highlighted. For example, with a short list of 1m, 5m
     * and 1h and a current 4h entry found in the defaults, the button reads 4h; in every other
     * case it resets to the translated "more".
     */
    private fun updateTimeSelection(isFullScreen: Boolean = false) {
        val isInDefaultList = TradingViewConfig.getTimeList().any {
            it.type == currentsMinutes.type
        }

        if (!isInDefaultList) {
            val matchingData = TradingViewConfig.getDefaultTimeIntervals().find {
                it.type == currentsMinutes.type
            }
            if (matchingData != null) {
                mBinding.mMoreTimer.text = matchingData.title
                mBinding.mMoreTimer.typeface = Typeface.DEFAULT_BOLD
                mBinding.mMoreTimer.setBackgroundResource(R.drawable.shape_f2f6ff_3_bg)
                mBinding.mMoreTimer.setTextColor(getColor2(R.color.color_0156FC))
            } else {
                mBinding.mMoreTimer.typeface = Typeface.DEFAULT
                mBinding.mMoreTimer.setTextColor(getColor2(R.color.color_6D6F75))
                mBinding.mMoreTimer.text = translate("more")
                mBinding.mMoreTimer.setBackgroundResource(R.drawable.shape_white_radius_3)
            }
        } else {
            mBinding.mMoreTimer.typeface = Typeface.DEFAULT
            mBinding.mMoreTimer.setTextColor(getColor2(R.color.color_6D6F75))
            mBinding.mMoreTimer.text = translate("more")
            mBinding.mMoreTimer.setBackgroundResource(R.drawable.shape_white_radius_3)
        }

        val timeList = if (isFullScreen) TradingViewConfig.getDefaultTimeIntervals() else TradingViewConfig.getTimeList()
        mBinding.mMagicIndicator.let {
            // indexOfFirst returns -1 when the current type is not in the shown list, as in
            // portrait after picking an interval from the more dialog. That -1 is passed to the
            // indicator unchanged.
            val selectedIndex = timeList.indexOfFirst { item -> item.type == currentsMinutes.type }
            it.onPageSelected(selectedIndex)
            it.onPageScrolled(selectedIndex, 0f, 0)
            it.onPageScrollStateChanged(selectedIndex)
        }

    }

    /**
     * Builds the two indicator tab strips and the two vertical lists of the landscape right panel.
     * The adapters receive the live selection lists, and this method runs again on every
     * orientation change.
     */
    private fun setupIndicatorLists() {
        setupMainIndicatorTabs(mBinding.mMainIndexMagicIndicator)
        setupChildIndicatorTabs(mBinding.mChildIndexMagicIndicator)

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.mRightMainIndexRv.layoutManager = manager
        val mainAdapter = TradingRightIndexAdapter(requireActivity(), mainIndicators,
            object : TradingRightIndexAdapter.RightIndexSelectListener {
                override fun onSelectChanged(isSelect: Boolean, index: Int) {
                    applyIndicatorSelection(true, index, isSelect)
                }
            }
        )
        // The main adapter lists the overlay entries, so the index it reports is an index into
        // getOverlayIndexList, matching what applyIndicatorSelection(true, …) expects.
        mainAdapter.setData(TradingViewConfig.getOverlayIndexList())
        mBinding.mRightMainIndexRv.adapter = mainAdapter

        val childManager = LinearLayoutManager(requireContext())
        childManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.mRightChildIndexRv.layoutManager = childManager
        val childAdapter = TradingRightIndexAdapter(requireActivity(), childIndicators,
            object : TradingRightIndexAdapter.RightIndexSelectListener {
                override fun onSelectChanged(isSelect: Boolean, index: Int) {
                    applyIndicatorSelection(false, index, isSelect)
                }
            }
        )
        // The child adapter lists getMainIndexList entries, which matches the lookup in
        // applyIndicatorSelection(false, …).
        childAdapter.setData(TradingViewConfig.getMainIndexList())
        mBinding.mRightChildIndexRv.adapter = childAdapter
    }

    private fun setupMainIndicatorTabs(magicIndicator: MagicIndicator) {
        // Existing views are cleared first, so repeated calls from applyIndicatorSelection or an
        // orientation change do not stack navigators.
        magicIndicator.removeAllViews()
        TradingViewTabUtils.getInstance().initLittleTextNavigator(requireContext(), TradingViewConfig.getOverlayIndexList(), magicIndicator, mainIndicators,
            object : TradingViewTabUtils.OnSwitchListener {
                override fun onSwitch(index: Int, t: Boolean) {
                    // index is a position in getOverlayIndexList, the same list handed to the
                    // navigator above.
                    val indicatorName = TradingViewConfig.getOverlayIndexList()[index]
                    if (!t) {
                        // Turning an indicator off removes its title locally and asks the page to
                        // remove it by type.
                        mainIndicators.remove(indicatorName.title)
                        val obj = JSONObject().apply { put("name", indicatorName.type) }
                        mJSWebView.callHandler("removeIndicators", obj.toString()) { data->}
                    } else {
                        // The contains check keeps a title from appearing twice when a tab is
                        // switched on more than once.
                        if (!mainIndicators.contains(indicatorName.title)) {
                            mainIndicators.add(indicatorName.title)
                        }
                        addTradingViewTndicators(indicatorName)
                    }
                }
            }
        )
    }

    private fun setupChildIndicatorTabs(magicIndicator: MagicIndicator) {
        magicIndicator.removeAllViews()
        TradingViewTabUtils.getInstance().initLittleTextNavigator(requireContext(), TradingViewConfig.getMainIndexList(), magicIndicator, childIndicators,
            object : TradingViewTabUtils.OnSwitchListener {
                override fun onSwitch(index: Int, t: Boolean) {
                    // Same flow as the main strip, but against getMainIndexList and
                    // childIndicators.
                    val indicatorName = TradingViewConfig.getMainIndexList()[index]
                    if (!t) {
                        childIndicators.remove(indicatorName.title)
                        val obj = JSONObject().apply { put("name", indicatorName.type) }
                        mJSWebView.callHandler("removeIndicators", obj.toString()) { data->}
                    } else {
                        if (!childIndicators.contains(indicatorName.title)) {
                            childIndicators.add(indicatorName.title)
                        }
                        addTradingViewTndicators(indicatorName)
                    }
                }
            }
        )
    }

    /**
     * The page is always asked to remove the indicator by type before adding it. Re-sending after
     * a parameter change therefore replaces the indicator rather than adding a second copy, and
     * the add only happens once buildIndicatorConfig delivers its config.
     */
    private fun addTradingViewTndicators(indexData: TradingViewIndexData) {
        val jsonObject = JSONObject().apply { put("name", indexData.type) }
        mJSWebView.callHandler("removeIndicators", jsonObject.toString()) { data-> }

        ChartConfigBuilder.buildIndicatorConfig(indexData.type) { jForm ->
            AppLogger.tag("addTradingViewIndicators").d(jForm)
            mJSWebView.callHandler("addIndicators", jForm) { s -> }
        }
    }

    private fun setupWebView() {

        // Both page-finished and page-error swap the loading state for the content, so a failed
        // load does not leave the spinner showing.
        mAgentWeb = TradingViewManager.initTradingAgentWeb(requireActivity(), mBinding.webTradeContainer, url,
            mSymbolInfo,object : WebViewListener {
                override fun onPageFinished() {
                    showContent()
                }

                override fun onPageError(url: String, errorMsg: String) {
                    showContent()
                }

                override fun onPageStarted(url: String) {}

                // An empty list means no URLs are intercepted.
                override fun getInterceptUrls(): ArrayList<String> {
                    return arrayListOf()
                }
            },object : JsCallBack {
                // The page asks for bars. Its id is kept so that the kLineData observer can answer
                // it after the view-model request completes.
                override fun onGetKlineData(data: String?, callbackId: String) {
                    super.onGetKlineData(data, callbackId)
                    AppLogger.tag("getKlineData").d("setCallbackId")
                    this@TradingViewFragment.callbackId = callbackId
                    requestKlineData()
                }
            },object : CallBackListener {
                // External links go to the system ACTION_VIEW handler. When no app can handle the
                // intent, the error is only logged.
                override fun onOpenExternal(url: String) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        AppLogger.tag(null).error("没有可用的浏览器")
                    }
                }
            }
        )

        // The listener hides the keyboard and stops parent views from intercepting the gesture, so
        // chart drags reach the WebView. Returning false lets the WebView still handle the event.
        mAgentWeb.webCreator.webView.setOnTouchListener { v, event ->
            requireActivity().hideKeyboard()
            mAgentWeb.webCreator.webView.requestDisallowInterceptTouchEvent(true)
            false
        }

        mJSWebView = mAgentWeb.webCreator.webView as BridgeWebView
        mJSWebView.loadUrl(url)
    }

    /**
     * Sends the symbol, the interval's minutes, the price digits and the current cursor; the
     * result arrives through viewModel.kLineData.
     */
    private fun requestKlineData() {
        viewModel.getKlineData(mSymbolInfo.symbol, currentsMinutes.minutes, mSymbolInfo.digits, lastRefreshTime)
    }

    private fun initObserver() {

        vmObserverDefault(viewModel.kLineData, object :
            RequestCallback<ArrayList<KlineDataBean>>() {
            override fun onSuccess(data: ArrayList<KlineDataBean>?) {
                super.onSuccess(data)
                // A null or empty batch answers the page with the cached history unchanged, which
                // is "[]" right after a reset.
                if (data.isNullOrEmpty()) {
                    mAgentWeb.webCreator.webView.let {
                        (it as BridgeWebView).sendResponse(AppCacheStore.klineHistoryData, callbackId)
                    }
                } else {
                    // A cache that cannot be parsed yields null and is treated like an empty
                    // cache, so it is replaced by the new batch alone.
                    val history = try {
                        getGson().fromJson<ArrayList<KlineDataBean>>(AppCacheStore.klineHistoryData, object : TypeToken<ArrayList<KlineDataBean>>() {}.type)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    if (history.isNullOrEmpty()) {
                        AppCacheStore.klineHistoryData = toJson(data).toString()
                    } else {
                        // The new batch is inserted ahead of the cached bars. For example, a cache
                        // of [b3, b4] and a batch of [b1, b2] become [b1, b2, b3, b4].
                        history.addAll(0, data)
                        AppCacheStore.klineHistoryData = toJson(history).toString()
                    }
                    // The cursor moves to the first bar of this batch. If data[0].ctmUtc is 1000,
                    // the next request passes "1000".
                    lastRefreshTime = if (data.isNullOrEmpty()  || data[0] == null) null.toString() else data[0].ctmUtc.toString()
                    // The whole accumulated history is sent each time, not just the new batch.
                    mAgentWeb.webCreator.webView.let {
                        (it as BridgeWebView).sendResponse(AppCacheStore.klineHistoryData, callbackId)
                    }

                }
            }
        })

        // Ticks for other symbols are ignored. The matching tick's ask and bid are overwritten
        // with the prices stored in mSymbolInfo before it is passed to updateKlineData.
        EventBusChannels.observePriceCompression(this) { value: SocketDataBeanItem ->
            if (value.symbol == mSymbolInfo.symbol) {
                initView2()
                value.ask = mSymbolInfo.askPrice
                value.bid = mSymbolInfo.bidPrice
                mJSWebView.callHandler("updateKlineData", toJson(value)) { data-> }
            }
        }

        // When the event carries true, mSymbolInfo is refreshed from SymbolCache; a null lookup
        // keeps the old value.
        ProductEvents.observeCollectChange(this) {
            if (it == true) {
                val info = SymbolCache.getSymbolInfo(mSymbolInfo.symbol)
                if (info != null) {
                    mSymbolInfo = info
                }
            }
        }

        // After a settings change is stored, the first key of the map is taken as the changed
        // indicator title. Only currently selected indicators with that title are re-sent to the
        // page.
        ChartEventBus.observeShowState(viewLifecycleOwner, Observer {
            TradingViewConfig.updateIndexData(it)
            val changedTitle = it.keys.first()
            for (title in mainIndicators) {
                if (title == changedTitle) {
                    TradingViewConfig.getOverlayIndexList().find { data -> data.title == title }?.let { data ->
                        addTradingViewTndicators(data)
                    }
                }
            }
            for (title in childIndicators) {
                if (title == changedTitle) {
                    TradingViewConfig.getMainIndexList().find { data -> data.title == title }?.let { data ->
                        addTradingViewTndicators(data)
                    }
                }
            }
        })

        // Once the page reports it has loaded, this replays every state kept while pageLoaded was
        // false. That covers the pending prediction line, all selected indicators, the chart
        // settings, a tick built from mSymbolInfo so the latest price shows, and the ask price
        // line.
        ChartEventBus.observeLoadingCompleted(viewLifecycleOwner, Observer {
            showContent()
            mBinding.mMagicIndicator.isClickable = true
            pageLoaded = true
            if (predictJson.isNotEmpty() && TradingViewConfig.chartSetPredict) {
                mJSWebView.callHandler("changePredictLine", predictJson) { data -> }
            }
            for (title in mainIndicators) {
                TradingViewConfig.getOverlayIndexList().find { data -> data.title == title }?.let { data ->
                    addTradingViewTndicators(data)
                }
            }
            for (title in childIndicators) {
                TradingViewConfig.getMainIndexList().find { data -> data.title == title }?.let { data ->
                    addTradingViewTndicators(data)
                }
            }
            // The !! throws if getChartSetConfig returns null at this point.
            updateChartSet(mapOf("chartSetting" to TradingViewConfig.getChartSetConfig()!!))
            val item = SocketDataBeanItem(
                ask = mSymbolInfo.askPrice, bid = mSymbolInfo.bidPrice, datetime = mSymbolInfo.datetime,
                datetimeUtc = mSymbolInfo.datetimeUtc, high = mSymbolInfo.high, low = mSymbolInfo.low, symbol = mSymbolInfo.symbol
            )
            mJSWebView.callHandler("updateKlineData", toJson(item)) { data -> }
            val jsonObject = JSONObject().apply {
                put("show", TradingViewConfig.chartSetBuyLine)
                put("value", mSymbolInfo.askPrice)
            }
            mJSWebView.callHandler("addAskPriceLine", jsonObject.toString()) { data -> }
        })

        // Chart-setting changes from the bus are turned into a chart config and sent through
        // updateChartSet.
        ChartEventBus.observeDcStatus(viewLifecycleOwner, Observer {
            updateChartSet(it)
        })

        // isHorizontal swaps between the portrait and landscape layouts. The time tabs are rebuilt
        // with the full list in landscape, and the indicator lists are rebuilt for the new layout.
        ChartEventBus.observePriceCompression(viewLifecycleOwner, Observer { isHorizontal ->
            mBinding.mSymbolInfoData.isVisible = isHorizontal
            mBinding.mControlLay.isVisible = !isHorizontal
            mBinding.mMoreTimer.isVisible = !isHorizontal
            mBinding.timerGradient.isVisible = !isHorizontal
            setupTimeTabs(isHorizontal)
            mBinding.mChangeScreenDirection.isVisible = !isHorizontal
            setupIndicatorLists()
            mBinding.mMainLineShowLine.isVisible = isHorizontal
            // In landscape, fullScreen chooses the right drawing panel over the right indicator
            // panel. In portrait it chooses the drawing bar and close button over the bottom
            // indicator strip.
            if (isHorizontal) {
                mBinding.mRightIndexLay.isVisible = !fullScreen
                mBinding.mRightDrawLineLay.isVisible = fullScreen
                mBinding.drawLineLay.isVisible = false
                mBinding.mBottomIndexLay.isVisible = false
            } else {
                mBinding.mRightIndexLay.isVisible = false
                mBinding.drawLineLay.isVisible = fullScreen
                mBinding.mRightDrawLineLay.isVisible = false
                mBinding.drawLineLay.isVisible = fullScreen
                mBinding.closeHFull.isVisible = fullScreen
                mBinding.canvasLineIcon.isVisible = !fullScreen
                mBinding.mBottomIndexLay.isVisible = !fullScreen
            }
            mBinding.mMainLineShow.isVisible = !fullScreen
            // All open dialogs and the drawing popup are dismissed. Drawing tools are then
            // unlocked whatever fullScreen is, and the page is told the new orientation as "1" or
            // "0".
            indicatorDialog?.dismiss()
            priceLineDialog?.dismiss()
            timeDialog?.dismiss()
            drawLinePopup?.dismiss()
            lockDrawingTools(false)
            mJSWebView.callHandler("changeHorizontalScreen", if (isHorizontal) "1" else "0") { data -> }
        })
    }

    /**
     * buildChartConfig delivers the config through a callback, and only that result is sent to the
     * page as changeChartConfig.
     */
    private fun updateChartSet(info: Map<String, Any>) {
        ChartConfigBuilder.buildChartConfig(info) { data->
            mJSWebView.callHandler("changeChartConfig", data) { data->}
        }
    }

    /**
     * Id 1 draws a line at predictPrice, and id 2 clears it. A clear is sent at once when the page
     * is loaded and predictJson is emptied afterwards, so loading completion will not replay it.
     * Before loading, a clear stays pending as {"id":2,"value":"clear"} and is replayed only if
     * chartSetPredict is on.
     */
    fun updatePredictionLine(showLine: Boolean, model: PredictionItemBean?) {
        predictionItem = model
        val obj = JSONObject()
        if (model == null) {
            obj.put("id", 2)
            obj.put("value", "clear")
            predictJson = obj.toString()
            if (pageLoaded) {
                mJSWebView.callHandler("changePredictLine", predictJson) { data-> }
                predictJson = ""
            }
        } else {
            if (showLine) {
                obj.put("id", 1)
                obj.put("value", model.predictPrice.toDouble())
                // A trend of 1 selects the "price_fall_to" text; any other trend selects
                // "price_rises_to".
                obj.put("title", if (model.trend == 1) translate("price_fall_to") else translate("price_rises_to"))
                predictJson = obj.toString()
                if (pageLoaded) {
                    // When chartSetPredict is off, the draw payload is kept in predictJson instead
                    // of being sent.
                    if (TradingViewConfig.chartSetPredict) {
                        mJSWebView.callHandler("changePredictLine", predictJson) { data -> }
                    }
                }
            } else {
                obj.put("id", 2)
                obj.put("value", "clear")
                predictJson = obj.toString()
                if (pageLoaded) {
                    mJSWebView.callHandler("changePredictLine", predictJson) { data-> }
                    predictJson = ""
                }
            }
        }
    }

    /**
     * Reports 1 to the host; the orientation switch itself is handled by whatever the host does
     * with that value.
     */
    fun changeScreenDirection() {
        requireActivity().hideKeyboard()
        indexSelectListener?.onIndexSelected(1)
    }

    private fun bindClickListeners() {
        mBinding.indexRadio.setOnClickListener {
            showIndicatorDialog()
        }

        // Enters portrait drawing mode. The bottom indicator strip and the line-toggle button are
        // hidden, draw-line mode is broadcast, and drawing tools are unlocked.
        mBinding.canvasLineIcon.setOnClickListener {
            requireActivity().hideKeyboard()
            fullScreen = true
            mBinding.closeHFull.isVisible = true
            mBinding.canvasLineIcon.isVisible = false
            mBinding.drawLineLay.isVisible = true
            mBinding.mBottomIndexLay.isVisible = false
            mBinding.mMainLineShow.isVisible = false
            ChartEventBus.setDrawLineMode(true)
            lockDrawingTools(false)
        }

        // Leaves drawing mode by reversing the steps above. It also locks the tools again and
        // restores the default tool icons.
        mBinding.closeHFull.setOnClickListener {
            requireActivity().hideKeyboard()
            fullScreen = false
            mBinding.closeHFull.isVisible = false
            mBinding.canvasLineIcon.isVisible = true
            mBinding.drawLineLay.isVisible = false
            mBinding.mBottomIndexLay.isVisible = true
            mBinding.mMainLineShow.isVisible = true
            ChartEventBus.setDrawLineMode(false)
            lockDrawingTools(true)
            resetLineToolIcons()
        }

        mBinding.mMainLineShow.setOnClickListener {
            lineVisible = !lineVisible
            updateLineToggleIcons(null)
        }

        mBinding.changePortrait.setOnClickListener {
            indexSelectListener?.onIndexSelected(0)
        }

        // The landscape version of entering drawing mode. It swaps the right indicator panel for
        // the right drawing panel without broadcasting draw-line mode.
        mBinding.rightCanvasLineIcon.setOnClickListener {
            fullScreen = true
            mBinding.mRightIndexLay.isVisible = false
            mBinding.mRightDrawLineLay.isVisible = true
            mBinding.mMainLineShow.isVisible = false
            lockDrawingTools(false)
        }

        mBinding.closeDrawLineIcon.setOnClickListener {
            fullScreen = false
            mBinding.mMainLineShow.isVisible = true
            mBinding.mRightDrawLineLay.isVisible = false
            mBinding.mRightIndexLay.isVisible = true
            lockDrawingTools(true)
            resetLineToolIcons()
        }

        // Each group button highlights its own arrow, dims the other two and opens the popup for
        // its group. Group 0 is line tools, 1 is the multi-point group and 2 is Fibonacci, with
        // isLandscape false for the left bar and true for the right bar.
        mBinding.mLeftDrawLine.setOnClickListener {
            mBinding.mLeftDrawLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right)
            mBinding.mLeftDrawMoreLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            mBinding.mLeftDrawFibLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            showDrawLinePopupWindow(0, false, mBinding.mLeftDrawLine)
        }

        mBinding.mRightDrawLine.setOnClickListener {
            mBinding.mRightDrawLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left)
            mBinding.mRightDrawMoreLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            mBinding.mRightDrawFibLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            showDrawLinePopupWindow(0, true, mBinding.mRightDrawLine)
        }

        mBinding.mLeftDrawMoreLine.setOnClickListener {
            mBinding.mLeftDrawLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            mBinding.mLeftDrawMoreLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right)
            mBinding.mLeftDrawFibLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            showDrawLinePopupWindow(1, false, mBinding.mLeftDrawMoreLine)
        }

        mBinding.mRightDrawMoreLine.setOnClickListener {
            mBinding.mRightDrawLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            mBinding.mRightDrawMoreLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left)
            mBinding.mRightDrawFibLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            showDrawLinePopupWindow(1, true, mBinding.mRightDrawMoreLine)
        }

        mBinding.mLeftDrawFibLine.setOnClickListener {
            // Only the Fibonacci arrow is forced visible before its icon is set.
            mBinding.mLeftDrawFibLineLeftArrow.isVisible = true
            mBinding.mLeftDrawLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            mBinding.mLeftDrawMoreLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            mBinding.mLeftDrawFibLineLeftArrow.setImageResource(R.drawable.ic_custom_full_arrow_right)
            showDrawLinePopupWindow(2, false, mBinding.mLeftDrawFibLine)
        }

        mBinding.mRightDrawFibLine.setOnClickListener {
            mBinding.mRightDrawLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            mBinding.mRightDrawMoreLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            mBinding.mRightDrawFibLineArrow.setImageResource(R.drawable.ic_custom_full_arrow_left)
            showDrawLinePopupWindow(2, true, mBinding.mRightDrawFibLine)
        }

        mBinding.mLeftDrawCitie.setOnClickListener {
            toggleCityTool(mBinding.mLeftDrawCitie)
        }

        mBinding.mRightDrawCitie.setOnClickListener {
            toggleCityTool(mBinding.mRightDrawCitie)
        }

        // The clear buttons ask for confirmation first, and the landscape flag is passed to the
        // dialog.
        mBinding.mLeftDrawLineLeftClean.setOnClickListener {
            changeDrawLineClean(false)
        }

        mBinding.mRightDrawLineClearn.setOnClickListener {
            changeDrawLineClean(true)
        }

        mBinding.mLeftDrawLineShow.setOnClickListener {
            lineVisible = !lineVisible
            updateLineToggleIcons(mBinding.mLeftDrawLineShow)
        }

        mBinding.mRightDrawLineShow.setOnClickListener {
            lineVisible = !lineVisible
            updateLineToggleIcons(mBinding.mRightDrawLineShow)
        }
    }

    /**
     * A new dialog is built on every call and receives the live selection lists. The arrow on
     * indexRadio points up while the dialog is open and turns back down when it is dismissed.
     */
    private fun showIndicatorDialog() {
        indicatorDialog = TradingViewIndexDialog(
            requireContext(),
            mainIndicators,
            childIndicators,
            object : TradingViewIndexDialog.SelectListener {
                override fun onSelect(isMain: Boolean, isSelect: Boolean, index: Int) {
                    applyIndicatorSelection(isMain, index, isSelect)
                }
            }
        )
        mBinding.indexRadio.setRightDrawable(R.drawable.ic_arrow_full_up_grey)
        indicatorDialog?.setOnDismissListener {
            mBinding.indexRadio.setRightDrawable(R.drawable.ic_arrow_full_down_grey)
        }
        indicatorDialog?.show()
    }

    /**
     * Shared by the indicator dialog and both right-panel adapters. isMain selects
     * getOverlayIndexList, and the matching tab strip is rebuilt afterwards so it shows the new
     * selection.
     */
    private fun applyIndicatorSelection(isMain: Boolean, index: Int, isSelect: Boolean) {
        val indicatorName = if (isMain) TradingViewConfig.getOverlayIndexList()[index] else TradingViewConfig.getMainIndexList()[index]
        if (!isSelect) {
            if (isMain) mainIndicators.remove(indicatorName.title) else childIndicators.remove(indicatorName.title)
            val jsonObject = JSONObject().apply { put("name", indicatorName.type) }
            mJSWebView.callHandler("removeIndicators", jsonObject.toString()) { data -> }
        } else {
            if (isMain) {
                if (!mainIndicators.contains(indicatorName.title)) mainIndicators.add(indicatorName.title)
            } else {
                if (!childIndicators.contains(indicatorName.title)) childIndicators.add(indicatorName.title)
            }
            addTradingViewTndicators(indicatorName)
        }

        if (isMain) setupMainIndicatorTabs(mBinding.mMainIndexMagicIndicator)
        else setupChildIndicatorTabs(mBinding.mChildIndexMagicIndicator)

    }

    fun showMoreTimerDialog() {
        timeDialog = TradingViewTimeDialog(
            requireContext(),
            object : Function1<TradingViewTimeData?, Unit> {
                override fun invoke(symbol: TradingViewTimeData?) {
                    // A null selection falls back to a locally built entry labelled "1" plus the
                    // k_hour text. The same-minutes check then applies as usual.
                    val s = symbol ?: TradingViewTimeData("1" + translate("k_hour"), "60", 60)
                    if (currentsMinutes.minutes == s.minutes) return

                    // The same reset-then-changeResolution order as a tab selection, so the page's
                    // next bar request starts a fresh history.
                    AppCacheStore.klineHistoryData = "[]"
                    lastRefreshTime = (System.currentTimeMillis() / 1000).toString()
                    currentsMinutes = s
                    TradingViewConfig.setCurrentTimer(s)

                    updateTimeSelection(false)
                    val jsonObject = JSONObject().apply {
                        put("symbol", mSymbolInfo.symbol)
                        put("interval", currentsMinutes.type)
                    }
                    mJSWebView.callHandler("changeResolution", jsonObject.toString()) { data-> }
                }
            }
        )
        mBinding.mMoreTimer.setRightDrawable(R.drawable.ic_arrow_full_up_grey)
        timeDialog?.setOnDismissListener {
            mBinding.mMoreTimer.setRightDrawable(R.drawable.ic_arrow_full_down_grey)
        }
        // Saving in the dialog rebuilds the portrait tabs, so the edited short list appears at
        // once.
        timeDialog?.setSaveCallback {
            setupTimeTabs(false)
        }
        timeDialog?.show()
    }

    /**
     * The dialog is created once and reused. Type 0 resends the ask line using the current
     * chartSetBuyLine setting, and any other type redraws or clears the prediction line according
     * to isAdd.
     */
    fun showPriceLineDialog() {
        requireActivity().hideKeyboard()
        if (priceLineDialog == null) {
            priceLineDialog = PriceLineDialog(
                requireContext(),
                object : PriceLineDialog.SelectListener {
                    override fun onSelect(type: Int, isShow: Boolean, isAdd: Boolean) {
                        if (type == 0) {
                            val jsonObject = JSONObject().apply {
                                put("show", TradingViewConfig.chartSetBuyLine)
                                put("value", mSymbolInfo.askPrice)
                            }
                            mJSWebView.callHandler("addAskPriceLine", jsonObject.toString()) { data -> }
                        } else {
                            updatePredictionLine(isAdd, predictionItem)
                        }
                    }
                }
            )
        }
        priceLineDialog?.show()
    }

    /**
     * Asks for confirmation, then sends selectLineTool id 3 with "clear". The option chosen in the
     * dialog is not read.
     */
    private fun changeDrawLineClean(isLandscape: Boolean){
        DialogUtils.showCommonDialog(
            requireContext(), "", translate("clear_line_hint"), translate("confirm"), translate("cancel"), true, isLandscape,
            object : DialogUtils.OptionListener {
                override fun onOptionSelected(option: Int) {
                    val jsonObject = JSONObject().apply{ put("id", 3);put("value", "clear") }
                    mJSWebView.callHandler("selectLineTool", jsonObject.toString()) {}
                }
            }
        )
    }

    private fun resetLineToolIcons() {
        mBinding.mLeftDrawLineLeftIcon.setImageResource(R.drawable.ic_trading_view_trend_line)
        mBinding.mLeftDrawMoreLineLeftIcon.setImageResource(R.drawable.ic_trading_view_xabcd)
        mBinding.mLeftDrawFibLine.setImageResource(R.drawable.ic_trading_view_fli_line)
        mBinding.mRightDrawLineIcon.setImageResource(R.drawable.ic_trading_view_trend_line)
        mBinding.mRightDrawMoreLineIcon.setImageResource(R.drawable.ic_trading_view_xabcd)
        mBinding.mRightDrawFibLineIcon.setImageResource(R.drawable.ic_trading_view_fli_line)
    }

    /**
     * Sends lockAllDrawingTools with the given flag; true is used when leaving drawing mode and
     * false when entering it or changing orientation.
     */
    private fun lockDrawingTools(lock: Boolean) {
        val jsonObject = JSONObject().apply {
            put("lock", lock)
        }
        mJSWebView.callHandler("lockAllDrawingTools", jsonObject.toString()) { data -> }
    }

    /**
     * Flips the shared flag, sends it as selectLineTool id 4 and updates only the clicked button's
     * icon.
     */
    private fun toggleCityTool(view: ImageView) {
        cityToolSelected = !cityToolSelected
        val jsonObject = JSONObject().apply {
            put("id", 4)
            put("value", cityToolSelected)
        }
        mJSWebView.callHandler("selectLineTool", jsonObject.toString()) {}
        if (cityToolSelected) {
            view.setImageResource(R.drawable.ic_trading_view_citie_enable)
        } else {
            view.setImageResource(R.drawable.ic_trading_view_citie)
        }
    }

    /**
     * Sends lineVisible as selectLineTool id 2. All three toggle icons are updated together, so
     * they stay consistent whichever button was pressed.
     */
    private fun updateLineToggleIcons(iconView: ImageView?) {
        val jsonObject = JSONObject().apply {
            put("id", 2)
            put("value", lineVisible)
        }
        mJSWebView.callHandler("selectLineTool", jsonObject.toString()) {}
        if (lineVisible) {
            mBinding.mMainLineShow.setImageResource(R.drawable.ic_tradingview_main_line_hide)
            mBinding.mLeftDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show_hide)
            mBinding.mRightDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show_hide)
        } else {
            mBinding.mMainLineShow.setImageResource(R.drawable.ic_tradingview_main_line_show)
            mBinding.mLeftDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show)
            mBinding.mRightDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show)
        }
    }

    // 在按钮旁弹出画线工具列表
    private fun showDrawLinePopupWindow(type: Int, isLandscape: Boolean, view: View) {
        // post defers the work until the anchor has been laid out, so its width and height are
        // measured. With a 40 px button in portrait, offsetX is 40 px plus 10 dp and offsetY is
        // -60 px, and the popup opens to the right; in landscape it opens below.
        view.post {
            view.getLocationOnScreen(IntArray(2))
            val offsetX = if (isLandscape) {
                view.width + view.width / 2 + 15f.dpToPx()
            } else {
                view.width + 10f.dpToPx()
            }
            val offsetY = if (isLandscape) {
                -view.height - view.height / 2 - 4f.dpToPx()
            } else {
                -view.height - view.height / 2
            }
            val popupWindow = TradingViewDrawLinePopupWindow(requireContext(), type, isLandscape)
            val popupView = XPopup.Builder(requireContext())
                .atView(view)
                .offsetX(offsetX)
                .offsetY(offsetY)
                .popupPosition(if (isLandscape) PopupPosition.Bottom else PopupPosition.Right)
                .hasShadowBg(false)
                .e(!mBinding.mSymbolInfoData.isVisible)
                .d(false)
                .g(false)
                .asCustom(popupWindow) as TradingViewDrawLinePopupWindow
            // Choosing a tool sends selectLineTool id 0 with the chosen value, marks the anchor
            // button selected and closes the popup.
            popupView.setSelectListener { value ->
                val jsonObject = JSONObject().apply {
                    put("id", 0)
                    put("value", value)
                }
                mJSWebView.callHandler("selectLineTool", jsonObject.toString()) {}
                view.isSelected = true
                popupWindow.dismiss()
            }
            // The reference is kept so the orientation observer can dismiss the popup.
            drawLinePopup = popupView
            popupView.show()
        }
    }

    /**
     * Persists both selection lists and then tears down the WebView. The bridge interface is
     * removed, history and cache are cleared, a blank page is loaded, and the view is paused and
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        TradingViewConfig.setSelectChildIndexData(childIndicators)
        TradingViewConfig.setSelectMainIndexData(mainIndicators)
        mAgentWeb.webCreator.webView.removeJavascriptInterface("WebViewJavascriptBridge")
        val webView = mAgentWeb.webCreator.webView
        webView.clearHistory()
        webView.clearCache(true)
        webView.loadUrl("about:blank")
        webView.onPause()
        webView.removeAllViews()
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb.webLifeCycle.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume restarts them.
        mAgentWeb.webCreator.webView.pauseTimers()
    }

    override fun onResume() {
        // The web view is resumed before super.onResume runs, the reverse of the order used in
        // onPause.
        mAgentWeb.webLifeCycle.onResume()
        mAgentWeb.webCreator.webView.resumeTimers()
        super.onResume()
    }

    /**
     * Saves both selection lists to TradingViewConfig, the same write done in onDestroy.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        TradingViewConfig.setSelectChildIndexData(childIndicators)
        TradingViewConfig.setSelectMainIndexData(mainIndicators)
    }
}
