package trade.markets.dlsm

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import app.prefs.ShadowMMKV
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import trade.markets.dlsm.activity.GuideActivity
import trade.markets.dlsm.activity.MainActivity
import trade.markets.dlsm.activity.SplashActivity
import trade.markets.dlsm.activity.StartActivity

/** The start from the manifest's Application and launcher: Start → Splash → Guide (first run) → Main. */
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

    @Test
    fun laterRunsGoStraightToTheMainScreen() {
        ShadowMMKV.store["app_first_install"] = false
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(SplashActivity::class.java)
        next(MainActivity::class.java)
    }
}
