/*
 * Drives the profile screens under Robolectric, with a user logged in through StandInSession in
 * setUp. Each test builds a screen, clicks through it and checks what the screen shows, what the
 * backend recorded, or which page was started. Started pages are read with nextStarted, which
 * polls the application's started-activity queue. Tests whose pages open through Flutter
 * navigation first set up FlutterBoost with the app's listener. Waits use
 * StandInSession.awaitUntil, and the main looper's clock is moved by hand where a screen animates.
 */
package trade.markets.profile

import android.content.Intent
import android.graphics.Color
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import trade.markets.dlsm.anchorTask.AnchorTaskZendesk
import com.idlefish.flutterboost.FlutterBoost
import config.UrlConfig
import trade.markets.dlsm.activity.MainActivity
import trade.markets.dlsm.anchorTask.AnchorTaskFlutter
import trade.markets.login.activity.LoginActivity
import trade.markets.markets.StandInApp
import trade.markets.markets.activity.PredictionInfoActivity
import trade.markets.profile.dialog.LanguageSetDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.binding.ApplyAccountBinding
import androidx.databinding.DataBindingUtil
import com.belrovio.http.BaseHttpApi
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import app.prefs.AppPrefs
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
import trade.markets.profile.activity.AddAccountActivity
import trade.markets.profile.activity.ApplyRecordActivity
import trade.markets.profile.activity.FeedBackActivity
import trade.markets.profile.activity.SettingActivity
import trade.markets.profile.adapter.DemoListAdapter
import trade.markets.profile.dialog.AppUpdateDialog
import trade.markets.profile.dialog.SelectBottomDialog
import trade.markets.profile.api.ProfileServiceImp
import user.UserManager
import java.io.File

