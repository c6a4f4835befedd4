package com.brilaria.web.tradingview

import androidx.fragment.app.FragmentActivity
import app.prefs.ShadowMMKV
import app.text.AppCacheStore
import com.belrovio.base.BaseApplication
import com.belrovio.customview.bridge.BridgeWebView
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.google.gson.JsonParser
import com.selraren.business.manager.global.GlobalEventManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import predict.PredictLineState
import store.SymbolCache
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.awaitUntil

/** The symbol detail's chart: its page asks for K-lines and price lines through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TradingViewFragmentTest {
    /**
     * The fragment is set in setUp, so it exists before any test touches it.
     */
    private lateinit var chart: TradingViewFragment

    @Before
    fun setUp() {
        // No quote ticks (connect leaves the socket closed): each would be the page's last call.
        StandInApp.connect()
        GlobalEventManager.refreshProductData()
        // Products load in the background, so setUp waits until there is a symbol to chart.
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        chart = TradingViewFragment.create(SymbolCache.getSymbols()[0])
        // commitNow runs the transaction right away, so the fragment's WebView exists when setUp
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, chart).commitNow()
    }

    private fun page() = shadowOf(chart.mJSWebView as android.webkit.WebView)

    /**
     * orEmpty gives "" before the page has evaluated anything, so contains checks can be polled
     * safely.
     */
    private fun lastCall() = page().lastEvaluatedJavascript.orEmpty()

    @Test
    fun pageAskingForKlinesGetsTheServersBars() {
        val bridge = page().getJavascriptInterface("WebViewJavascriptBridge") as TradingViewJavascriptInterface
        bridge.getKlineData("{}", "cb7")
        awaitUntil { lastCall().contains("onResponse(\"cb7\"") }
        // The bars sent to the page are also cached, so the test reads them back to compare.
        val bars = JsonParser.parseString(AppCacheStore.klineHistoryData).asJsonArray
        assertTrue(bars.size() > 0)
        // The first bar's ctmUtc value must appear in the script sent back to the page.
        assertTrue(lastCall().contains(bars[0].asJsonObject["ctmUtc"].asString))
    }

    @Test
    fun askPriceLineFollowsThePriceLinePanelOnceTheChartIsReady() {
        PredictLineState.setChartReady(true)
        awaitUntil { lastCall().contains("addAskPriceLine") }
        // The current toggle value is kept, because the click must flip it.
        val shown = TradingViewConfig.chartSetBuyLine
        chart.showPriceLineDialog()
        val panel = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        panel.findViewById<android.view.View>(trade.markets.web.R.id.chartSetBuy).performClick()
        assertEquals(!shown, TradingViewConfig.chartSetBuyLine)
        // The show flag sits inside a JSON string in the script, so its quotes arrive escaped.
        awaitUntil { lastCall().contains("addAskPriceLine") && lastCall().contains("\\\"show\\\":${!shown}") }
    }
}
