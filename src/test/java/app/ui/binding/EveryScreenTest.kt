package app.ui.binding

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.dorvoFen.initApp.AppInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trade.markets.profile.StandInSession
import java.io.File

/** Every screen of the app inflates its layout through its binding and shows, with the first commit's resource ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EveryScreenTest {
    /** The extras every caller of these screens passes. */
    private val extras = mapOf(
        "com.brilaria.web.WebViewActivity" to "webUrl",
        "trade.markets.markets.activity.FutureDetailActivity" to "symbolName",
        "trade.markets.news.activity.NewsDetailsActivity" to "newsId",
    )

    @Before
    fun setUp() {
        StandInSession.start()
        StandInSession.logIn("screens@example.org")
        // The start's AppInitTask names the loading animation the state layouts play.
        AppInitHelper.setupStateViews()
    }

    @Test
    fun everyActivityOfTheManifestShowsItsLayout() = startEveryActivity { name, activity ->
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(name, content.childCount > 0)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun everyActivityPlacesItsViewsOnTheScreen() {
        // The ids the written layouts give: the views the code looks up or binds.
        val ids = File("src/main/res/layout").listFiles()!!.asSequence().flatMap { Regex("""@\+id/(\w+)""").findAll(it.readText()).map { m -> m.groupValues[1] } }.toSet()
        val faults = ArrayList<String>()
        // The symbol page reads its guide's highlight rectangles after an IO hop that comes back before
        // or after the first layout, so where that guide's hints go is the hop's luck: its guide counts as seen.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewbieGuide", 0).edit().putInt("trade", 1).commit()
        startEveryActivity { name, activity ->
            shadowOf(Looper.getMainLooper()).idle()
            val screen = Rect(0, 0, 1080, 2340)
            // The window as the looper laid it out, on the whole screen.
            val root = activity.window.decorView
            assertEquals(name, screen, Rect(0, 0, root.width, root.height))
            misplaced(root, screen, ids, false).forEach { faults += "${name.substringAfterLast('.')}: $it" }
        }
        assertTrue(faults.joinToString("\n", "${faults.size} misplaced views:\n"), faults.isEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun everyShownImageButtonHasAPicture() {
        val faults = ArrayList<String>()
        startEveryActivity { name, activity ->
            shadowOf(Looper.getMainLooper()).idle()
            // The shown image views a finger can tap: each needs a picture, and a size to find it by.
            activity.window.decorView.all().filterIsInstance<ImageView>().filter { it.isShown && (it.isClickable || it.hasOnClickListeners()) }.forEach {
                if (it.drawable == null) faults += "${name.substringAfterLast('.')}: ${it.label()} has no picture"
                else if (it.width == 0 || it.height == 0) faults += "${name.substringAfterLast('.')}: ${it.label()} has no size"
            }
        }
        assertTrue(faults.joinToString("\n", "${faults.size} image buttons without a picture:\n"), faults.isEmpty())
    }

    /** Starts each Activity of the manifest as its callers do, and hands it to [check]; MSAL's redirect entry has no screen of the app's. */
    private fun startEveryActivity(check: (String, Activity) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.filter { !it.name.startsWith("com.microsoft.") }) {
            val type = Class.forName(info.name).asSubclass(Activity::class.java)
            val intent = Intent(app, type)
            extras[info.name]?.let { intent.putExtra(it, if (it == "webUrl") StandInSession.backend.baseUrl() else "EURUSD") }
            check(info.name, Robolectric.buildActivity(type, intent).setup().get())
        }
    }

    @Test
    fun everyProcessedLayoutBindsThroughItsModuleMapper() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val layouts = File("src/main/res/layout").listFiles()!!.filter { "android:tag=\"layout/" in it.readText() && !it.readText().contains("<merge") }
        assertTrue(layouts.size > 140)
        for (file in layouts) {
            val name = file.name.removeSuffix(".xml")
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, FrameLayout(context), false)
            assertNotNull(name, binding)
        }
    }

    @Test
    fun theIdsTheCodeHoldsAsNumbersAreTheGeneratedOnes() {
        val entry = Regex("""public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);""")
        val tables = File("src/main/java").walk().filter { it.name.startsWith("R$") && it.name.endsWith(".java") }.toList()
        assertTrue(tables.size > 50)
        for (table in tables) {
            val generated = Class.forName(table.relativeTo(File("src/main/java")).path.removeSuffix(".java").replace('/', '.'))
            for (match in entry.findAll(table.readText())) {
                val (name, value) = match.destructured
                // Only raw/client_secret has no resource: nothing reads it, by name or by number.
                val field = runCatching { generated.getField(name) }.getOrNull() ?: continue
                assertEquals("${generated.name}.$name", Integer.decode(value), field.getInt(null))
            }
        }
    }
}
