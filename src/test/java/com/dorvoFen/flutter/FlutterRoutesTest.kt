package com.dorvoFen.flutter

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brilaria.web.WebViewActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * Pages the Flutter side hands back to native code, as the engine hands them: a route name with
 * its arguments, opened for a result from the Flutter page on top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlutterRoutesTest {

    @After
    fun tearDown() {
        Router.getInstance().destroy()
    }

    @Test
    fun nativeRouteFromFlutterOpensItsPageForAResult() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app)
        FlutterBoost.g().k(app, object : FlutterBoostDelegate {
            override fun a(options: FlutterBoostRouteOptions) {}
            override fun b(options: FlutterBoostRouteOptions) = FlutterNavigation.handleNativePage(options)
        }, null)
        val flutterPage = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FlutterNavigation.handleNativePage(FlutterBoostRouteOptions.Builder().pageName(FlutterNavigation.WEB_EVENT)
            .arguments(mapOf("webUrl" to "https://h5.example/help", "webTitle" to "Help")).requestCode(7).build())
        var started = shadowOf(flutterPage).nextStartedActivityForResult
        repeat(250) {
            if (started != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(flutterPage).nextStartedActivityForResult
        }
        assertEquals(WebViewActivity::class.java.name, started.intent.component?.className)
        assertEquals("https://h5.example/help", started.intent.getStringExtra("webUrl"))
        assertEquals(7, started.requestCode)
    }
}
