package app.ui.binding

import account.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.api.PredictionApi
import app.databinding2.OrderPanelBaseBinding
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.toRequestBody
import com.belrovio.http.BaseHttpApi
import com.dorvoFen.R
import com.dorvoFen.initApp.AppInitHelper
import com.google.firebase.FirebaseApp
import com.idlefish.flutterboost.FlutterBoost
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selraren.business.bean.CommunityPredictBean
import com.selraren.business.bean.CommunityShareBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.repo.ProductRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import store.SymbolCache
import trade.markets.community.activity.CommunityChooseOrderActivity
import trade.markets.dlsm.anchorTask.AnchorTaskFlutter
import trade.markets.community.activity.CommunityShareActivity
import trade.markets.community.adapter.CommunityChooseOrderAdapter
import trade.markets.community.viewmodel.CommunityViewModel
import trade.markets.community.weight.CommunityShareOrderView
import trade.markets.community.weight.CommunitySharePredictionView
import trade.markets.markets.StandInApp
import trade.markets.markets.activity.FutureDetailActivity
import trade.markets.markets.activity.PlaceOrderActivity
import trade.markets.markets.activity.PredictionInfoActivity
import trade.markets.markets.fragment.PredictionDetailListFragment
import trade.markets.markets.fragment.PredictionPriceInfoFragment
import trade.markets.markets.fragment.PredictionPriceListFragment
import trade.markets.message.notify.NotifyView
import trade.markets.message.push.PushMsgManager
import trade.markets.profile.StandInSession
import trade.markets.profile.activity.AddAccountActivity
import trade.markets.profile.activity.ApplyRecordActivity
import trade.markets.profile.activity.FeedBackActivity
import trade.markets.profile.activity.SettingActivity
import trade.markets.profile.dialog.SelectBottomDialog
import trade.markets.trade.fragment.TradeFragment
import user.UserManager
import java.time.Duration

