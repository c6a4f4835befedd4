/*
 * These Robolectric tests drive the web container from outside: ARouter navigation, direct
 * JavaScript bridge calls, the WebView's chrome and page clients, and result intents fed back
 * through shadows. Each test starts from an empty ShadowMMKV store, a fresh MMKV and an ARouter
 * bound to the current application, and tearDown destroys the router again. Started pages are read
 * through nextStartedActivity, which polls because ARouter's interceptors answer from their own
 * threads. Some tests talk to a local StandInSession backend and wait on it with awaitUntil.
 */
package com.brilaria.web

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.Manifest
import android.view.KeyEvent
import java.io.File
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import trade.markets.markets.StandInApp
import android.view.View
import android.widget.TextView
import android.webkit.WebChromeClient
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import com.google.firebase.messaging.RemoteMessage
import trade.markets.dlsm.anchorTask.AnchorTaskZendesk
import trade.markets.message.push.UnicornFirebaseMessagingService
import app.api.AccountApi
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.http.BaseHttpApi
import kotlinx.coroutines.runBlocking
import trade.markets.profile.StandInSession
import kotlin.concurrent.thread
import app.result.Result2
import app.text.translate
import java.time.Duration
import trade.markets.dlsm.activity.NetWorkErrorCheckActivity
import androidx.fragment.app.FragmentActivity
import account.AccountManager
import app.prefs.ShadowMMKV
import callback.JsCallBack
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getGson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.selraren.business.bean.AccountInfo
import com.tencent.mmkv.MMKV
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import router.Router
import user.UserManager

