package trade.markets.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.ShadowMMKV
import app.text.translate
import com.belrovio.base.BaseApplication
import com.selraren.business.manager.global.repo.ProductRepository
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import trade.markets.home.R
import trade.markets.home.adapter.MarketSearchListAdapter
import trade.markets.markets.StandInApp
import trade.markets.profile.StandInSession
import trade.markets.markets.StandInApp.awaitUntil
import trade.markets.markets.StandInApp.layOut
import java.time.Duration

/**
 * The search screen against the backend stand-in: typing filters the cached products, the star
 * collects a product for the logged-in user, and in pick mode a tap returns the product's entityId.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MarketSearchActivityTest {

    @Before
    fun setUp() {
        StandInApp.connect()
        assertTrue(runBlocking { ProductRepository.refreshProducts() }.getOrThrow())
    }

    @Test
    fun searchFindsAProductAndCollectsItWhenLoggedIn() {
        // The nanoTime suffix gives a user with no collected products, so the starred list can
        // later equal exactly GBPUSD.
        StandInSession.logIn("ann${System.nanoTime()}@example.org")
        val screen = Robolectric.buildActivity(MarketSearchActivity::class.java).setup()
        val activity = screen.get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearch)
        val adapter = list.adapter as MarketSearchListAdapter
        // Waits for two loads: the user's starred symbols (null until they arrive) and more than
        // one product row.
        awaitUntil { adapter.starredSymbols != null && adapter.data.size > 1 }

        activity.findViewById<android.widget.EditText>(R.id.edSearch).setText("gbp")
        // Advances the main looper clock by 400 ms, so filtering that is posted with a delay after
        // the text changes has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The query matches regardless of case: "gbp" leaves only GBPUSD.
        assertEquals(listOf("GBPUSD"), adapter.data.map { it.symbol })

        // The row must be laid out before its star view can be found and tapped.
        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.ivStar).performClick()
        awaitUntil { adapter.starredSymbols!!.contains("GBPUSD") }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.belrovio.R.id.tvContent)
        assertEquals(translate("collection_successful"), toast.text.toString())
        // The stand-in now lists it for this user, as a new screen reads it; a closed screen stops
        // observing the collect bus, which the next tests post on.
        screen.destroy()
        val again = Robolectric.buildActivity(MarketSearchActivity::class.java).setup()
        val againAdapter = again.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearch).adapter as MarketSearchListAdapter
        awaitUntil { againAdapter.starredSymbols == listOf("GBPUSD") }
        again.destroy()
    }

    @Test
    fun pickModeReturnsTheEntityId() {
        // With searchSource 1 the screen picks a product for its caller instead of opening one.
        val intent = Intent(RuntimeEnvironment.getApplication(), MarketSearchActivity::class.java).putExtra("searchSource", 1)
        val screen = Robolectric.buildActivity(MarketSearchActivity::class.java, intent).setup()
        val activity = screen.get()
        activity.findViewById<android.widget.EditText>(R.id.edSearch).setText("XAU")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearch)
        layOut(list)
        // A tap on the row finishes at once; no waiting is needed before the asserts.
        list.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("XAUUSD", shadowOf(activity).resultIntent.getStringExtra("entityId"))
        screen.destroy()
    }
}