/**
 * What a user meets after the screens, reached as the jobs reach it on a phone's screen: the sheets
 * and dialogs a tap opens, the banner and the share cards, and the rows of their lists once the
 * stand-in fills them. Each is placed apart by the strict placement check ([misplaced]): no view
 * with something to show and no size or outside its window, no siblings on one another (in a
 * frame that holds texts too), no row as high or wide as its list; a sheet on a transparent window
 * draws a background under each of its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"], qualifiers = "w360dp-h780dp-xxhdpi")
class SheetsAndRowsTest {
    private val json = "application/json".toMediaType()
    private val faults = ArrayList<String>()
    private var host: ActivityController<AppCompatActivity>? = null
    private lateinit var token: String

    @Before
    fun setUp() {
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        StandInSession.start()
        AppInitHelper.setupStateViews()
        token = StandInSession.logIn("sheets${System.nanoTime()}@example.org")
    }

    /** The trade tab goes, with its view model, which would otherwise follow the next test's orders. */
    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper, its clock too (refresh layouts load after an animation), until [done]. */
    private fun awaitUntil(done: () -> Boolean) = StandInApp.awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); done() }

    /** Checks [view] as the looper laid out its window, once the refresh layouts around it settled. */
    private fun check(name: String, view: View) {
        generateSequence(view.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().forEach { awaitUntil { it.state == RefreshState.None } }
        shadowOf(Looper.getMainLooper()).idle()
        val window = view.rootView
        faults += misplaced(view, Rect(0, 0, window.width, window.height), emptySet(), false, strict = true).map { "$name: $it" }
    }

    /** Checks [sheet] as [check] does, and that each text of it lies on a background its window draws (sheet windows are transparent). */
    private fun checkSheet(name: String, sheet: View) {
        check(name, sheet)
        val window = sheet.rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        sheet.all().filter { it is TextView && it.isShown && it.text.isNotEmpty() }.forEach {
            val at = it.inWindow()
            if (Color.alpha(drawn.getPixel(at.left + 1, at.top + 1)) < 255) faults += "$name: ${it.label()} lies on no background"
        }
    }

    private fun assertPlaced() = assertTrue(faults.joinToString("\n", "${faults.size} misplaced views:\n"), faults.isEmpty())

    /** A live account opened at the stand-in, as the application form does; its number. */
    private fun openLiveAccount(): String = runBlocking {
        BaseHttpApi.instance.create(AccountApi::class.java).createTradingAccount("{}".toRequestBody(json)).data.toString()
    }

    /** An order of 0.10 EURUSD bought at the market, as the order ticket places it. */
    private fun openOrder() = runBlocking {
        val body = """{"symbol":"EURUSD","cmdType":0,"price":"0","volume":"0.10","stopProfit":"0","stopLoss":"0","priceTrigger":"0"}"""
        BaseHttpApi.instance.create(PredictionApi::class.java).openTrade(body.toRequestBody(json)).data!!
    }

    private fun latestDialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    private fun dialogOf(activity: FragmentActivity, tag: String) = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

    @Test
    fun tradeSheetsAndTheTicketsLots() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) // as the start's FirebaseTask does
        assertTrue(runBlocking { ProductRepository.refreshProducts() }.getOrThrow())
        AccountManager.saveAccountInfo(runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).getAccountInfo().data })
        openLiveAccount()
        // Trade tab → the account switch sheet, the demo account and the live one.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val trade = TradeFragment()
        host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, trade).commitNow()
        trade.requireView().findViewById<View>(R.id.tvCurrentAccount).performClick()
        val sheet = { trade.childFragmentManager.findFragmentByTag("AccountListDialog") as? DialogFragment }
        awaitUntil { sheet()?.view?.findViewById<RecyclerView>(R.id.rvAccount)?.adapter?.itemCount == 2 }
        check("account sheet", sheet()!!.dialog!!.window!!.decorView)

        // The order ticket: its lot presets, and the order type sheet.
        val ticket = Robolectric.buildActivity(PlaceOrderActivity::class.java, Intent().putExtra("symbolName", "EURUSD")).setup().get()
        awaitUntil { ticket.binding.sellLayout.childCount == 4 } // its four presets
        check("lot presets", ticket.binding.sellLayout)
        // A take-profit price typed in the ticket grows to 20 sp: its box holds the digits whole.
        val takeProfit = DataBindingUtil.getBinding<OrderPanelBaseBinding>(ticket.binding.orderView.getChildAt(0))!!.run { takeProfitCheck.isChecked = true; takeProfitEdit }
        takeProfit.setText("1.23456")
        shadowOf(Looper.getMainLooper()).idle()
        if (takeProfit.layout.height > takeProfit.height - takeProfit.compoundPaddingTop - takeProfit.compoundPaddingBottom) faults += "ticket: the take-profit digits are cut"
        ticket.binding.marginLabel.performClick()
        check("order type sheet", latestDialogView())
        assertPlaced()
    }

    @Test
    fun communityOrderChoiceItsAccountSheetAndTheShareCards() {
        // The orders are the live account's (the page lists the live account's own): a deposit funds it, and it is made the current one to trade on.
        val live = openLiveAccount()
        StandInSession.backend.deposit(live, 1000.0)
        val account = BaseHttpApi.instance.create(AccountApi::class.java)
        runBlocking { account.changeCurrentAccount("""{"currentAccount":"$live"}""".toRequestBody(json)) }
        openOrder()
        openOrder()
        openLiveAccount()
        runBlocking {
            UserManager.setUserInfo(account.getUserInfo().data)
            CommunityViewModel().saveAccountList(account.listAccounts().data)
        }
        val choose = Robolectric.buildActivity(CommunityChooseOrderActivity::class.java).setup().get()
        val orders = choose.findViewById<RecyclerView>(R.id.rvOrder)
        awaitUntil { orders.adapter?.itemCount == 2 }
        check("order choice", choose.window.decorView)
        choose.findViewById<View>(R.id.llAccount).performClick()
        awaitUntil { dialogOf(choose, "CommunityAccountListDialog")?.findViewById<RecyclerView>(R.id.rvAccount)?.adapter?.itemCount == 2 }
        check("community account sheet", dialogOf(choose, "CommunityAccountListDialog")!!)

        val order = (orders.adapter as CommunityChooseOrderAdapter).data[0]
        val predicted = CommunityPredictBean("EURUSD", 1_700_000_000, 1_700_600_000, "12", "1", "75")
        for (bean in listOf(CommunityShareBean(CommunityShareType.HoldingOrder, order), CommunityShareBean(CommunityShareType.Predict, predictInfo = predicted))) {
            val share = Robolectric.buildActivity(CommunityShareActivity::class.java, Intent().putExtra("community_share_info", bean)).setup().visible().get()
            val card = { share.window.decorView.all().firstOrNull { it is CommunityShareOrderView || it is CommunitySharePredictionView } }
            awaitUntil { (card()?.height ?: 0) > 0 }
            check("${bean.shareType.javaClass.simpleName} card", card()!!)
        }
        assertPlaced()
    }

    @Test
    fun accountApplicationFeedbackUpdateAndNotice() {
        // The Flutter engine the start sets up: a push's event goes through it.
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        openLiveAccount()
        openLiveAccount()
        val records = Robolectric.buildActivity(ApplyRecordActivity::class.java).setup().get()
        awaitUntil { records.binding.applyList.adapter?.itemCount == 2 }
        check("application records", records.binding.applyList)

        val form = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
        awaitUntil { form.binding.homonymInfo != null }
        // Each picker of the form in turn, its first option picked as the next one needs it.
        val first = { (ShadowDialog.getLatestDialog() as? SelectBottomDialog)?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.rvSelect)?.findViewHolderForAdapterPosition(0) }
        for ((i, row) in form.binding.run { listOf(selectPlatformItem, selectTypeItem, selectCurrencyItem, selectLeverItem) }.withIndex()) {
            row.performClick()
            awaitUntil { first() != null }
            check("picker $i", latestDialogView())
            first()!!.itemView.performClick()
        }

        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        check("feedback types", feedback.binding.recycleView)
        feedback.binding.feedBackRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mAddImageLay).performClick()
        checkSheet("photo sheet", latestDialogView())
        latestDialogView().findViewById<View>(R.id.tvPhotograph).performClick()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing && shadowOf(feedback).nextStartedActivityForResult.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)

        StandInSession.backend.publishVersion("99.0", false)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.linLanguage.performClick()
        awaitUntil { (dialogOf(settings, "LanguageSetDialog")?.findViewById<RecyclerView>(R.id.rvLanguage)?.childCount ?: 0) > 1 }
        checkSheet("language sheet", dialogOf(settings, "LanguageSetDialog")!!)
        dialogOf(settings, "LanguageSetDialog")!!.findViewById<View>(R.id.tvCancel).performClick()
        awaitUntil { dialogOf(settings, "LanguageSetDialog") == null }
        settings.binding.linVersion.performClick()
        awaitUntil { dialogOf(settings, "Update") != null }
        check("update dialog", dialogOf(settings, "Update")!!)

        PushMsgManager.handleNotify(NotifyBean("Maintenance", "Trading pauses at 22:00", "n${System.nanoTime()}", null, null, 4, null, null, null, null, 1, "dlsm://profile/accountList", null, null, null))
        awaitUntil { Shadow.extract<ShadowWindowManagerImpl>(settings.windowManager).views.any { it is NotifyView } }
        check("notice banner", Shadow.extract<ShadowWindowManagerImpl>(settings.windowManager).views.filterIsInstance<NotifyView>().last())
        assertPlaced()
    }

    @Test
    fun predictionRecordsStatisticsTheRunningBoxAndTheDeleteDialog() {
        GlobalEventManager.refreshProductData()
        awaitUntil { SymbolCache.getSymbols().size > 1 }
        val symbols = SymbolCache.getSymbols().take(2)
        symbols.forEach(::predict)
        StandInSession.backend.settlePredictions(token)
        symbols.forEach(::predict)

        val records = Robolectric.buildActivity(PredictionInfoActivity::class.java, Intent().putExtra("tab", 1)).setup().get()
        val list = fragmentOf<PredictionDetailListFragment>(records).mBinding.recyclerView
        awaitUntil { list.adapter?.itemCount == 4 }
        check("prediction records", list)
        list.getChildAt(0).findViewById<View>(R.id.mItemDelete).performClick()
        check("delete dialog", latestDialogView())

        val statistics = Robolectric.buildActivity(PredictionInfoActivity::class.java).setup().get()
        val top = fragmentOf<PredictionPriceInfoFragment>(statistics).mBinding.topFiveList
        awaitUntil { top.adapter?.itemCount == 2 }
        check("prediction statistics", top)
        // No prediction came true: sharing the statistics (as a user with a live account) shows the tip instead.
        openLiveAccount()
        UserManager.setUserInfo(runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).getUserInfo().data })
        val info = fragmentOf<PredictionPriceInfoFragment>(statistics)
        info.mBinding.shareView.performClick()
        awaitUntil { (info.childFragmentManager.findFragmentByTag("ShowShareTipDialog") as? DialogFragment)?.dialog?.isShowing == true }
        checkSheet("share tip", (info.childFragmentManager.findFragmentByTag("ShowShareTipDialog") as DialogFragment).dialog!!.window!!.decorView)

        val detail = Robolectric.buildActivity(FutureDetailActivity::class.java, Intent().putExtra("symbolName", symbols[0].symbol)).setup().get()
        awaitUntil { detail.mBinding.buyPriceText.text.isNotEmpty() }
        detail.mBinding.predictIcon.performClick()
        val box = fragmentOf<PredictionPriceListFragment>(detail)
        awaitUntil { box.mBinding.priceView.text.isNotEmpty() }
        check("running prediction box", box.requireView())
        assertPlaced()
    }

    /** A prediction 5 % above [symbol]'s price for today, as the symbol page saves it. */
    private fun predict(symbol: SymbolInfo) = runBlocking {
        val price = (symbol.bidPrice.toBigDecimal() * "1.05".toBigDecimal()).setScale(symbol.digits, java.math.RoundingMode.HALF_UP).toPlainString()
        BaseHttpApi.instance.create(PredictionApi::class.java)
            .savePrediction(JSONObject().put("productName", symbol.symbol).put("marketPrice", symbol.bidPrice).put("predictPrice", price).put("expirationType", 1).toRequestBody())
    }

    private inline fun <reified T> fragmentOf(activity: FragmentActivity): T {
        awaitUntil { activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }
}
