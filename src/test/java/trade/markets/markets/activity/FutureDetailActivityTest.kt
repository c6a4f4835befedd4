package trade.markets.markets.activity

import android.content.Intent
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.manager.global.GlobalEventManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.SymbolCache
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.awaitUntil

/** The symbol detail page shows the symbol's prices with the TradingView chart under them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FutureDetailActivityTest {
    @Test
    fun detailShowsTheSymbolsPricesAndItsChart() {
        StandInApp.connect()
        GlobalEventManager.refreshProductData()
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        val symbol = SymbolCache.getSymbols()[0]
        val detail = Robolectric.buildActivity(FutureDetailActivity::class.java, Intent().putExtra("symbolName", symbol.symbol)).setup().get()
        awaitUntil { detail.findTradingViewFragment()?.isAdded == true && detail.mBinding.buyPriceText.text.isNotEmpty() }
        assertEquals(symbol.symbol, detail.findTradingViewFragment()!!.mBinding.symbolCode.text.toString())
        assertTrue(java.math.BigDecimal(detail.mBinding.buyPriceText.text.toString()).signum() > 0)
    }
}
