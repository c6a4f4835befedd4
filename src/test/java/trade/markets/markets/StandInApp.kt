package trade.markets.markets

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.network.HeaderInterceptor
import app.text.AppCacheStore
import app.ui.binding.inWindow
import backend.BackendStandIn
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.initApp.SocketConfigProvider
import com.selraren.business.socket.SocketManager
import com.tencent.mmkv.MMKV
import handler.BusinessCodeHandler
import app.prefs.ShadowMMKV
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The markets tests' host: the app's HTTP and socket pointed at the backend stand-in, as the start does. */
object StandInApp {
    fun connect(): BackendStandIn {
        ShadowMMKV.store.clear()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app) {}
        // A device has an ANDROID_ID, which the device id headers read; the JVM host has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val backend = BackendStandIn.start()
        AppCacheStore.domainUrls = backend.domainListJson()
        useApi(backend.baseUrl())
        SocketManager.getInstance().setConfigProvider(SocketConfigProvider.getInstance())
        // A new socket: the one an earlier test left (its url, token, handlers and listener) is closed.
        SocketManager.getInstance().setListener(null)
        SocketManager.getInstance().close()
        return backend
    }

    /** The app's HTTP API pointed at [baseUrl], with the app's headers, as the start sets it. */
    fun useApi(baseUrl: String) = BaseHttpApi.instance.init(HeaderInterceptor(), object : BusinessCodeHandler {
        override fun handleBusinessError(baseResult: BaseResult<*>) {}
    }, baseUrl)

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** A finger's tap on the middle of [view] where its window shows it: it reaches the view there that listens. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = view.inWindow()
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether a picture the app uploaded reads: few of its pixels are dark, so its texts lie on a light background. */
    fun readsOnLight(jpeg: ByteArray): Boolean {
        val picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        return pixels.count { Color.luminance(it) < 0.2f } < pixels.size / 4
    }

    /** Runs the main looper until [condition] holds (HTTP and socket answers arrive on other threads). */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
