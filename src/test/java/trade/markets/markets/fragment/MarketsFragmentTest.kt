/*
 * Checks the markets tab under Robolectric. It connects StandInApp, subscribes the socket to
 * market events, hosts MarketsFragment in a bare FragmentActivity and asks GlobalEventManager to
 * load product data. It then checks three things: the pager has one page per symbol type in
 * SymbolCache, the first page's rows name that type's symbols, and the first row's buy price
 * changes until it equals the cached ask price.
 */
package trade.markets.markets.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.SymbolCache
import java.math.BigDecimal
import trade.markets.markets.R
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.awaitUntil
import trade.markets.markets.StandInApp.layOut

/**
 * The markets tab lists the stand-in's symbols by type, and a row's prices follow the socket's
 * ticks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MarketsFragmentTest {

    @Test
    fun listShowsTheStandInsSymbolsWithMovingPrices() {
        StandInApp.connect()
        SocketManager.getInstance().subscribeMarketEvents()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MarketsFragment.newInstance()).commitNow()
        GlobalEventManager.refreshProductData()

        val pager = activity.findViewById<ViewPager2>(R.id.vpMarkets)
        // A missing adapter counts as zero pages, so the wait also covers the pager not having an
        // adapter yet.
        awaitUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // One page per symbol type: three types in SymbolCache must give exactly three pages.
        assertEquals(SymbolCache.getSymbolTypes().size, pager.adapter!!.itemCount)
        // The pager is built again when the product list (re)loads: each check finds the list anew.
        val rows = { activity.findViewById<RecyclerView>(R.id.rvSymbol) }
        awaitUntil {
            // Each poll lays the window out again before counting, because rows are children of
            // the list only after a layout pass.
            layOut(activity.window.decorView)
            (rows()?.childCount ?: 0) > 0
        }
        val firstType = SymbolCache.getSymbolTypes()[0].symbolType
        // The expected names keep SymbolCache order, so the equality checks both order and that
        // every symbol of the type has a row on screen.
        val expected = SymbolCache.getSymbols().filter { it.symbolType == firstType }.map { it.symbol }
        assertEquals(expected, (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(com.dorvoFen.R.id.tvName).text.toString() })

        val buy = { rows().getChildAt(0).findViewById<TextView>(com.dorvoFen.R.id.tvBuy).text.toString() }
        val first = buy()
        // BigDecimal throws on text that is not a number, so a placeholder in place of a price
        // fails here.
        assertTrue(BigDecimal(first).signum() > 0)
        // The stand-in moves its prices every second; the row shows the socket's new quote.
        awaitUntil {
            layOut(activity.window.decorView)
            buy() != first
        }
        // compareTo ignores scale, so 1.10 and 1.1 count as equal.
        assertEquals(0, BigDecimal(SymbolCache.getSymbolInfo(expected[0])!!.askPrice).compareTo(BigDecimal(buy())))
    }
}
