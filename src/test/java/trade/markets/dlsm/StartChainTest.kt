package trade.markets.dlsm

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import app.prefs.ShadowMMKV
import app.api.PredictionApi
import backend.BackendStandIn
import com.belrovio.http.BaseHttpApi
import eventbus.EventBusChannels
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selraren.business.socket.SocketManager
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import pageradapter.MainPagerAdapter
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import store.SymbolCache
import trade.markets.login.viewmodel.LoginViewModel
import trade.markets.markets.StandInApp
import trade.markets.message.notify.NotifyView
import trade.markets.profile.StandInSession
import user.UserManager
import trade.markets.dlsm.activity.GuideActivity
import trade.markets.dlsm.activity.MainActivity
import trade.markets.dlsm.activity.SplashActivity
import trade.markets.dlsm.activity.StartActivity

/**
 * The start from the manifest's Application and launcher: Start → Splash → Guide (first run) → Main,
 * whose tabs switch in turn; then the socket through a login and a spell in the background.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartChainTest {
    @Before
    fun setUp() {
        // Set before the Application starts (lazily, with the first activity), as AppStart does.
        ShadowMMKV.store.clear()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        ShadowMMKV.store["domain_urls"] = BackendStandIn.start().domainListJson()
    }

    /** Runs the main looper until an activity is started, then builds it. */
    private fun next(expected: Class<out Activity>): ActivityController<out Activity> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = app.nextStartedActivity
            if (intent != null) {
                assertEquals(expected.name, intent.component!!.className)
                return Robolectric.buildActivity(expected, intent).setup()
            }
            assertTrue("nothing started", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun firstRunGoesThroughTheGuideToTheMainScreen() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(SplashActivity::class.java)
        val guide = next(GuideActivity::class.java).get()
        guide.findViewById<android.view.View>(R.id.skipTv).performClick()
        val main = next(MainActivity::class.java).get()
        assertEquals(3, main.findViewById<ViewPager2>(R.id.mainVp).adapter!!.itemCount)
        // The tab bar starts as selectTab(0) leaves it: Home's selected art and title colour, the others' normal ones.
        assertEquals(listOf(R.drawable.ic_tab_home_selected, R.drawable.ic_tab_markets_normal, R.drawable.ic_tab_trade_normal).map { main.getDrawable(it)!!.constantState },
            listOf(R.id.ivHome, R.id.ivMarkets, R.id.ivTrade).map { main.findViewById<ImageView>(it).drawable?.constantState })
        assertEquals(listOf(R.color.color_1D2029, R.color.color_999B9F, R.color.color_999B9F).map { main.getColor(it) },
            listOf(R.id.tvHome, R.id.tvMarkets, R.id.tvTrade).map { main.findViewById<TextView>(it).currentTextColor })
        assertEquals(false, AppPrefs.firstInstall)
    }

    /** Drawn as the start draws: Robolectric marks the windows shown only then, and a hidden icon does not animate. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun laterRunsGoStraightToTheMainScreenWhoseTabsSwitchInTurn() {
        ShadowMMKV.store["app_first_install"] = false
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(SplashActivity::class.java)
        val main = next(MainActivity::class.java).get()
        StandInSession.logIn("tabs@example.org")
        val pager = main.findViewById<ViewPager2>(R.id.mainVp)
        val tabs = listOf(Triple(R.id.tabMarkets, R.id.ivMarkets, 1), Triple(R.id.tabTrade, R.id.ivTrade, 2),
            Triple(R.id.tabHome, R.id.ivHome, 0), Triple(R.id.tabMarkets, R.id.ivMarkets, 1))
        for ((tab, icon, page) in tabs) {
            main.findViewById<View>(tab).performClick()
            assertEquals(page, pager.currentItem)
            // The next tap waits for the page and for the tab icon's animation, played once to its end.
            awaitWithClock {
                val gif = main.findViewById<ImageView>(icon).drawable as? GifDrawable
                (pager.adapter as MainPagerAdapter).getFragment(page)!!.isResumed &&
                    gif != null && !gif.isRunning && gif.frameIndex == gif.frameCount - 1
            }
        }
    }

    /** Runs the main looper with its clock following real time (the icons' frames are timed) until [done]. */
    private fun awaitWithClock(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The socket is connected and a EURUSD tick newer than the last one the app had has come in (the screen laid out as it shows). */
    private fun awaitTicks(screen: Activity) {
        val last = SymbolCache.getSymbolInfo("EURUSD")?.datetimeUtc
        StandInApp.awaitUntil {
            StandInApp.layOut(screen.window.decorView)
            SocketManager.getInstance().isConnected && SymbolCache.getSymbolInfo("EURUSD")?.datetimeUtc.let { it != null && it != last }
        }
    }

    @Test
    fun theSocketComesBackAfterALoginAndAfterTheBackground() {
        ShadowMMKV.store["app_first_install"] = false
        // A device creates the manifest's providers as the app starts, Robolectric only when asked:
        // lifecycle-process's start-up provider, with which ProcessLifecycleOwner follows the screens.
        RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screens = listOf(Robolectric.buildActivity(StartActivity::class.java).setup(), next(SplashActivity::class.java), next(MainActivity::class.java))
        val main = screens.last().get()
        main.findViewById<android.view.View>(R.id.tabMarkets).performClick()
        awaitTicks(main)
        StandInSession.logIn("lea@example.org")
        LoginViewModel().onLoginSuccess(UserManager.getUserInfo()!!)
        awaitTicks(main)
        BackendStandIn.start().announce("Maintenance", "Trading pauses at 22:00", "dlsm://profile/accountList")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager)
        StandInApp.awaitUntil { windows.views.any { it is NotifyView } }
        // An order opened on the user's account comes back as an order update of the positions ("1").
        val updates = ArrayList<String>()
        EventBusChannels.observeOrderUpdateForever { updates += it }
        val order = """{"symbol":"EURUSD","cmdType":0,"volume":"0.10"}""".toRequestBody("application/json".toMediaType())
        runBlocking { BaseHttpApi.instance.create(PredictionApi::class.java).openTrade(order) }
        StandInApp.awaitUntil { "1" in updates }

        // Every screen stopped: the app is in the background (ProcessLifecycleOwner tells it 700 ms later).
        screens.forEach { it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(SocketManager.getInstance().isConnected)
        screens.last().start().resume()
        awaitTicks(main)
    }
}
