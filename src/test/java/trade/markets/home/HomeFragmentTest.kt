package trade.markets.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import trade.markets.home.fragment.HomeFragment
import trade.markets.home.fragment.HomeFuturesFragment
import trade.markets.home.viewmodel.HomeViewModel
import trade.markets.home.weight.HomeGuideView
import trade.markets.login.activity.LoginActivity
import java.math.BigDecimal

/**
 * The Home tab against the backend stand-in: its ads, onboarding step, top bar, watchlist, movers
 * and unread count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HomeFragmentTest {
    private lateinit var backend: BackendStandIn
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        backend = StandInSession.start()
    }

    private fun call(route: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + route).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
    }

    private fun logIn() = StandInSession.logIn("home${System.nanoTime()}@example.org")

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun <T : androidx.fragment.app.Fragment> show(fragment: T): T {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun home() = show(HomeFragment()).also { home -> waitFor { home.binding.viewStubGuide.isInflated || home.binding.viewStubBanner.isInflated } }

    private fun futures(type: Int) = show(HomeFuturesFragment.newInstance(type))

    private fun rows(binding: BaseFuturesBinding) =
        (binding.rvSymbol.adapter as CollectListAdapter).data.map { it.symbol }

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
        val clicks = dialogClicks()
        firstImage(binding.mAdDialogView.findViewById(com.dorvoFen.R.id.adBanner))!!.performClick()
        waitFor { dialogClicks() == clicks + 1 }
        assertEquals(View.GONE, binding.mAdDialogView.visibility)
    }

    @Test
    fun loggedOutOnboardingStepLeadsToLogin() {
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
        StringLiveData.visible.observe(host) { drawer = it }
        binding.ivUserCenter.performClick()
        waitFor { drawer == true }
    }

    @Test
    fun watchlistSuggestsSymbolsToCollectThenListsTheCollectedOnes() {
        val token = logIn()
        HomeViewModel().loadProducts()
        waitFor { SymbolCache.getSymbols().isNotEmpty() }
        val binding = futures(HomeFuturesFragment.TYPE_WATCHLIST).binding
        waitFor { rows(binding).size == 5 }
        val suggested = rows(binding)
        binding.tvBuy.performClick()
        waitFor { binding.tvBuy.text.toString() == "Change" }
        assertEquals(suggested, rows(binding))
        call("symbol/collect", """{"symbol":"${suggested[0]}"}""", token)
        ProductEvents.postCollectChange()
        waitFor { rows(binding) == suggested.drop(1) }
    }

    @Test
    fun moversFollowThePrices() {
        HomeViewModel().loadProducts()
        waitFor { SymbolCache.getSymbols().isNotEmpty() }
        val binding = futures(HomeFuturesFragment.TYPE_GAINERS).binding
        waitFor { rows(binding).isNotEmpty() }
        val last = SymbolCache.getSymbolInfo(rows(binding).last())!!
        last.bid = (BigDecimal(last.open) * BigDecimal(2)).toPlainString()
        EventBusChannels.postPriceCompression(SocketDataBeanItem(last.symbol, null, last.bid, null, null, 0, 0))
        waitFor { rows(binding).first() == last.symbol }
    }

    @Test
    fun unreadCountFollowsTheStandInsMessages() {
        val token = logIn()
        val binding = home().binding
        waitFor { binding.tvMsgCount.visibility == View.GONE }
        call("trade/open", """{"symbol":"${SymbolCache.getSymbols().first().symbol}","cmdType":0,"volume":"0.01"}""", token)
        UserEvents.postUnreadMessage(true)
        waitFor { binding.tvMsgCount.text.toString() == "1" && binding.llSwitcher.visibility == View.VISIBLE }
    }

    @Test
    fun redDotSetBeforeTheViewExistsShows() {
        val home = HomeFragment()
        home.setRedDotVisible(true)
        assertEquals(View.VISIBLE, show(home).binding.redDot.visibility)
    }
}
