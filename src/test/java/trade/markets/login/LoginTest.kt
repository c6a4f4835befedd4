package trade.markets.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import java.time.Duration
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ShadowMMKV
import app.text.AppCacheStore
import app.text.UiUtils
import app.ui.binding.all
import app.market.theme.SocialTradingUrls
import account.AccountManager
import backend.BackendStandIn
import com.belrovio.base.BaseApplication
import com.belrovio.customview.ToastHelper
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.initApp.SocketConfigProvider
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.dorvoFen.utils.sso.SSOUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selraren.business.socket.SocketManager
import com.tencent.mmkv.MMKV
import config.AppUrls
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.Router
import trade.markets.dlsm.activity.MainActivity
import trade.markets.login.activity.AreaCodeActivity
import trade.markets.login.activity.BindAccountActivity
import trade.markets.login.activity.BindingEmailActivity
import trade.markets.login.activity.BindingPhoneActivity
import trade.markets.login.activity.ForgetPasswordActivity
import trade.markets.login.activity.LoginActivity
import trade.markets.login.activity.RegisterActivity
import trade.markets.markets.StandInApp
import trade.markets.profile.StandInSession
import user.UserManager

/**
 * The login screens against the backend stand-in: e-mail, phone-code and phone-password login, a
 * wrong password that brings the captcha, wrong phone inputs, the area-code picker, phone
 * registration, password resets by phone and e-mail, binding an e-mail or a phone, the bind-account
 * choice, the register e-mail tab, Google sign-in without Play services and a sales login's Microsoft sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LoginTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The app's singleton is pointed at the Robolectric application, which code that reads the
        // instance needs.
        BaseApplication.instance = app as BaseApplication
        // Clears the stored key-value data, so that a token, user or area code from an earlier
        // test is gone.
        ShadowMMKV.store.clear()
        MMKV.initialize(app) {}
        // Gives the device a fixed ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "10c1")
        // ARouter keeps the Application it was first started with (in this or an earlier test) for
        // the pages it starts: it is started again with this test's (destroy throws if never started).
        runCatching { Router.getInstance().destroy() }
        Router.init(app)
        // State views are set up once the router is ready.
        AppInitHelper.setupStateViews()
        // Toasts within 2.1 s (3.6 s after a long one) of the last are dropped: a test starts with none shown.
        ToastHelper::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(ToastHelper, 0L)
        backend = BackendStandIn.start()
        AppCacheStore.domainUrls = backend.domainListJson()
        SocketManager.getInstance().setConfigProvider(SocketConfigProvider.getInstance())
        StandInApp.useApi(backend.baseUrl())
    }

    /**
     * Like a timeout wait but silent: after 200 rounds of about 25 ms it simply returns. A test
     * relies on the next assert, and a condition that is never true makes it idle for about 5 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The next page started: ARouter runs its interceptors on its own threads, then starts it on the main thread. */
    private fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    private fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        return OkHttpClient().newCall(request.build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** A user registered at the stand-in with the code sent to [receiver]; returns its token. */
    private fun registered(fields: String, receiver: String): String {
        // Type "1" asks for the code that login/code accepts, and logging in with it creates the
        // user. For example, phoneUser("7700900208") sends
        // {"areaCode":"44","mobile":"7700900208","type":"1"}, and the code is then read for "+44
        // 7700900208".
        post("common/send/sms/code", "{$fields,\"type\":\"1\"}")
        return post("login/code", "{$fields,\"code\":\"${backend.lastCodeSentTo(receiver)}\"}")
            .getAsJsonObject("data").get("token").asString
    }

    private fun phoneUser(mobile: String, area: String = "44") =
        registered("\"areaCode\":\"$area\",\"mobile\":\"$mobile\"", "+$area $mobile")

    /** A user made at the stand-in: registered by phone, then given an e-mail and password. */
    private fun user(mobile: String, email: String, password: String, area: String = "44") =
        post("user/bind/email", """{"email":"$email","password":"$password"}""", phoneUser(mobile, area))

    private fun Activity.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * Reads the text of the latest toast from its custom layout; null when no toast has been shown
     * or it has no such view.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.belrovio.R.id.tvContent)?.text?.toString()

    private fun emailLogin(email: String, password: String, target: String? = null): LoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        // The target, when given, is the route that LoginActivity starts after a successful login.
        target?.let { intent.putExtra("target_activity", it) }
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.text(R.id.etEmail, email)
        activity.text(R.id.etPassword, password)
        // The agreement must be ticked before the tap; the tests tick it each time.
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        return activity
    }

    @Test
    fun emailLoginLandsLoggedInOnTheTarget() {
        user("7700900201", "ann@example.org", "secret-201")
        // The target route opens the password reset page, so the next started Intent identifies
        // it.
        val activity = emailLogin("ann@example.org", "secret-201", "/login/resetPassword")
        idleUntil { activity.isFinishing }

        assertTrue(UserManager.isLogin())
        assertEquals("ann@example.org", UserManager.getUserInfo()?.email)
        assertNotNull(AccountManager.getAccountInfo()?.account)
        val next = nextStarted()
        assertEquals(ForgetPasswordActivity::class.java.name, next.component?.className)
        // The target is started once only.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Nothing else should start, so this wait runs its full 200 rounds (about 5 s) before the
        // null check.
        idleUntil { app.peekNextStartedActivity() != null }
        assertNull(app.peekNextStartedActivity())
    }

    /** The login screen on its phone tab, once the area code of the device's country is shown. */
    private fun phoneTab(controller: ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java)): LoginActivity {
        val activity = controller.setup().get()
        // The area code is filled in asynchronously from the device's country; the phone form is
        // used only after that.
        idleUntil { activity.findViewById<TextView>(R.id.tvAreaCode).text.isNotEmpty() }
        val tabs = ArrayList<View>()
        activity.window.decorView.findViewsWithText(tabs, UiUtils.translate("phone"), View.FIND_VIEWS_WITH_TEXT)
        // Several views can carry the translated "phone" text; only the pager's tab title switches
        // the form.
        tabs.first { it is IPagerTitleView }.performClick()
        return activity
    }

    @Test
    fun phoneLogsInWithTheCodeItIsSent() {
        val activity = phoneTab()
        val area = activity.findViewById<TextView>(R.id.tvAreaCode).text.toString()
        user("7700900208", "fay@example.org", "secret-208", area)
        activity.text(R.id.etPhone, "7700900208")
        val send = activity.findViewById<TextView>(R.id.tvSendCode)
        send.performClick()
        idleUntil { !send.isClickable }
        activity.text(R.id.etPhoneCode, backend.lastCodeSentTo("+$area 7700900208"))
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(UserManager.isLogin())
        assertEquals("fay@example.org", UserManager.getUserInfo()?.email)
    }

    @Test
    fun wrongPhoneInputsShowTheirMessages() {
        val activity = phoneTab()
        // Five digits fail the local phone check, so the toast comes with no server call.
        activity.text(R.id.etPhone, "77009")
        activity.findViewById<TextView>(R.id.tvSendCode).performClick()
        // No sleep comes first: the reset throttle lets this first toast through.
        assertEquals(UiUtils.translate("phone_number_error"), toastText())
        activity.text(R.id.etPhone, "7700900209")
        // Three digits fail the local code format check before any request is made.
        activity.text(R.id.etPhoneCode, "123")
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        val login = activity.findViewById<TextView>(R.id.tvLogin)
        // Waits out the 2.1 s window in which a new toast would be dropped.
        Thread.sleep(2100)
        login.performClick()
        assertEquals(UiUtils.translate("verification_code_format_error"), toastText())
        activity.text(R.id.etPhoneCode, "000000")
        Thread.sleep(2100)
        login.performClick()
        idleUntil { toastText() == "The verification code is wrong" }
        assertEquals("The verification code is wrong", toastText())
        assertTrue(!UserManager.isLogin())
    }

    @Test
    fun theAreaCodePickedShowsOnTheLoginScreen() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        phoneTab(controller).findViewById<TextView>(R.id.tvAreaCode).performClick()
        // The picker is built from the Intent the tap started, because Robolectric records started
        // activities rather than running them.
        val picker = Robolectric.buildActivity(AreaCodeActivity::class.java, nextStarted()).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvAreaCode)
        idleUntil { list.adapter!!.itemCount > 1 }
        picker.text(R.id.etSearch, "singa")
        // Lets the delayed filter run: "singa" leaves one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, list.childCount)
        list.getChildAt(0).performClick()

        assertTrue(picker.isFinishing)
        // The login screen reads the picked code again when it resumes, and the picked row shows
        // "65".
        controller.pause().resume()
        assertEquals("65", controller.get().findViewById<TextView>(R.id.tvAreaCode).text.toString())
    }

    @Test
    fun wrongPasswordShowsTheServerMessageThenTheCaptcha() {
        user("7700900202", "bob@example.org", "secret-202")
        val activity = emailLogin("bob@example.org", "wrong")
        idleUntil { toastText() != null }
        // The first failure shows the server's own message rather than a translated one.
        assertEquals("The password is wrong", toastText())
        assertTrue(!UserManager.isLogin())

        // The server now asks for a captcha: solving it in the dialog logs in.
        activity.text(R.id.etPassword, "secret-202")
        // Outside the toast window again, so a message on this second try would not be dropped.
        Thread.sleep(2100)
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is CaptchaVerifyDialog }
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(com.dorvoFen.R.id.webCaptcha)
        // The captcha page's JavaScript bridge is called directly with a result, standing in for
        // the page that would solve it.
        val bridge = shadowOf(web).getJavascriptInterface("testInterface")
        bridge.javaClass.getMethod("getVerifyResult", String::class.java).invoke(bridge, "solved")
        idleUntil { activity.isFinishing }
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun phoneRegistersWithTheIssuedCode() {
        UserManager.setAreaCode("44")
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Never true, so this drains the looper for the full 200 rounds (about 5 s) and lets the
        // screen's startup work settle before input.
        idleUntil { false }
        activity.text(R.id.etPhone, "7700900203")
        val send = activity.findViewById<TextView>(R.id.tvSendCode)
        send.performClick()
        idleUntil { !send.isClickable }
        // The area code set above is the one the screen uses, so the receiver key is built from
        // it.
        val code = backend.lastCodeSentTo("+${UserManager.getAreaCode()} 7700900203")
        activity.text(R.id.etPhoneCode, code)
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(UserManager.isLogin())
        assertEquals("7700900203", UserManager.getUserInfo()?.mobile)
        // A new phone user has no e-mail yet: it is asked for one next.
        val next = nextStarted()
        assertEquals(BindingEmailActivity::class.java.name, next.component?.className)
    }

    @Test
    fun phoneResetsItsPassword() {
        user("7700900204", "cat@example.org", "secret-204")
        UserManager.setAreaCode("44")
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        // The reset screen opens on another form; the phone form is reached through its pager tab
        // title, as on the login screen.
        val tabs = ArrayList<View>()
        activity.window.decorView.findViewsWithText(tabs, UiUtils.translate("phone"), View.FIND_VIEWS_WITH_TEXT)
        tabs.first { it is IPagerTitleView }.performClick()
        activity.text(R.id.etForgotPhone, "7700900204")
        val send = activity.findViewById<TextView>(R.id.tvForgotSendCode)
        send.performClick()
        idleUntil { !send.isClickable }
        activity.text(R.id.etForgotPhoneCode, backend.lastCodeSentTo("+44 7700900204"))
        activity.text(R.id.etForgotPassword, "renewed-204")
        activity.text(R.id.etConfirmPassword, "renewed-204")
        activity.findViewById<TextView>(R.id.tvConfirm).performClick()
        idleUntil { activity.isFinishing }

        // The login route returns code 200 only if the new password was stored; the account is
        // given as e-mail with an empty area code.
        val login = post("login/password", """{"account":"cat@example.org","password":"renewed-204","areaCode":""}""")
        assertEquals(200, login.get("code").asInt)
    }

    @Test
    fun aPhoneUserBindsAnEmailItLogsInWithThen() {
        // Only the token is set, so the binding screen runs as this phone user.
        UserManager.setToken(phoneUser("7700900205"))
        val activity = Robolectric.buildActivity(BindingEmailActivity::class.java).setup().get()
        activity.text(R.id.etBindEmail, "dan@example.org")
        activity.text(R.id.etBindPassword, "secret-205")
        // Confirm reads as the login button does: its blue background, white text.
        val confirm = activity.findViewById<TextView>(R.id.tvBindConfirm)
        // Drawables are compared through their constant state, because getDrawable returns a new
        // instance.
        assertEquals(activity.getDrawable(R.drawable.shape_0156fc_radius_8)!!.constantState, confirm.background.constantState)
        assertEquals(Color.WHITE, confirm.currentTextColor)
        confirm.performClick()
        idleUntil { activity.isFinishing }

        assertEquals("dan@example.org", UserManager.getUserInfo()?.email)
        val login = post("login/password", """{"account":"dan@example.org","password":"secret-205","areaCode":""}""")
        assertEquals(200, login.get("code").asInt)
    }

    @Test
    fun anEmailUserBindsAPhoneWithTheCodeSentToIt() {
        // Logged in and kept as after login: the binding sends the user's e-mail with the phone.
        StandInSession.logIn("eve@example.org")
        UserManager.setAreaCode("44")
        val activity = Robolectric.buildActivity(BindingPhoneActivity::class.java).setup().get()
        activity.text(R.id.etBindPhone, "7700900207")
        val send = activity.findViewById<TextView>(R.id.tvBindSendCode)
        send.performClick()
        idleUntil { !send.isClickable }
        activity.text(R.id.etBindPhoneCode, backend.lastCodeSentTo("+44 7700900207"))
        // The screen's own confirm needs only the phone and the code; no agreement box is ticked
        // here.
        activity.findViewById<TextView>(R.id.tvPhoneConfirm).performClick()
        idleUntil { activity.isFinishing }

        assertEquals("7700900207", UserManager.getUserInfo()?.mobile)
    }

    @Test
    fun phoneLogsInWithItsPassword() {
        val activity = phoneTab()
        user("7700900211", "hal@example.org", "secret-211", activity.findViewById<TextView>(R.id.tvAreaCode).text.toString())
        // Switches the phone form from code to password entry before the fields are filled.
        activity.findViewById<TextView>(R.id.tvPhonePassword).performClick()
        activity.text(R.id.etPhone, "7700900211")
        activity.text(R.id.etPhonePassword, "secret-211")
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        idleUntil { activity.isFinishing }

        assertEquals("hal@example.org", UserManager.getUserInfo()?.email)
    }

    @Test
    fun emailResetAsksForTheAddressThenSendsANewPassword() {
        user("7700900212", "gus@example.org", "secret-212")
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        val confirm = activity.findViewById<TextView>(R.id.tvConfirm)
        // With an empty address, the tap stops at a local prompt.
        confirm.performClick()
        assertEquals(UiUtils.translate("input_email_tips"), toastText())
        activity.text(R.id.enterEmail, "gus@example.org")
        // The second toast would fall within 2.1 s of the prompt, so the test waits first.
        Thread.sleep(2100)
        confirm.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(UiUtils.translate("send_email_success"), toastText())
    }

    @Test
    fun theRegisterEmailTabOpensTheReferralPage() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.emailTab).performClick()
        val next = nextStarted()

        // The e-mail tab does not show a form; it starts a web page with the referral URL and a
        // register flag.
        assertEquals(SocialTradingUrls.getReferralUrl(), next.getStringExtra("webUrl"))
        assertTrue(next.getBooleanExtra("isRegister", false))
    }

    @Test
    fun theAgreementLineLinksThePrivacyPage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val line = activity.findViewById<TextView>(R.id.agreement)
        val text = line.text as Spanned
        // The agreement text holds exactly one clickable span, and single fails if it holds more
        // or none.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(line)
        assertEquals(AppUrls.getPrivacyAgreementUrl(), nextStarted().getStringExtra("webUrl"))
    }

    @Test
    fun googleSignInShowsThePlatformErrorWithoutPlayServices() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A tap on the button's word, which lies over its picture, reaches the button.
        val word = activity.window.decorView.all().filterIsInstance<TextView>().single { it.text == "Google" }
        // The screen shows its loading state until the area codes it asks for at start have come.
        idleUntil { word.isShown && word.isLaidOut }
        // The button's parent gets a down and then an up event at the word's centre. x and y are
        // relative to that parent, so the tap lands on the button.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (word.parent as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, word.x + word.width / 2f, word.y + word.height / 2f, 0))
        }
        // Without Play services, the sign-in shows the platform's error dialog fragment, found by
        // its tag.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") != null }

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!UserManager.isLogin())
    }

    @Test
    fun aSalesLoginAsksForTheMicrosoftSignInAndGoesOn() {
        val activity = emailLogin("sales@example.org", "sales-stand-in")
        idleUntil { activity.isFinishing }

        // The SSO sign-in was asked for: it keeps the login screen as its listener (MSAL ends in its error callback here: no Microsoft server).
        val sso = LoginActivity::class.java.getDeclaredField("ssoUtils").apply { isAccessible = true }.get(activity)
        assertEquals(activity, SSOUtils::class.java.getDeclaredField("signInListener").apply { isAccessible = true }.get(sso))
        // The stored sales flag is the string "true".
        assertEquals("true", UserManager.getSales())
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun bindAccountOpensTheEmailBindingForAnExistingAccount() {
        val activity = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.slBind).performClick()
        // Tapping the dialog's content text starts the e-mail binding for an existing account.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.dorvoFen.R.id.dialogContentTv).performClick()
        val next = nextStarted()

        assertEquals(BindingEmailActivity::class.java.name, next.component?.className)
        // The extra is checked by value, with 0 as the default, so a missing extra fails.
        assertEquals(2, next.getIntExtra("toBindEmail", 0))
    }

    @Test
    fun leavingTheLoginOpenedFromTheGuideLandsOnTheMainScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("isFromGuide", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Back from a login opened by the guide starts the main screen on tab 0.
        activity.findViewById<View>(R.id.ivBack).performClick()
        val next = nextStarted()

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(0, next.getIntExtra("mainTab", -1))
    }
}
