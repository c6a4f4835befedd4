/*
 * Exercises the news screens under Robolectric. Most tests use the backend that StandInSession
 * starts; the failure cases use a MockWebServer that StandInApp.useApi points the app's API at.
 * setUp logs in, waits for SymbolCache to fill and opens the news list, so every test starts with
 * its first page shown. Waits go through a local awaitUntil that moves the main looper's clock 100
 * ms on each poll. The page and serve helpers script the server's answers, and stateAround finds
 * the StateLayout around a list so its error and empty views can be checked.
 */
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
import android.view.View
import com.belrovio.customview.retryempty.StateLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The news list pages through the stand-in's items, a search narrows it to a symbol, and an item
 * opens with its products; the symbol page's news tab shows its rows, keeps its symbol when the
 * system re-creates it, and shows a failed first page, a failed next page and an empty refresh,
 * as the news and featured lists end an empty refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NewsTest {
    /**
     * Set again in setUp for each test: the news list screen and its item adapter, which sessions
     * reads.
     */
    private lateinit var list: NewsConsultationActivity
    private lateinit var adapter: NewsItemAdapter

    /** Waits with the main looper's clock running (the refresh layout starts late). */
    private fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Takes the number after the last "session " in each title, so "XAUUSD eases in session 4"
     * gives 4. toInt throws if a title has no trailing number.
     */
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
        // The cast fails at once if the list's RecyclerView holds another adapter type.
        adapter = list.mBinding.recyclerView.adapter as NewsItemAdapter
        awaitUntil { adapter.data.isNotEmpty() }
    }

    @Test
    fun listPagesThroughTheNews() {
        // The first page holds sessions 1 to 10, in order.
        assertEquals((1..10).toList(), sessions())
        // Pulling up again once the refresh has settled loads the next page.
        awaitUntil { list.mBinding.refreshLayout.autoLoadMore() }
        awaitUntil { adapter.data.size > 10 }
        // The second page of ten is appended after the first: sessions 11 to 20, with no repeats
        // and no reordering.
        assertEquals((1..20).toList(), sessions())
    }

    @Test
    fun searchNarrowsTheListToThePickedSymbol() {
        list.mBinding.searchLayout.performClick()
        // The search screen is started for a result, so the intent is read from the list's
        // started-for-result queue.
        awaitUntil { shadowOf(list).peekNextStartedActivityForResult() != null }
        val request = shadowOf(list).nextStartedActivityForResult
        // The search screen is built from the captured intent, so it gets the same extras the list
        // sent.
        val search = Robolectric.buildActivity(MarketSearchActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(R.id.edSearch).setText("XAU")
        // Moves the looper clock 400 ms so the typed text is processed before the results are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val symbols = search.findViewById<RecyclerView>(R.id.rvSearch)
        // The results must be laid out for getChildAt(0) to return a row.
        layOut(symbols)
        symbols.getChildAt(0).performClick()
        // receiveResult hands the search screen's result code and intent back to the list.
        shadowOf(list).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        awaitUntil { adapter.data.all { it.productNameList == listOf("XAUUSD") } }
        // Once every item names only XAUUSD, the sessions are 4, 12, 20, 28 and 36, every eighth
        // session from 4.
        assertEquals(listOf(4, 12, 20, 28, 36), sessions())
    }

    @Test
    fun itemOpensWithItsProductsAtLivePrices() {
        // Subscribing before the detail opens lets the product row's sell price move while the
        // test watches.
        SocketManager.getInstance().subscribeMarketEvents()
        layOut(list.mBinding.recyclerView)
        // The second child is clicked, yet the detail is compared with data[0]: the list's
        // children sit one ahead of the adapter data.
        list.mBinding.recyclerView.getChildAt(1).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil { app.peekNextStartedActivity() != null }
        // The click starts the detail through the application, so the intent is taken from the
        // application's queue.
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals(adapter.data[0].title, detail.mBinding.newsTitle.text.toString())

        val products = detail.mBinding.productList
        // The product list shows the item's productNameList, in the same order.
        assertEquals(adapter.data[0].productNameList, (products.adapter as NewsProductAdapter).data.map { it.symbol })
        // Each read lays the product list out first, so child 0 and its sell text are current.
        val bid = { layOut(products); products.getChildAt(0).findViewById<TextView>(R.id.tvSell).text.toString() }
        val first = bid()
        // Passes only once a new tick has changed the shown sell price.
        awaitUntil { bid() != first }

        products.getChildAt(0).performClick()
        awaitUntil { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(FutureDetailActivity::class.java.name, next.component!!.className)
        // Tapping the first product opens FutureDetailActivity, with that product's name as
        // symbolName.
        assertEquals(adapter.data[0].productNameList!![0], next.getStringExtra("symbolName"))
    }

    @Test
    fun symbolNewsTabShowsItsRowsWithThisYearsDates() {
        AppInitHelper.setupStateViews() // the state layout's loading animation, as the start sets it
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        // The symbol passed to create is the one whose news the tab lists.
        val tab = NewsInformationFragment.create("EURUSD")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        awaitUntil { tab.newAdapter.data.isNotEmpty() }
        layOut(host.window.decorView)
        val first = tab.mBinding.recyclerView.getChildAt(0)
        // A positive height shows the row was measured and laid out, not only attached.
        assertTrue(first.height > 0)
        val date = DataBindingUtil.getBinding<AbstractLabeledImageBinding>(first)!!.primaryText.text.toString()
        // The row's primary text is its date and must begin with the current year; the text
        // doubles as the assertion message, so a failure shows it.
        assertTrue(date, date.startsWith(Year.now().toString()))

        // The system re-creates the screen (the phone turns): the tab it restores lists the same symbol's news.
        controller.recreate()
        // After recreate, exactly one fragment must be restored; single throws otherwise, and the
        // cast checks that it is the news tab again.
        val again = controller.get().supportFragmentManager.fragments.single() as NewsInformationFragment
        awaitUntil { again.newAdapter.data.isNotEmpty() }
        // Every restored row belongs to EURUSD, so the symbol survived re-creation.
        assertTrue(again.newAdapter.data.all { it.productNameList == listOf("EURUSD") })
    }

    @Test
    fun newsTabShowsAFailedFirstPageEndsAFailedLoadMoreAndEmptiesOnAnEmptyRefresh() {
        AppInitHelper.setupStateViews()
        // Four answers in order: failure, a page of ten, failure, an empty page. Each request
        // takes the next one, so the number left marks the step reached: one left after the failed
        // load more, none after the empty refresh.
        val answers = ArrayDeque(listOf(MockResponse().setResponseCode(500), page(10), MockResponse().setResponseCode(500), page(0)))
        val server = serve { answers.removeFirst() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = NewsInformationFragment.create("EURUSD")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        layOut(host.window.decorView)
        val state = stateAround(tab.mBinding.recyclerView)
        val refresh = tab.mBinding.refreshLayout

        // The first page fails: the error shows, and its retry loads the page.
        awaitUntil { state.errorLayout.visibility == View.VISIBLE }
        state.retryShadowLayout.performClick()
        // The retry is answered by the page of ten; the wait also requires the refresh layout to
        // be idle again.
        awaitUntil { tab.newAdapter.data.size == 10 && refresh.state == RefreshState.None }
        // The next page fails: the rows stay and the footer ends.
        awaitUntil { refresh.autoLoadMore() }
        // One answer left means the failed page was requested, and RefreshState.None means the
        // footer finished instead of staying in its loading state.
        awaitUntil { answers.size == 1 && refresh.state == RefreshState.None }
        assertEquals(10, tab.newAdapter.data.size)
        // A refresh answered by an empty page ends, empties the list and shows the empty state.
        awaitUntil { refresh.autoRefresh() }
        awaitUntil { answers.isEmpty() && refresh.state == RefreshState.None }
        assertTrue(tab.newAdapter.data.isEmpty())
        // The state layout around the list now shows its empty view.
        assertEquals(View.VISIBLE, state.emptyLayout.visibility)
        server.shutdown()
    }

    @Test
    fun newsAndFeaturedListsEndARefreshAnsweredByAnEmptyPage() {
        // Built with newsSource set to 1; this is the screen the test calls featured.
        val featured = Robolectric.buildActivity(NewsConsultationActivity::class.java, Intent().putExtra("newsSource", 1)).setup().get()
        awaitUntil { featured.mBinding.recyclerView.adapter!!.itemCount > 0 }
        // From here on, every request gets an empty page, including both screens' refreshes.
        val server = serve { page(0) }
        // The list from setUp goes first, then the featured screen; each must end its refresh and
        // show its empty state.
        for (screen in listOf(list, featured)) {
            val refresh = screen.mBinding.refreshLayout
            awaitUntil { refresh.autoRefresh() }
            awaitUntil { refresh.state == RefreshState.None && stateAround(screen.mBinding.recyclerView).emptyLayout.visibility == View.VISIBLE }
        }
        // The featured screen's earlier rows are gone, not left in place.
        assertEquals(0, featured.mBinding.recyclerView.adapter!!.itemCount)
        server.shutdown()
    }

    /** A page of the news list: [size] items, with a next-page token unless it is empty. */
    private fun page(size: Int) = MockResponse().setBody("""{"code":200,"message":"success","data":{"nextPageToken":"${if (size > 0) size else ""}","analyticsDataRespList":[""" +
        (1..size).joinToString(",") { """{"title":"News $it","publishDate":1765000000,"productNameList":["EURUSD"]}""" } + "]}}")

    /** The app's API pointed at a server that gives [answer] to each request. */
    private fun serve(answer: (RecordedRequest) -> MockResponse) = MockWebServer().also { server ->
        server.dispatcher = object : Dispatcher() {
            // Every request passes through answer, so a caller can reply by order, as the scripted
            // queue does, or ignore the request.
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        // Points the app's API at this server's /app/ path.
        StandInApp.useApi(server.url("/app/").toString())
    }

    /**
     * Walks up from the view's parent and takes the nearest StateLayout; first throws if there is
     * none.
     */
    private fun stateAround(view: View) = generateSequence(view.parent) { it.parent }.filterIsInstance<StateLayout>().first().binding

    @Test
    fun itemLoadedByIdShowsWithItsProducts() {
        // Opened with only a newsId, the page has to fetch the item.
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, Intent().putExtra("newsId", "news-4")).setup().get()
        awaitUntil { detail.mBinding.newsTitle.text.isNotEmpty() }
        // news-4's title names session 4, and its single product is XAUUSD.
        assertEquals("XAUUSD eases in session 4", detail.mBinding.newsTitle.text.toString())
        assertEquals(listOf("XAUUSD"), (detail.mBinding.productList.adapter as NewsProductAdapter).data.map { it.symbol })
    }

    @Test
    fun analystViewShowsItsParagraphsWithoutProducts() {
        val view = """{"title":"XAUUSD over the last day","author":"Analytics","dateTime":1765000000,"paragraphs":["Up 1%","Range 2%"]}"""
        // No wait follows: with type 1 and mainData, the title and paragraphs are already shown
        // when setup returns.
        val detail = Robolectric.buildActivity(NewsDetailsActivity::class.java, Intent().putExtra("type", 1).putExtra("mainData", view)).setup().get()
        assertEquals("XAUUSD over the last day", detail.mBinding.newsTitle.text.toString())
        // The paragraphs are joined with a newline, in order.
        assertEquals("Up 1%\nRange 2%", detail.mBinding.newsContent.text.toString())
        // For this type the product list is hidden (GONE), not just empty.
        assertEquals(android.view.View.GONE, detail.mBinding.productList.visibility)
    }
}
