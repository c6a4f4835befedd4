/*
 * Drives the forum screens under Robolectric against the backend that StandInSession starts, with
 * requests to that backend used both to set up data and to check what the screens sent. setUp must
 * run before any test body: it sets the application instance and starts the backend. It also logs
 * in a fresh user whose token every `api` call sends, funds and selects a live account, opens one
 * EURUSD order, and caches the user and account list that the screens read. Tests then build
 * activities, poke their views, pump the main looper through `awaitUntil` while network threads
 * answer, and read results back through `feed` or direct HTTP fetches.
 */
package trade.markets.community

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.api.AccountApi
import app.prefs.ShadowMMKV
import app.result.Result2
import com.belrovio.base.BaseApplication
import com.belrovio.http.BaseHttpApi
import com.blankj.utilcode.util.UtilsFileProvider
import com.dorvoFen.initApp.AppInitHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.CommunityShareBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.PredictTopData
import com.selraren.business.bean.ReleasePredictPortraitData
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.GraphicsMode
import trade.markets.community.activity.CommunityActivity
import trade.markets.community.activity.CommunityBigImgActivity
import trade.markets.community.activity.CommunityChooseOrderActivity
import trade.markets.community.activity.CommunityDetailActivity
import trade.markets.community.activity.CommunityShareActivity
import trade.markets.community.activity.ForumReleaseActivity
import trade.markets.community.activity.ForumReleaseSelfActivity
import trade.markets.community.adapter.CommunityChooseOrderAdapter
import trade.markets.community.adapter.CommunityListAdapter
import trade.markets.community.dialog.CommunityAccountListDialog
import trade.markets.community.viewmodel.CommunityViewModel
import trade.markets.community.weight.ReleasePredictionView
import app.ui.binding.inWindow
import trade.markets.markets.StandInApp.layOut
import trade.markets.profile.StandInSession
import user.UserManager
import java.io.File
import java.time.Duration