/**
 * The web container's ways in: pages open through the route interceptors, the page's bridge
 * opens pages of its own, and the scanner reads a QR code from a picked image.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = BaseApplication::class,
    shadows = [ShadowMMKV::class],
    instrumentedPackages = ["com.tencent.mmkv"]
)
class WebContainerTest {

    @Before
    fun setUp() {
        // The shadow's store is static and shared across tests, so tokens and account info saved
        // by one test would otherwise reach the next.
        ShadowMMKV.store.clear()
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        // The empty block is passed as MMKV's library loader.
        MMKV.initialize(RuntimeEnvironment.getApplication()) {}
        // ARouter is set up again for each test with that test's application, which matches the
        // teardown.
        Router.init(RuntimeEnvironment.getApplication())
    }

    /** ARouter keeps the Application it started with: the next test's starts it again with its own. */
    @After
    fun tearDown() {
        Router.getInstance().destroy()
    }

    /** The interceptors run on ARouter's threads and start the page on the main thread. */
    private fun nextStartedActivity(): Intent? {
        // The shadow application records each started intent so the test can read it here.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // This polls for up to 250 rounds of 20 ms, about 5 seconds. When nothing starts it
        // returns null, so a negative check waits the full time.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each call yields the next page
            // started.
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * needLogin 1 makes the route interceptors check the login and account state before the page
     * may open.
     */
    private fun openDeposit() = Router.getInstance().build("/web/webAct")
        .withString("webUrl", UrlConfig.getDepositUrl()).withInt("needLogin", 1).navigation()

    @Test
    fun depositPageOpensOnlyForALoggedInUser() {
        // The store was just cleared, so there is no token at this point.
        openDeposit()
        // The page stays shut and the login page opens instead.
        assertEquals("trade.markets.login.activity.LoginActivity", nextStartedActivity()?.component?.className)

        // With a token and an account whose enableDeposit is 1, the same route now reaches
        // WebViewActivity.
        UserManager.setToken("token-1")
        AccountManager.saveAccountInfo(getGson().fromJson("{\"account\":\"1001\",\"enableDeposit\":1}", AccountInfo::class.java))
        openDeposit()
        val page = nextStartedActivity()!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(UrlConfig.getDepositUrl(), page.getStringExtra("webUrl"))

        // A live account without deposits enabled stays on the page it is on.
        AccountManager.saveAccountInfo(getGson().fromJson("{\"account\":\"1001\",\"enableDeposit\":0}", AccountInfo::class.java))
        // Here enableDeposit is 0, so nothing starts, and nextStartedActivity gives up and returns
        // null.
        openDeposit()
        assertNull(nextStartedActivity())
    }

    @Test
    fun pageBridgeOpensAnotherWebPage() {
        // A real FragmentActivity hosts the bridge, since the bridge starts the new page from it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The bridge is built directly, without a WebView, so the test calls it the way a page's
        // script would.
        val bridge = JsBridgeInterface(activity, null, null, "https://h5.example/coupons", object : JsCallBack {}, "", false, null)
        // The JSON carries the new page's title and url, and "cb-1" is the callback id.
        bridge.openNewWebAct("{\"title\":\"Referral\",\"url\":\"https://h5.example/referral\"}", "cb-1")
        val page = nextStartedActivity()!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://h5.example/referral", page.getStringExtra("webUrl"))
        assertEquals("Referral", page.getStringExtra("webTitle"))
    }

    @Test
    fun depositPageBridgeSwitchesTheAccount() {
        StandInSession.start()
        StandInSession.logIn("ada@example.org")
        // The API goes through BaseHttpApi to the local session, so the account can be read and
        // created there.
        val api = BaseHttpApi.instance.create(AccountApi::class.java)
        val other = runBlocking {
            // The current account is saved locally, and a demo account is created to serve as the
            // switch target.
            AccountManager.saveAccountInfo(api.getAccountInfo().data)
            api.createDemoAccount().data!!
        }
        val page = openDepositPage()
        // The WebView sits nested inside the container, so the recursive search finds it.
        val webView = findBridgeView(page.binding.webContainer)!!
        // The bridge is the interface the activity registered on the WebView under this name.
        val bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge") as JsBridgeInterface
        // The page's script calls the bridge on the WebView's JavaBridge thread.
        thread { bridge.changeTradeAccount("{\"account\":\"$other\",\"serverId\":\"1\"}", "cb-7") }.join()

        // The wait ends when the page is answered with 1 for callback "cb-7".
        StandInSession.awaitUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("onResponse(\"cb-7\",1)") == true }
        // Both the local current account and the server's account info must now name the new
        // account.
        assertEquals(other, AccountManager.getCurrentAccount()!!.account)
        assertEquals(other, runBlocking { api.getAccountInfo().data!!.account })
    }

    /**
     * The page opens directly, without ARouter, so no login interceptor runs.
     */
    private fun openDepositPage() = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent().putExtra("webUrl", UrlConfig.getDepositUrl())).setup().get()

    @Test
    fun fileChooserHandsThePageAnImagePickedFromTheAlbum() {
        val page = openDepositPage()
        val webView = findBridgeView(page.binding.webContainer)!!
        var chosen: Array<Uri>? = null
        // The chrome client is called as a WebView would call it for an image input. The callback
        // keeps whatever URIs it is handed.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        })
        // The chooser shows a dialog, and the album option is picked from it.
        ShadowDialog.getLatestDialog().findViewById<View>(com.dorvoFen.R.id.tvAlbumSelection).performClick()
        val picker = shadowOf(page).nextStartedActivityForResult
        // Picking from the album launches the system photo picker intent.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        val image = Uri.parse("content://media/picker/0/images/7")
        // The picked image is fed back as an OK result for the picker's own intent.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        shadowOf(Looper.getMainLooper()).idle()
        // The page's chooser callback must receive exactly the one picked URI.
        assertEquals(listOf(image), chosen?.toList())
    }

    @Test
    fun backOnADepositPageThatAsksToStayShowsTheLeaveDialog() {
        val page = openDepositPage()
        val webView = findBridgeView(page.binding.webContainer)!!
        // The page is reported as loaded before the bridge call, as the WebView would report it
        // after loading its url.
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url)
        (shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge") as JsBridgeInterface).popupRetention("{\"status\":\"1\"}", "cb-2")
        shadowOf(Looper.getMainLooper()).idle()
        // Back reaches the activity's key handler, which shows the leave dialog instead of closing
        // the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(translate("deposit_quitting"), dialog.findViewById<TextView>(com.dorvoFen.R.id.tvTitle).text.toString())
        // Leaving hands back to the page's own back step.
        dialog.findViewById<View>(com.dorvoFen.R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The page is sent a bridge message whose handlerName is "goBack".
        assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.contains("\"handlerName\":\"goBack\""))
    }

    /**
     * This searches depth first in child order and returns the first BridgeWebView it finds, or
     * null if there is none.
     */
    private fun findBridgeView(group: ViewGroup): BridgeWebView? = (0 until group.childCount).firstNotNullOfOrNull {
        when (val child = group.getChildAt(it)) { is BridgeWebView -> child; is ViewGroup -> findBridgeView(child); else -> null }
    }

    @Test
    fun networkCheckRunsItsFourStepsAndReportsARestrictedNetwork() {
        val backend = StandInSession.start()
        // The device is on a validated network.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is given internet and validated capabilities, so the connectivity
        // steps see a working network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val check = Robolectric.buildActivity(NetWorkErrorCheckActivity::class.java).setup().get()
        // The reachability step pings this machine: one address answers, two don't.
        check.urls = arrayListOf("https://${backend.domain()}/check", "https://${backend.domain()}/gone", "https://${backend.domain()}/lost")
        // Clicking the label starts the check.
        check.mBinding.startTestingLabel.performClick()
        // Each of the 101 rounds advances main-looper time by 500 ms, about 50 seconds in all. The
        // 30 ms real sleeps give the background work time to run.
        repeat(101) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(30)
        }
        // The first two steps pass and the third fails, because two of the three addresses don't
        // answer.
        assertTrue(check.firstCheckPassed && check.secondCheckPassed && !check.thirdCheckPassed)
        // The last recorded error entry carries the label "ProductList" as its url.
        assertEquals("ProductList", check.errorList.last().url)
        StandInSession.awaitUntil { check.viewModel.getNetworkResult().value is Result2.Success }
        // Once the result is in, the start label turns into the feedback action.
        assertEquals(translate("one_click_feedback"), check.mBinding.startTestingLabel.text.toString())
    }

    @Test
    fun supportChatMessageMarksTheDepositPageUntilTheChatOpens() {
        // The support chat startup task runs before the page opens, so the push service has
        // something to report to.
        AnchorTaskZendesk().run()
        val page = openDepositPage()
        // Before any message arrives, the red dot on the service button is hidden.
        assertEquals(View.GONE, page.binding.serviceRedDot.visibility)
        // An agent's answer comes as a messaging push.
        Robolectric.setupService(UnicornFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm")
            .addData("message", "{\"name\":\"Support\",\"text\":\"Your deposit arrived\"}").build())
        shadowOf(Looper.getMainLooper()).idle()
        // The push, handled on the main looper, makes the dot visible.
        assertEquals(View.VISIBLE, page.binding.serviceRedDot.visibility)
        page.binding.serviceButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the chat from the service button hides the dot again.
        assertEquals(View.GONE, page.binding.serviceRedDot.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun couponScanAnswersThePageWithTheQrOfAnImagePickedInTheScanner() {
        // This encodes the coupon text as a 240 by 240 QR module matrix.
        val matrix = QRCodeWriter().encode("COUPON-2026", BarcodeFormat.QR_CODE, 240, 240)
        // Pixel index i maps to column i % 240 and row i / 240, so index 241 reads module (1, 1).
        // Set modules become black.
        val pixels = IntArray(240 * 240) { if (matrix.get(it % 240, it / 240)) Color.BLACK else Color.WHITE }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "coupon.png")
        // The bitmap is written to a PNG in the cache directory, so it can be handed over as a
        // file URI.
        file.outputStream().use { Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The camera permission is granted before the bridge asks for a scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = openDepositPage()
        val webView = findBridgeView(page.binding.webContainer)!!
        (shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge") as JsBridgeInterface).getCouponCode("", "cb-3")
        var scan: ShadowActivity.IntentForResult? = null
        // The wait ends once the page has started the scanner for a result, and that request is
        // kept for later.
        StandInApp.awaitUntil { shadowOf(page).nextStartedActivityForResult.also { scan = it } != null }

        // The scanner is built from the page's own request intent.
        val scanner = Robolectric.buildActivity(CustomScannerActivity::class.java, scan!!.intent).setup().get()
        scanner.binding.choosePicButton.performClick()
        // The picked file is delivered to the scanner as its album result.
        shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The scanner's result is forwarded to the page under the page's original request, as the
        // system would deliver it.
        shadowOf(page).receiveResult(scan!!.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The page's callback "cb-3" receives the decoded coupon text.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.contains("onResponse(\"cb-3\",\"COUPON-2026\")"))
    }
}
