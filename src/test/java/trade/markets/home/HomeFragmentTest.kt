package trade.markets.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.databinding.BaseFuturesBinding
import app.liveevent.ProductEvents
import app.liveevent.UserEvents
import app.prefs.ShadowMMKV
import backend.BackendStandIn
import com.belrovio.base.BaseApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selraren.business.bean.SocketDataBeanItem
import eventbus.EventBusChannels
import livedata.StringLiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import trade.markets.home.adapter.CollectListAdapter
import trade.markets.profile.StandInSession
import trade.markets.markets.StandInApp.layOut
import trade.markets.home.fragment.HomeFragment
import trade.markets.home.fragment.HomeFuturesFragment
import trade.markets.home.viewmodel.HomeViewModel
import trade.markets.home.weight.HomeGuideView
import trade.markets.login.activity.LoginActivity
import androidx.viewpager2.widget.ViewPager2
import app.result.Result2
import com.dorvoFen.initApp.AppInitHelper
import com.idlefish.flutterboost.FlutterBoost
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.runBlocking
import message.MessageServiceHolder
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import pageradapter.MainPagerAdapter
import trade.markets.community.activity.CommunityActivity
import trade.markets.community.activity.CommunityChooseOrderActivity
import trade.markets.dlsm.activity.MainActivity
import trade.markets.dlsm.anchorTask.AnchorTaskFlutter
import trade.markets.message.notify.NotifyView
import trade.markets.message.push.PushMsgManager
import user.UserManager
import java.math.BigDecimal

