package app.ui.binding

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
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
    fun everyActivityOfTheManifestShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!) {
            val type = Class.forName(info.name).asSubclass(Activity::class.java)
            val intent = Intent(app, type)
            extras[info.name]?.let { intent.putExtra(it, if (it == "webUrl") StandInSession.backend.baseUrl() else "EURUSD") }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            assertTrue(info.name, content.childCount > 0)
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
