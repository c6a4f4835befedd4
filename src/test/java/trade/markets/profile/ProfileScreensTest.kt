package trade.markets.profile

import android.net.Uri
import android.widget.TextView
import app.prefs.ShadowMMKV
import app.text.translate
import com.belrovio.base.BaseApplication
import com.selraren.business.bean.ImageBean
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import trade.markets.profile.activity.AccountListActivity
import trade.markets.profile.activity.FeedBackActivity
import trade.markets.profile.activity.SettingActivity
import trade.markets.profile.adapter.DemoListAdapter
import trade.markets.profile.api.ProfileServiceImp
import user.UserManager
import java.io.File

/** The profile screens against the backend stand-in, for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProfileScreensTest {

    @Before
    fun setUp() {
        StandInSession.start()
        StandInSession.logIn("lea@example.org")
    }

    @Test
    fun drawerGreetsTheUserAndOpensSettings() {
        val host = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val drawer = ProfileServiceImp().createProfileView(host) as ProfileCenterView
        assertEquals(translate("current_account") + ":", drawer.binding.tvCurrentAccount.text.toString())
        assertEquals(5, drawer.binding.recyclerView.adapter!!.itemCount)
        drawer.binding.tvSetUp.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text.toString()

    @Test
    fun logoutClearsTheSession() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.viewModel.logout()
        StandInSession.awaitUntil { !UserManager.isLoggedIn() }
    }
}