/** The profile screens against the backend stand-in, for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProfileScreensTest {
    /**
     * The logged-in user's token, which the tests pass to the backend to reach this user's data.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        StandInSession.start()
        token = StandInSession.logIn("lea@example.org")
    }

    @Test
    fun drawerGreetsTheUserAndOpensSettings() {
        val host = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // The cast fails if createProfileView returns another view type.
        val drawer = ProfileServiceImp().createProfileView(host) as ProfileCenterView
        assertEquals(translate("current_account") + ":", drawer.binding.tvCurrentAccount.text.toString())
        // The drawer grid has five entries, the same five that drawerGridOpensItsPages clicks.
        assertEquals(5, drawer.binding.recyclerView.adapter!!.itemCount)
        drawer.binding.tvSetUp.performClick()
        // The started intent is read at once without polling, so the click must start
        // SettingActivity synchronously.
        assertEquals(SettingActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun createsADemoAccountAndListsIt() {
        // Runs before the account list opens, so the list is loaded after the archive.
        StandInSession.backend.archiveDemoAccounts(token)
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        val activity = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        activity.binding.exclusiveText.performClick()
        // Reloads the list after the exclusiveText click; the wait then looks for item type 206 in
        // the first row.
        activity.viewModel.getAccountList()
        StandInSession.awaitUntil { (activity.binding.accountList.adapter as DemoListAdapter).data.firstOrNull()?.itemType == 206 }
        activity.binding.applyButton.performClick()
        // Applying changes the first row's item type to 203, and that row carries a non-empty
        // account number.
        StandInSession.awaitUntil { (activity.binding.accountList.adapter as DemoListAdapter).data.firstOrNull()?.itemType == 203 }
        assertTrue((activity.binding.accountList.adapter as DemoListAdapter).data[0].accountInfo!!.account!!.isNotEmpty())
        // Its row opens the account's details (a Flutter page) through the profile service.
        val row = { activity.binding.accountList.findViewHolderForAdapterPosition(0)?.takeIf { it.itemViewType == 203 } }
        StandInSession.awaitUntil { row() != null }
        row()!!.itemView.performClick()
        // The url extra carries the Flutter route of the account details.
        assertEquals("/accountDetails", nextStarted().getStringExtra("url"))
    }

    @Test
    fun feedbackRefusesShortTextAndSendsWithAnImage() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Submit reads as the login button does: its blue background, white text.
        assertEquals(activity.getDrawable(R.drawable.shape_0156fc_radius_8)!!.constantState, activity.binding.tvSubmit.background.constantState)
        assertEquals(Color.WHITE, activity.binding.tvSubmit.currentTextColor)
        activity.binding.tvSubmit.performClick()
        assertEquals(translate("feedback_input_tip"), toastText())
        // An empty text shows the feedback tip toast and keeps the screen open.
        assertFalse(activity.isFinishing)

        val image = File(activity.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A three-byte file in the cache directory is added as the picked image by putting its Uri
        // straight into the adapter's images.
        activity.adapter.images.add(ImageBean(Uri.fromFile(image)))
        activity.binding.feedBackContent.setText("The chart freezes after a rotation")
        activity.binding.tvSubmit.performClick()
        StandInSession.awaitUntil { activity.isFinishing }
        // The screen finishes once the feedback is sent; the backend's last feedback then holds
        // one file id for the one image.
        assertEquals(1, StandInSession.backend.lastFeedback().getAsJsonArray("fileIds").size())
    }

    @Test
    fun versionCheckOffersTheStoreVersion() {
        // The backend publishes version 99.0 before the settings screen opens.
        StandInSession.backend.publishVersion("99.0", false)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.binding.linVersion.performClick()
        // The dialog is looked up by its fragment tag, Update.
        StandInSession.awaitUntil { activity.supportFragmentManager.findFragmentByTag("Update") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("Update") as AppUpdateDialog
        assertEquals(translate("version_number") + ":99.0", dialog.binding.tvVersion.text.toString())
        // The check also records in AppPrefs that a newer version exists.
        assertTrue(AppPrefs.appNewVersionState)
        // The device's browser opens the store link (no store app here).
        val store = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        val browser = ComponentName("browser", "Browser")
        // Registers an activity that handles https VIEW intents, so the store link can resolve to
        // it.
        shadowOf(activity.packageManager).run { addActivityIfNotPresent(browser); addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }) }
        dialog.binding.tvGoUpdate.performClick()
        // The started intent's data must be exactly the store URL built from the package name.
        assertEquals(store, nextStarted().data)
    }

    @Test
    fun appliesForALiveAccountAndSeesTheApplication() {
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
        // The first entry of the picker on screen, once it is laid out.
        val first = { (ShadowDialog.getLatestDialog() as? SelectBottomDialog)?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.rvSelect)?.findViewHolderForAdapterPosition(0) }
        // homonymInfo must be loaded before the pickers are clicked.
        StandInSession.awaitUntil { activity.binding.homonymInfo != null }
        // Each picker in turn (platform, type, currency, lever) gets its first option clicked.
        for (row in activity.binding.run { listOf(selectPlatformItem, selectTypeItem, selectCurrencyItem, selectLeverItem) }) {
            row.performClick()
            StandInSession.awaitUntil { first() != null }
            first()!!.itemView.performClick()
            assertEquals(View.VISIBLE, row.visibility) // MT5's account type and currency rows stay
        }
        activity.binding.submitApplyLayout.performClick()
        // The screen finishes once the application goes through.
        StandInSession.awaitUntil { activity.isFinishing }
        // Asks the API directly: exactly one live account exists afterwards.
        assertEquals(1, runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).listAccounts() }.data!!.liveAccount!!.size)
        // The application record shows it (its refresh layout loads after an animation: the clock runs too).
        val records = Robolectric.buildActivity(ApplyRecordActivity::class.java).setup().get()
        // The clock moves 25 ms on each poll.
        StandInSession.awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); records.binding.applyList.findViewHolderForAdapterPosition(0) != null }
        val record = DataBindingUtil.getBinding<ApplyAccountBinding>(records.binding.applyList.findViewHolderForAdapterPosition(0)!!.itemView)!!
        // The first record's type, currency and header fields read Standard, USD and 1:50.
        assertEquals(listOf("Standard", "USD", "1:50"), listOf(record.accountTypeName, record.currency, record.header).map { it.text.toString() })
    }

    /**
     * view!! throws if the latest toast has no custom view; the text is read from its tvContent.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text.toString()

    /** The next page started (ARouter starts it on the main thread after its interceptors). */
    private fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Polls until the queue holds a started intent, then takes it off, so two calls in a row
        // return two different starts.
        StandInSession.awaitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun logoutEndsOnALoggedOutMainScreen() {
        AnchorTaskZendesk().run() // the start's support chat, which logout signs out of
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // logout starts the next page itself; the test builds MainActivity from that intent.
        activity.viewModel.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        // The user is already logged out by the time the main screen is built.
        assertFalse(UserManager.isLoggedIn())
        nextStarted() // the permission request the main screen starts with
        // Logged out, the trade tab asks for a login.
        main.findViewById<View>(R.id.tabTrade).performClick()
        // The trade tab's click starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun languageSwitchRestartsTheMainScreenInIt() {
        // Publishes a zh_CN string for current_account on the backend, so the drawer can show it
        // after the switch.
        StandInSession.backend.publishTranslation("zh_CN", "current_account", "当前账户")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.linLanguage.performClick()
        // Position 0 of the language list is picked; the drawer check below expects it to lead to
        // the zh_CN text.
        val row = { (settings.supportFragmentManager.findFragmentByTag("LanguageSetDialog") as? LanguageSetDialog)?.binding?.rvLanguage?.findViewHolderForAdapterPosition(0) }
        StandInSession.awaitUntil { row() != null }
        row()!!.itemView.performClick()
        val restart = nextStarted()
        // The mask keeps only the CLEAR_TASK bit: the restart must set it, whatever other flags it
        // also carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The drawer is the first child of drawerMenu on the new main screen.
        val drawer = main.findViewById<ViewGroup>(R.id.drawerMenu).getChildAt(0) as ProfileCenterView
        assertEquals("当前账户:", drawer.binding.tvCurrentAccount.text.toString())
    }

    @Test
    fun drawerGridOpensItsPages() {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        val host = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val drawer = ProfileServiceImp().createProfileView(host) as ProfileCenterView
        StandInApp.layOut(drawer)
        // Each of the five cells is clicked in turn. The page it opened is named by its webUrl
        // extra, else its url extra, else its activity class, so web, Flutter and native targets
        // fit in one list.
        val opened = (0 until 5).map {
            drawer.binding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            nextStarted().run { getStringExtra("webUrl") ?: getStringExtra("url") ?: component!!.className }
        }
        // The expected names follow the grid's order.
        assertEquals(listOf(PredictionInfoActivity::class.java.name, "/socialTradingTabPage", UrlConfig.getCalendarUrl(), "/newsList", UrlConfig.getAcademyUrl()), opened)
    }

    @Test
    fun settingsClearTheCacheAndOpenPushSettings() {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        // 20,000 bytes, about 0.019 in megabytes, show rounded as 0.02MB.
        File(RuntimeEnvironment.getApplication().cacheDir, "old.bin").writeBytes(ByteArray(20_000))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("0.02MB", activity.binding.tvCache.text.toString())
        activity.binding.linCache.performClick()
        // Once the cache is cleared, the size shows in KB as 0.00.
        assertEquals("0.00 KB", activity.binding.tvCache.text.toString())
        activity.binding.pushSetLl.performClick()
        // The push settings row opens the Flutter route given in the url extra.
        assertEquals("/messagePushSet", nextStarted().getStringExtra("url"))
    }
}
