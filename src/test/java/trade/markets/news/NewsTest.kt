package trade.markets.news

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.SymbolCache
import trade.markets.dlsm.DLSMApplication
import trade.markets.home.activity.MarketSearchActivity
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.layOut
import trade.markets.markets.activity.FutureDetailActivity
import trade.markets.news.activity.NewsConsultationActivity
import trade.markets.news.activity.NewsDetailsActivity
import trade.markets.news.adapter.NewsItemAdapter
import trade.markets.news.adapter.NewsProductAdapter
import trade.markets.profile.StandInSession
import java.time.Duration
import java.time.Year
import androidx.appcompat.app.AppCompatActivity
import com.dorvoFen.initApp.AppInitHelper
import androidx.databinding.DataBindingUtil
import trade.markets.binding.AbstractLabeledImageBinding
import trade.markets.markets.fragment.NewsInformationFragment

/**
 * The news list pages through the stand-in's items, a search narrows it to a symbol, and an item
 * opens with its products; the symbol page's news tab shows its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NewsTest {
    private lateinit var list: NewsConsultationActivity
    private lateinit var adapter: NewsItemAdapter

    /** Waits with the main looper's clock running (the refresh layout starts late). */
    private fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    private fun sessions() = adapter.data.map { it.title!!.substringAfterLast("session ").toInt() }

    @Before
    fun setUp() {
        StandInSession.start()
        // The app's refresh header and footer, which the Application sets up as it is built.
        DLSMApplication()
        // The news screens' routes ask for a logged-in user.
        StandInSession.logIn("news${System.nanoTime()}@example.org")
        GlobalEventManager.refreshProductData()
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        list = Robolectric.buildActivity(NewsConsultationActivity::class.java).setup().get()
        adapter = list.mBinding.recyclerView.adapter as NewsItemAdapter
        awaitUntil { adapter.data.isNotEmpty() }
    }

    @Test
    fun listPagesThroughTheNews() {
        assertEquals((1..10).toList(), sessions())
        // Pulling up again once the refresh has settled loads the next page.
        awaitUntil { list.mBinding.refreshLayout.autoLoadMore() }
        awaitUntil { adapter.data.size > 10 }
        assertEquals((1..20).toList(), sessions())
    }

    @Test
    fun searchNarrowsTheListToThePickedSymbol() {
        list.mBinding.searchLayout.performClick()
        awaitUntil { shadowOf(list).peekNextStartedActivityForResult() != null }
        val request = shadowOf(list).nextStartedActivityForResult
        val search = Robolectric.buildActivity(MarketSearchActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(R.id.edSearch).setText("XAU")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val symbols = search.findViewById<RecyclerView>(R.id.rvSearch)
        layOut(symbols)
        symbols.getChildAt(0).performClick()
        shadowOf(list).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        awaitUntil { adapter.data.all { it.productNameList == listOf("XAUUSD") } }
        assertEquals(listOf(4, 12, 20, 28, 36), sessions())
    }

    @Test
    fun itemOpensWithItsProductsAtLivePrices() {
        SocketManager.getInstance().subscribeMarketEvents()
        layOut(list.mBinding.recyclerView)
        list.mBinding.recyclerView.getChildAt(1).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil { app.peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals(adapter.data[0].title, detail.mBinding.newsTitle.text.toString())

        val products = detail.mBinding.productList
        assertEquals(adapter.data[0].productNameList, (products.adapter as NewsProductAdapter).data.map { it.symbol })
        val bid = { layOut(products); products.getChildAt(0).findViewById<TextView>(R.id.tvSell).text.toString() }
        val first = bid()
        awaitUntil { bid() != first }

        products.getChildAt(0).performClick()
        awaitUntil { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(FutureDetailActivity::class.java.name, next.component!!.className)
        assertEquals(adapter.data[0].productNameList!![0], next.getStringExtra("symbolName"))
    }

    @Test
    fun symbolNewsTabShowsItsRowsWithThisYearsDates() {
        AppInitHelper.setupStateViews() // the state layout's loading animation, as the start sets it
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = NewsInformationFragment.create("EURUSD")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        awaitUntil { tab.newAdapter.data.isNotEmpty() }
        layOut(host.window.decorView)
        val first = tab.mBinding.recyclerView.getChildAt(0)
        assertTrue(first.height > 0)
        val date = DataBindingUtil.getBinding<AbstractLabeledImageBinding>(first)!!.primaryText.text.toString()
        assertTrue(date, date.startsWith(Year.now().toString()))
    }

    @Test
    fun itemLoadedByIdShowsWithItsProducts() {
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, Intent().putExtra("newsId", "news-4")).setup().get()
        awaitUntil { detail.mBinding.newsTitle.text.isNotEmpty() }
        assertEquals("XAUUSD eases in session 4", detail.mBinding.newsTitle.text.toString())
        assertEquals(listOf("XAUUSD"), (detail.mBinding.productList.adapter as NewsProductAdapter).data.map { it.symbol })
    }

    @Test
    fun analystViewShowsItsParagraphsWithoutProducts() {
        val view = """{"title":"XAUUSD over the last day","author":"Analytics","dateTime":1765000000,"paragraphs":["Up 1%","Range 2%"]}"""
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, Intent().putExtra("type", 1).putExtra("mainData", view)).setup().get()
        assertEquals("XAUUSD over the last day", detail.mBinding.newsTitle.text.toString())
        assertEquals("Up 1%\nRange 2%", detail.mBinding.newsContent.text.toString())
        assertEquals(android.view.View.GONE, detail.mBinding.productList.visibility)
    }
}
