package com.dorvoFen.flutter

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brilaria.web.WebViewActivity
import com.dorvoFen.base.TransparencyPageActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import router.Router
import trade.markets.dlsm.anchorTask.AnchorTaskFlutter

/**
 * Flutter routes open in the Flutter container, which Back closes, and the native routes the engine
 * hands back (a route name with its arguments) open their pages for a result from the page on top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlutterRoutesTest {

    @After
    fun tearDown() {
        Router.getInstance().destroy()
    }

    /** The next page [host] starts for a result, once ARouter's threads have handed it over. */
    private fun startedFrom(host: FragmentActivity): ShadowActivity.IntentForResult? {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(host).nextStartedActivityForResult?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun flutterRouteOpensItsContainerAndANativeRouteHandedBackOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app)
        FlutterBoost.instance().setup(app, AnchorTaskFlutter.FlutterBoostListener(), null)
        val flutterPage = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        FlutterNavigation.openPage(FlutterNavigation.ACCOUNT_LIST, mapOf("type" to 0))
        val container = startedFrom(flutterPage)!!
        assertEquals(TransparencyPageActivity::class.java.name, container.intent.component?.className)
        assertEquals(FlutterNavigation.ACCOUNT_LIST, container.intent.getStringExtra("url"))
        assertEquals(FlutterNavigation.REQUEST_CODE, container.requestCode)
        // Back on the page: no Dart page takes it, so the container closes, back to the page under it.
        val shown = Robolectric.buildActivity(TransparencyPageActivity::class.java, container.intent).setup().get()
        shown.onBackPressed()
        assertTrue(shown.isFinishing)

        AnchorTaskFlutter.FlutterBoostListener().pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName(FlutterNavigation.WEB_EVENT)
            .arguments(mapOf("webUrl" to "https://h5.example/help", "webTitle" to "Help")).requestCode(7).build())
        val page = startedFrom(flutterPage)!!
        assertEquals(WebViewActivity::class.java.name, page.intent.component?.className)
        assertEquals("https://h5.example/help", page.intent.getStringExtra("webUrl"))
        assertEquals(7, page.requestCode)
    }
}
