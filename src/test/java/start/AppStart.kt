package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.prefs.ShadowMMKV
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import trade.markets.dlsm.activity.StartActivity
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Starts the app as a device would: the manifest's Application, then the launcher StartActivity,
 * against the backend stand-in on this machine, following each screen the app opens for
 * `start.seconds` (default 20). Each screen's visible texts are printed and its picture is saved
 * under target/start/; `start.tap` names a view id to tap on each screen that has it. What the app
 * stores is kept in target/start/mmkv.bin for the next run; without that file a run is a first
 * install. Run with `mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val out = File("target/start").apply { mkdirs() }
    private val saved = File(out, "mmkv.bin")

    @Test
    fun start() {
        // Before the Application starts, as a device that ran the app before has them: an ANDROID_ID,
        // and the domain list the app cached (AppCacheStore.domainUrls), here naming the stand-in.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // What the app stored on the last run (MMKV's files on a device); none on a first install.
        if (saved.exists()) ObjectInputStream(saved.inputStream()).use { @Suppress("UNCHECKED_CAST") ShadowMMKV.store.putAll(it.readObject() as Map<String, Any>) }
        ShadowMMKV.store["domain_urls"] = BackendStandIn.start().domainListJson()
        val app = RuntimeEnvironment.getApplication()
        // A device creates the manifest's providers as the app starts, Robolectric only when asked:
        // lifecycle-process's start-up provider, with which the app hears it goes to the background.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        var screen: Activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        var shown = 0
        show(screen, ++shown)
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "20").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent?.component != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                screen = Robolectric.buildActivity(type, intent).setup().get()
                show(screen, ++shown)
            } else if (intent != null) {
                println("[start] asks for $intent (no activity here)")
            }
            Thread.sleep(50)
        }
        show(screen, ++shown)
        ObjectOutputStream(saved.outputStream()).use { it.writeObject(HashMap(ShadowMMKV.store)) }
    }

    private fun show(activity: Activity, n: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        val texts = ArrayList<String>()
        collect(root, texts)
        println("[start] $n ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$n-${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tap = System.getProperty("start.tap")?.let { activity.resources.getIdentifier(it, "id", activity.packageName) } ?: 0
        if (tap != 0) activity.findViewById<View>(tap)?.let { println("[start] taps ${System.getProperty("start.tap")}"); it.performClick() }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
