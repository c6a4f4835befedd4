/*
 * Checks that the three analysis pages reached from a symbol (attributes, sentiment and news) fill
 * in from the backend set up by StandInApp.connect. setUp waits for the symbol cache and keeps its
 * first symbol, whose name or entityId is passed as the intent extra. texts and lists walk the
 * view tree recursively to find what each page shows, without depending on view ids.
 */
package trade.markets.markets.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.global.GlobalEventManager
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.SymbolCache
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.awaitUntil
import trade.markets.markets.StandInApp.layOut

/** The symbol's analysis pages (attributes, sentiment, news) show what the stand-in holds for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AnalysisPagesTest {
    /**
     * The first cached symbol, whose name and entityId open the pages.
     */
    private lateinit var symbol: SymbolInfo

    @Before
    fun setUp() {
        StandInApp.connect()
        GlobalEventManager.refreshProductData()
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        symbol = SymbolCache.getSymbols()[0]
        // The loading and empty views' art, as the splash screen sets it.
        AppInitHelper.setupStateViews()
    }

    /**
     * Collects the text of every TextView under view, depth first; views that are neither
     * TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects every RecyclerView in the tree, without searching inside a RecyclerView for nested
     * ones.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds the activity with a single string extra and takes it through setup() to resumed.
     */
    private fun <T : Activity> open(type: Class<T>, key: String, value: String?): T =
        Robolectric.buildActivity(type, Intent().putExtra(key, value)).setup().get()

    @Test
    fun attributesShowTheSymbolsMarginAndTradingDays() {
        val info = open(FutureInfoActivity::class.java, "symbolName", symbol.symbol)
        // The assertion message is the whole list of texts, so a failure shows what the page did
        // display; the match needs the symbol's name followed by a space.
        assertTrue(texts(info.window.decorView).toString(), texts(info.window.decorView).any { it.startsWith(symbol.symbol + " ") })
        // The trading-hours layout gets child views once the trading days are bound.
        assertTrue(info.mBinding.tradeTimeLayout.childCount > 0)
    }

    @Test
    fun sentimentShowsItsScores() {
        val page = open(MarketEmotionActivity::class.java, "entityId", symbol.entityId)
        // A score reads as a whole number out of 100, such as "72/100".
        awaitUntil { texts(page.window.decorView).any { it.matches(Regex("\\d+/100")) } }
    }

    @Test
    fun newsListsTheSymbolsArticles() {
        val page = open(MarketNewsActivity::class.java, "entityId", symbol.entityId)
        awaitUntil {
            // The decor view is measured and laid out on every poll before the lists are searched.
            layOut(page.window.decorView)
            lists(page.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 }
        }
    }
}