/**
 * The Home tab against the backend stand-in: its ads, onboarding step, top bar, watchlist, movers
 * and unread count, which follows arriving notices; the profile it loads again moves the onboarding
 * step and the community's share on after a live-account application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HomeFragmentTest {
    /**
     * Started anew by setUp for each test; the helpers build every route from its base URL.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Replaced on each show call; userCentreOpensTheDrawer uses it as the lifecycle owner of its
     * observer.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        backend = StandInSession.start()
    }

    /**
     * Posts a JSON body synchronously on the test thread and parses the reply as a JSON object.
     * The token, when given, goes unchanged into the Authorization header.
     */
    private fun call(route: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + route).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
    }

    private fun logIn() = StandInSession.logIn("home${System.nanoTime()}@example.org")

    /**
     * Each of up to 200 rounds drains the main looper and then tests the condition, sleeping 25 ms
     * between rounds. That allows about 5 s of wall time for backend threads, after which the test
     * fails with an AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Builds a new host activity on every call, then commits the fragment synchronously into the
     * content frame so that its view and binding exist on return.
     */
    private fun <T : androidx.fragment.app.Fragment> show(fragment: T): T {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun home() = show(HomeFragment()).also { home -> waitFor { home.binding.viewStubGuide.isInflated || home.binding.viewStubBanner.isInflated } }

    private fun futures(type: Int) = show(HomeFuturesFragment.newInstance(type))

    /**
     * The symbols the adapter holds, in its order, whether or not their rows are attached.
     */
    private fun rows(binding: BaseFuturesBinding) =
        (binding.rvSymbol.adapter as CollectListAdapter).data.map { it.symbol }

    /** Whether a row on screen shows its tick box. */
    private fun boxShown(binding: BaseFuturesBinding): Boolean {
        // Rows must be laid out before they exist as children, and only the attached children are
        // checked.
        layOut(binding.rvSymbol)
        return (0 until binding.rvSymbol.childCount).any { binding.rvSymbol.getChildAt(it).findViewById<CheckBox>(R.id.checkbox).visibility == View.VISIBLE }
    }

    /**
     * Searches depth first in child order and returns the first ImageView found, the view itself
     * included, or null when the tree has none.
     */
    private fun firstImage(view: View): View? = if (view is android.widget.ImageView) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstImage(g.getChildAt(it)) } }

    private fun dialogClicks() = call("ad/manage/list", """{"adType":[4]}""")
        .getAsJsonArray("data")[0].asJsonObject["clickCount"].asInt

    @Test
    fun bannersFloatingAdAndDialogShowAndADialogTapIsCounted() {
        val binding = home().binding
        assertTrue(binding.viewStubBanner.isInflated)
        assertEquals(View.VISIBLE, binding.ivDrag.visibility)
        waitFor { binding.mAdDialogView.visibility == View.VISIBLE }
        // Read before the tap, so that the later wait can expect exactly one more click (for
        // example 3 becomes 4).
        val clicks = dialogClicks()
        firstImage(binding.mAdDialogView.findViewById(com.dorvoFen.R.id.adBanner))!!.performClick()
        waitFor { dialogClicks() == clicks + 1 }
        assertEquals(View.GONE, binding.mAdDialogView.visibility)
    }

    @Test
    fun loggedOutOnboardingStepLeadsToLogin() {
        // Built directly rather than through a fragment, with no one logged in, so refresh shows
        // the logged-out step.
        val guide = HomeGuideView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        guide.refresh()
        assertEquals("Login or register", guide.findViewById<TextView>(R.id.tvControls).text.toString())
        guide.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun userCentreOpensTheDrawer() {
        val binding = home().binding
        var drawer: Boolean? = null
        // The drawer is driven by this shared LiveData, so the tap is seen through the value it
        // posts.
        StringLiveData.visible.observe(host) { drawer = it }
        binding.ivUserCenter.performClick()
        waitFor { drawer == true }
    }

    @Test
    fun watchlistCollectsTheTickedSuggestionsEachTimeTheyShow() {
        val token = logIn()
        HomeViewModel().loadProducts()
        // The watchlist fragment builds its suggestions from SymbolCache, so the cache must be
        // filled before the fragment exists.
        waitFor { SymbolCache.getSymbols().isNotEmpty() }
        val binding = futures(HomeFuturesFragment.TYPE_WATCHLIST).binding
        // A new user has an empty watchlist, so five suggestions show, each starting ticked.
        waitFor { rows(binding).size == 5 }
        val suggested = rows(binding)
        val boxes = { layOut(binding.rvSymbol); (0 until 5).map { binding.rvSymbol.getChildAt(it).findViewById<CheckBox>(R.id.checkbox) } }
        // Each click toggles a box, so the first three are unticked and two stay ticked; Buy then
        // collects those two, leaving suggested.drop(3) as the two-symbol watchlist.
        boxes().take(3).forEach { it.performClick() }
        binding.tvBuy.performClick()
        waitFor { rows(binding) == suggested.drop(3) }
        assertEquals("Change", binding.tvBuy.text.toString())
        assertFalse(boxShown(binding)) // a watchlist shows no tick boxes
        // Both taken off again (the symbol page's star): the suggestions show anew, each box ticked as collecting counts it.
        suggested.drop(3).forEach { call("symbol/collect", """{"symbol":"$it"}""", token) }
        ProductEvents.postCollectChange()
        waitFor { rows(binding) == suggested }
        assertTrue(boxes().all { it.isChecked && it.visibility == View.VISIBLE })
        // Unticking one of the five and tapping Buy collects the other four, so the rows become
        // suggested.drop(1).
        boxes()[0].performClick()
        binding.tvBuy.performClick()
        waitFor { rows(binding) == suggested.drop(1) }
    }

    @Test
    fun moversFollowThePrices() {
        HomeViewModel().loadProducts()
        waitFor { SymbolCache.getSymbols().isNotEmpty() }
        val binding = futures(HomeFuturesFragment.TYPE_GAINERS).binding
        waitFor { rows(binding).isNotEmpty() }
        // Movers lists show no tick boxes, just like a watchlist.
        assertFalse(boxShown(binding))
        // Taken from the last row, so that a rise to the top proves that the list is sorted again
        // on the price event.
        val last = SymbolCache.getSymbolInfo(rows(binding).last())!!
        // Setting the bid to twice the open is a 100% rise: an open of 1.25 becomes a bid of 2.50.
        // The test expects this row to lead afterwards.
        last.bid = (BigDecimal(last.open) * BigDecimal(2)).toPlainString()
        EventBusChannels.postPriceCompression(SocketDataBeanItem(last.symbol, null, last.bid, null, null, 0, 0))
        waitFor { rows(binding).first() == last.symbol }
    }

    @Test
    fun unreadCountFollowsTheStandInsMessages() {
        val token = logIn()
        val binding = home().binding
        // A new user starts with no unread messages, so the count is hidden.
        waitFor { binding.tvMsgCount.visibility == View.GONE }
        call("trade/open", """{"symbol":"${SymbolCache.getSymbols().first().symbol}","cmdType":0,"volume":"0.01"}""", token)
        UserEvents.postUnreadMessage(true)
        waitFor { binding.tvMsgCount.text.toString() == "1" && binding.llSwitcher.visibility == View.VISIBLE }
    }

    /** The main screen, logged in, and its Home tab. */
    private fun mainHome(): Pair<ActivityController<MainActivity>, HomeFragment> {
        // The full main activity is built here, so its pager creates the Home fragment at position
        // 0 together with the view model it shares.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val pages = main.get().findViewById<ViewPager2>(trade.markets.dlsm.R.id.mainVp).adapter as MainPagerAdapter
        return main to pages.getFragment(0) as HomeFragment
    }

    @Test
    fun twoNoticesRaiseTheUnreadCountAndReadingOneLowersIt() {
        logIn()
        // The Flutter engine the start sets up: a push's event and the notice's page go through it.
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        val (main, home) = mainHome()
        val count = home.binding.tvMsgCount
        waitFor { home.viewModel.getMessages().value is Result2.Success<*> }
        // Unread messages may already exist; a hidden count is taken as zero, and the later checks
        // are relative to this value.
        val before = if (count.visibility == View.VISIBLE) count.text.toString().toInt() else 0
        val service = MessageServiceHolder.getService()!!
        listOf("Maintenance", "Holiday hours").forEach { backend.announce(it, "Trading pauses at 22:00", "dlsm://profile/accountList") }
        // Each arrives as a push does.
        runBlocking { service.getMessageFilter()() }.data!!.takeLast(2).forEach {
            PushMsgManager.handleNotify(NotifyBean(it.title, it.content, it.id, null, null, 4, null, null, null, null, 1, "dlsm://profile/accountList", null, null, null))
        }
        // With before = 0 the count must read "2"; with before = 3 it must read "5".
        waitFor { count.text.toString() == "${before + 2}" }
        // The notice views sit in the window manager rather than in the activity's layout; the
        // last one added is tapped.
        Shadow.extract<ShadowWindowManagerImpl>(main.get().windowManager).views.filterIsInstance<NotifyView>().last().performClick()
        // Reading one notice on the server lowers the summed unread count to before + 1, and the
        // screen shows this only after it resumes.
        waitFor { runBlocking { service.getMessageHandler(true)() }.data!!.sumOf { it.count } == before + 1 }
        main.pause().resume() // back from the notice's page
        waitFor { count.text.toString() == "${before + 1}" }
    }

    @Test
    fun aLiveAccountAppliedForMovesTheHomeStepAndTheCommunityShareOn() {
        val token = logIn()
        val (main, home) = mainHome()
        // The step text is read only after both the profile and the Home content have loaded, so
        // that it reflects the profile before the application.
        waitFor { home.viewModel.getProfile().value is Result2.Success<*> && (home.binding.viewStubGuide.isInflated || home.binding.viewStubBanner.isInflated) }
        val step = home.requireView().findViewById<TextView>(R.id.tvControls)
        val open = step.text.toString()
        assertTrue(open.isNotEmpty())
        call("open/account/front/tradingAccounts/create", """{"leverage":100}""", token)
        main.pause().resume() // back from the application page
        // The value that the reloaded profile stores for openAccount after the account is created.
        waitFor { UserManager.getUserInfo()!!.openAccount == 2 }
        assertTrue(step.text.toString() != open)

        // Sets up the state views again before CommunityActivity is built.
        AppInitHelper.setupStateViews()
        val community = Robolectric.buildActivity(CommunityActivity::class.java).setup().get()
        community.findViewById<View>(trade.markets.community.R.id.slShare).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.nextStartedActivity?.component?.className == CommunityChooseOrderActivity::class.java.name }
    }

    @Test
    fun redDotSetBeforeTheViewExistsShows() {
        val home = HomeFragment()
        // The flag is set while the fragment has no view; the assert checks that it is applied
        // once the binding exists.
        home.setRedDotVisible(true)
        assertEquals(View.VISIBLE, show(home).binding.redDot.visibility)
    }
}