/**
 * The forum against the backend stand-in, for a user with a live account and an open order: the feed
 * and its share button, sharing an order as a card, the post's detail, and a free-text post with a photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CommunityJobsTest {
    // Made after the stand-in starts, as its certificate is trusted from then on.
    private val http by lazy { OkHttpClient() }
    /**
     * Set only in setUp, so an `api` call made before setUp throws an uninitialized-property error
     * instead of sending an empty header.
     */
    private lateinit var token: String

    /**
     * Posts the JSON synchronously on the test thread with the user's token as the raw
     * Authorization value, closes the response through `use`, and returns only the envelope's
     * "data" member. Callers pick the shape themselves: `asString` for a new account id,
     * `asJsonArray` for lists, or nothing when only the side effect matters.
     */
    private fun api(path: String, json: String) = http.newCall(
        Request.Builder().url(StandInSession.backend.baseUrl() + path).header("Authorization", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    /**
     * First page of up to ten community posts as the backend holds them; the tests read element 0
     * as the post they have just made.
     */
    private fun feed(): JsonArray = api("community/list", """{"pageNum":1,"pageSize":10}""").asJsonArray

    /** Runs the main looper, its clock too (the refresh layout starts its load after an animation), until [done]. */
    private fun awaitUntil(done: () -> Boolean) {
        // Each round moves the looper clock 25 ms and then sleeps 10 ms of real time so OkHttp and
        // coroutine threads can post their answers. After 400 rounds that is 10 s of looper time
        // and at least 4 s of waiting before giving up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // Checked only after an idle step, so even a condition that already holds costs one 25
            // ms advance.
            if (done()) return
            Thread.sleep(10)
        }
        // Reached only when all 400 rounds fail.
        throw AssertionError("timed out")
    }

    @Before
    fun setUp() {
        // The cast holds because the class-level @Config makes BaseApplication the application.
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        // Must precede the first use of `http`, whose lazy client picks up the certificate trust
        // from this point on.
        StandInSession.start()
        AppInitHelper.setupStateViews()
        // The platform creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
        // The nanosecond suffix gives each test its own user, so posts, accounts and orders from
        // one test do not show up in another.
        token = StandInSession.logIn("forum${System.nanoTime()}@example.org")
        // The order is the live account's: a deposit funds it, and it is made the current one to trade on.
        val live = api("open/account/front/tradingAccounts/create", """{"leverage":100}""").asString
        StandInSession.backend.deposit(live, 1000.0)
        api("account/current/change", """{"currentAccount":"$live"}""")
        // This order is what CommunityChooseOrderActivity later lists; the tests that pick an
        // order wait for at least one row.
        api("trade/open", """{"symbol":"EURUSD","cmdType":0,"volume":"0.01"}""")
        // These requests go through the app's own HTTP layer, with the token that logIn set up,
        // not through `api`.
        val account = BaseHttpApi.instance.create(AccountApi::class.java)
        // Both calls are suspending, so runBlocking waits for them. The user info and account list
        // are cached before any activity is built, because the screens and the initials check read
        // them from there.
        runBlocking {
            UserManager.setUserInfo(account.getUserInfo().data)
            CommunityViewModel().saveAccountList(account.listAccounts().data)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen, on which a shared order's card is wholly in view
    fun feedListsTheSharesReportsTheReadOnesAndTheShareButtonOpensTheOrderChoice() {
        // Posted with a tag and symbol as an order share; the free-text post after it goes through
        // the other endpoint.
        api("community/add", """{"content":"First","tagId":2,"tag":"sharing_order","bodyParams":{"symbol":"EURUSD"}}""")
        api("community/addV2", """{"content":"Free text","files":[],"dynamicType":0}""")
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.communityRv)
        // The list fills after the refresh layout's start animation and a network answer, so the
        // looper clock has to move before the adapter has items.
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // addV2's free-text post belongs to the social-trading feed, not to this list of shares.
        val contents = (list.adapter as CommunityListAdapter).data.map { it.content }
        assertEquals("First", contents[0])
        assertFalse("Free text" in contents)
        // A post that stays in view for 3 s after the list settles is reported as read.
        layOut(list)
        // A 1 px scroll gives the list a scroll that ends, so it settles with the first post in
        // view.
        list.smoothScrollBy(0, 1)
        // Four seconds of looper time passes the 3 s in-view threshold in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The read report is an HTTP call, so the check polls the backend's view count until it
        // reaches 1.
        awaitUntil { feed()[0].asJsonObject["views"]?.asInt == 1 }

        activity.findViewById<View>(R.id.slShare).performClick()
        // `peek` leaves the intent in the queue so that `nextStartedActivity` below can still take
        // it.
        awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(CommunityChooseOrderActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPostShowsItsAuthorsInitials() {
        api("community/add", """{"content":"Initials","tagId":2,"tag":"sharing_order","bodyParams":{"symbol":"EURUSD"}}""")
        val list = Robolectric.buildActivity(CommunityActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.communityRv)
        awaitUntil { (list.adapter as? CommunityListAdapter)?.data?.firstOrNull()?.content == "Initials" }
        layOut(list)
        val user = UserManager.getUserInfo()!!
        // The header shows the first character of the first name followed by that of the last
        // name, as returned by UserManager.
        assertEquals("${user.firstName.first()}${user.lastName.first()}", list.getChildAt(0).findViewById<TextView>(R.id.tvHeader).text.toString())
        // An author with an empty last name (the stand-in gives everyone one) shows the first initial alone.
        val adapter = list.adapter as CommunityListAdapter
        // `copy` keeps every other field of the post, so only the empty last name differs when the
        // list rebinds.
        adapter.setNewData(listOf(adapter.data[0].copy(lastName = "")))
        layOut(list)
        assertEquals("${user.firstName.first()}", list.getChildAt(0).findViewById<TextView>(R.id.tvHeader).text.toString())
    }

    @Test
    fun aUserWithOnlyALiveAccountIsTakenFromTheShareButtonToTheOrderChoice() {
        // The stand-in gives every user a demo account; this user's list comes back with none.
        val accounts = runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).listAccounts().data!! }.copy(demoAccount = emptyList())
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().get()
        // The answer to the account list that the share button asks for.
        activity.viewModel.accountList.value = Result2.Success(accounts)
        // After the answer arrives, the cached account list holds just the live accounts, and the
        // order-choice screen is the next activity started.
        assertEquals(accounts.liveAccount, AccountManager.getAccountList())
        assertEquals(CommunityChooseOrderActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChosenOrderIsSharedAsACardAndOpensInDetail() {
        val choose = Robolectric.buildActivity(CommunityChooseOrderActivity::class.java).setup().get()
        val orders = choose.findViewById<RecyclerView>(R.id.rvOrder)
        awaitUntil { (orders.adapter?.itemCount ?: 0) > 0 }
        layOut(orders)
        // Picking a row is what enables the share button checked next.
        orders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(choose.findViewById<View>(R.id.slShare).isEnabled)
        // The share button's ARouter postcard carries this bean to /community/release.
        val order = (orders.adapter as CommunityChooseOrderAdapter).data[0]
        // The intent is built directly with the bean that the postcard would carry, so the share
        // screen opens without the router.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityShareActivity::class.java)
            .putExtra("community_share_info", CommunityShareBean(CommunityShareType.HoldingOrder, order))
        // `visible()` attaches the window, so the card can be laid out and drawn before it is
        // posted.
        val share = Robolectric.buildActivity(CommunityShareActivity::class.java, intent).setup().visible().get()
        layOut(share.window.decorView)
        share.findViewById<View>(R.id.tvRelease).performClick()
        // The screen finishes only once the post request has come back.
        awaitUntil { share.isFinishing }

        val post = Gson().fromJson(feed()[0], CommunityBean::class.java)
        assertEquals(CommunityShareType.HoldingOrder.type, post.tagId)
        assertEquals("EURUSD", post.bodyParams!!.symbol)
        // The card is fetched from the first file URL of the post; more than 100 bytes means a
        // real image came back, not an empty body.
        val card = http.newCall(Request.Builder().url(post.files[0]).build()).execute().body!!.bytes()
        assertTrue(card.size > 100)

        val detail = Robolectric.buildActivity(CommunityDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity::class.java).putExtra("communityInfo", post)).setup().get()
        assertEquals(post.content, detail.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun aFreeTextPostWithTwoPhotosIsPublishedAndAnEmptyOneCannotBe() {
        val activity = Robolectric.buildActivity(ForumReleaseSelfActivity::class.java).setup().visible().get()
        val publish = activity.findViewById<View>(R.id.tvRelease)
        // With no text and no photos the publish button starts disabled.
        assertFalse(publish.isEnabled)

        val photos = listOf("a", "b").map { name ->
            val photo = File(activity.cacheDir, "$name.png")
            // Two real 64×64 PNGs, so the upload sends actual image bytes.
            photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(photo)
        }
        // On an empty grid the first child is the add button, and tapping it launches the photo
        // picker for a result.
        val grid = activity.findViewById<RecyclerView>(R.id.rvImg).also { layOut(it); it.getChildAt(0).performClick() }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Both photos travel in one ClipData, as a multi-select picker returns them.
        val picked = ClipData.newRawUri(null, photos[0]).apply { addItem(ClipData.Item(photos[1])) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        awaitUntil { grid.adapter!!.itemCount == 3 } // the two photos, then the add button
        assertTrue(publish.isEnabled)

        // The title bar is on top with Publish at its row's end; the field spans the screen under them, the photos below.
        val root = activity.window.decorView.also { layOut(it) }
        val bar = activity.mBinding.titleBar.inWindow()
        val field = activity.mBinding.inputEdit.inWindow()
        val button = publish.inWindow()
        // Checked in window coordinates, so the order holds across the different parents of these
        // views.
        assertTrue(bar.bottom <= field.top && field.bottom <= grid.inWindow().top)
        assertEquals(root.width, field.width())
        assertEquals(root.width, button.right)
        assertTrue(button.centerY() in bar.top..bar.bottom && button.bottom <= field.top)

        activity.mBinding.inputEdit.setText("Hello forum")
        publish.performClick()
        awaitUntil { activity.isFinishing }
        // The screen reports success to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The photos went up with the post, and the stand-in serves them.
        val ids = (activity.viewModel.imageUploadResult.value as Result2.Success).data!!
        // One id per picked photo, in the order sent; the second id is the one fetched below.
        assertEquals(2, ids.size)
        val served = http.newCall(Request.Builder().url("https://${StandInSession.backend.domain()}/files/${ids[1]}").build()).execute()
        assertTrue(served.body!!.bytes().isNotEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen, on which the card is drawn at its size
    fun aPredictionPortraitIsDrawnAndPostedBackToItsCaller() {
        // Two ranked entries, so the TOP 2-5 grid holds exactly one row, the second-ranked symbol.
        val portrait = ReleasePredictPortraitData("30", "4", "75", "30 days", listOf(PredictTopData("EURUSD", "80"), PredictTopData("XAUUSD", "70")))
        val intent = Intent(RuntimeEnvironment.getApplication(), ForumReleaseActivity::class.java)
            .putExtra("forum_release_data", ForumReleaseData(ForumReleaseType.PredictPortrait, portrait))
            .putExtra("forum_release_source", 1)
        val activity = Robolectric.buildActivity(ForumReleaseActivity::class.java, intent).setup().visible().get()
        layOut(activity.window.decorView)
        // XAUUSD, second best, heads the TOP 2-5 grid on one line.
        val top2 = (activity.mBinding.predictStub.root as ReleasePredictionView).binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tvSymbol)
        assertEquals("XAUUSD", top2.text.toString())
        // A single line with no ellipsis means the symbol fits its cell at this screen size when
        // drawn natively.
        assertEquals(1, top2.lineCount)
        assertEquals(0, top2.layout.getEllipsisCount(0))
        activity.findViewById<View>(R.id.tvRelease).performClick()
        awaitUntil { activity.isFinishing }
        // The caller's screen uses this extra to know that it should reload.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("isRefresh", false))
    }

    @Test
    fun theBigImageScreenPagesThroughThePictures() {
        // One 32×32 PNG, sent twice under the same "files" field name so the upload returns two
        // ids.
        val picture = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", "a.png", picture.toRequestBody()).addFormDataPart("files", "b.png", picture.toRequestBody()).build()
        val ids = http.newCall(Request.Builder().url(StandInSession.backend.baseUrl() + "app/upload").header("Authorization", token).post(upload).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonArray }
        // Ids become file URLs on the backend's domain, the same form that the photo-post test
        // fetches.
        val urls = ArrayList(ids.map { "https://${StandInSession.backend.domain()}/files/${it.asString}" })
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityBigImgActivity::class.java).putStringArrayListExtra("imageUrls", urls)
        val activity = Robolectric.buildActivity(CommunityBigImgActivity::class.java, intent).setup().visible().get()
        layOut(activity.window.decorView)
        activity.mBinding.viewPager.currentItem = 1
        // The title counts from 1, so page index 1 out of two pictures reads "2/2".
        awaitUntil { activity.mBinding.titleText.text.toString() == "2/2" }
        assertEquals(View.VISIBLE, activity.mBinding.downLoad.visibility)
    }

    @Test
    fun anotherLiveAccountIsPickedFromTheAccountList() {
        // A second live account with other leverage, so the dialog has a row to switch to.
        val second = api("open/account/front/tradingAccounts/create", """{"leverage":200}""").asString
        // The cache filled in setUp predates this account, so the list is fetched and saved again
        // before the screen opens.
        CommunityViewModel().saveAccountList(runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).listAccounts().data })
        val choose = Robolectric.buildActivity(CommunityChooseOrderActivity::class.java).setup().get()
        choose.findViewById<View>(R.id.llAccount).performClick()
        // The dialog is a fragment added under this tag; its view exists only after a looper pass.
        awaitUntil { choose.supportFragmentManager.findFragmentByTag("CommunityAccountListDialog")?.view != null }
        val dialog = choose.supportFragmentManager.findFragmentByTag("CommunityAccountListDialog")!!.requireView()
        val rows = dialog.findViewById<RecyclerView>(R.id.rvAccount).also { layOut(it) }
        assertEquals(2, rows.adapter!!.itemCount)
        // Scrolling and laying out again makes sure row 1 has a bound view holder before it is
        // clicked.
        rows.scrollToPosition(1)
        layOut(rows)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        (choose.supportFragmentManager.findFragmentByTag("CommunityAccountListDialog") as CommunityAccountListDialog).binding.confirmText.performClick()
        // The screen's account label changes to the second account's id only after the dialog's
        // confirm.
        awaitUntil { choose.findViewById<TextView>(R.id.tvAccount).text.toString() == second }
    }
}
