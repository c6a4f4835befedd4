package trade.markets.dlsm

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import app.prefs.ShadowMMKV
import backend.BackendStandIn
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertEquals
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
import trade.markets.dlsm.activity.GuideActivity
import trade.markets.dlsm.activity.MainActivity
import trade.markets.dlsm.activity.SplashActivity
import trade.markets.dlsm.activity.StartActivity
import trade.markets.profile.StandInSession
import java.time.Duration

/**
 * The start from the manifest's Application and launcher: Start → Splash → Guide (first run) → Main,
 * whose tabs switch in turn.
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
    private fun next(expected: Class<out Activity>): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = app.nextStartedActivity
            if (intent != null) {
                assertEquals(expected.name, intent.component!!.className)
                return Robolectric.buildActivity(expected, intent).setup().get()
            }
            assertTrue("nothing started", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun firstRunGoesThroughTheGuideToTheMainScreen() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(SplashActivity::class.java)
        val guide = next(GuideActivity::class.java)
        guide.findViewById<android.view.View>(R.id.skipTv).performClick()
        val main = next(MainActivity::class.java)
        assertEquals(3, main.findViewById<ViewPager2>(R.id.mainVp).adapter!!.itemCount)
        assertEquals(false, AppPrefs.firstInstall)
    }

    /** Drawn as the start draws: Robolectric marks the windows shown only then, and a hidden icon does not animate. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun laterRunsGoStraightToTheMainScreenWhoseTabsSwitchInTurn() {
        ShadowMMKV.store["app_first_install"] = false
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(SplashActivity::class.java)
        val main = next(MainActivity::class.java)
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
}
