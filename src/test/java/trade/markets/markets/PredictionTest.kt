/*
 * Drives the prediction feature end to end under Robolectric, against the backend that
 * StandInSession starts, and checks both the screens and what the backend then returns. Before
 * each test, setUp logs in a new user, waits for the symbol cache and keeps its first symbol. Each
 * test then either clicks through FutureDetailActivity and PredictionInfoActivity or calls
 * PredictionApi directly through save and history, which block on the coroutine calls.
 * settlePredictions ends the running predictions wherever a test needs finished ones. Every wait
 * goes through awaitUntil, which advances the main looper's clock on each poll, so delayed UI work
 * gets to run.
 */
package trade.markets.markets

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.PredictionApi
import app.prefs.ShadowMMKV
import app.market.theme.MarketColorScheme
import app.market.theme.SocialTradingUrls
import app.text.translate
import app.ui.binding.all
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.toRequestBody
import com.belrovio.customview.NumberPicker
import com.belrovio.customview.ToastHelper
import com.belrovio.http.BaseHttpApi
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SymbolInfo
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selraren.business.manager.global.GlobalEventManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import store.SymbolCache
import trade.markets.markets.StandInApp.layOut
import trade.markets.markets.StandInApp.readsOnLight
import trade.markets.markets.activity.FutureDetailActivity
import trade.markets.markets.activity.PredictionInfoActivity
import trade.markets.markets.fragment.PredictionDetailListFragment
import trade.markets.markets.fragment.PredictionPriceInfoFragment
import trade.markets.markets.fragment.PredictionPriceListFragment
import trade.markets.markets.fragment.SetPredictionPriceFragment
import trade.markets.profile.StandInSession
import java.math.BigDecimal
import java.math.RoundingMode
import app.api.AccountApi
import app.result.Result2
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import trade.markets.community.activity.ForumReleaseActivity
import trade.markets.community.weight.ReleasePredictionView
import user.UserManager

/** A logged-in user's price predictions: made on the symbol detail page, listed, filtered, deleted and scored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PredictionTest {
    /**
     * The session token from logIn; settlePredictions takes it to know whose predictions to end.
     */
    private lateinit var token: String
    private lateinit var symbol: SymbolInfo

    @Before
    fun setUp() {
        StandInSession.start()
        // The address carries System.nanoTime, so each test gets a new account and its history
        // starts empty; the single() and isEmpty() checks below depend on that.
        token = StandInSession.logIn("predict${System.nanoTime()}@example.org")
        GlobalEventManager.refreshProductData()
        // The symbol list arrives asynchronously after refreshProductData, so index 0 is only read
        // once the cache holds something.
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        symbol = SymbolCache.getSymbols()[0]
        // Sets ToastHelper's private lastShowTime field to 0 through reflection before every test,
        // so no show time recorded by an earlier test carries over.
        ToastHelper::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(ToastHelper, 0L)
    }

    /** Waits as [StandInApp.awaitUntil] does, with the main looper's clock running (the refresh layout starts late). */
    private fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Scales the bid by factor and rounds HALF_UP to the symbol's digits; for example, a bid of
     * 1.08503 with 5 digits and factor 1.05 gives 1.1392815, which becomes "1.13928".
     * toPlainString keeps the result free of exponent notation.
     */
    private fun price(s: SymbolInfo, factor: String) =
        (BigDecimal(s.bidPrice) * BigDecimal(factor)).setScale(s.digits, RoundingMode.HALF_UP).toPlainString()

    /**
     * A new PredictionApi proxy from the shared BaseHttpApi on each call, so it uses whatever base
     * URL the session configured.
     */
    private fun api() = BaseHttpApi.instance.create(PredictionApi::class.java)

    /**
     * Asks for the first page of 20 with status 0, filtered by productName as passed; data!! makes
     * the test fail with an NPE if the backend sends no data.
     */
    private fun history(product: String = ""): List<PredictionItemBean> = runBlocking {
        api().getPredictionDetails(JSONObject().put("productName", product).put("status", 0).put("pageNum", 1).put("pageSize", 20).toRequestBody()).data!!
    }

    /**
     * Saves a prediction 5 % above the bid, using the same price() rounding the UI tests type in,
     * with expirationType 1.
     */
    private fun save(s: SymbolInfo) = runBlocking {
        api().savePrediction(JSONObject().put("productName", s.symbol).put("marketPrice", s.bidPrice).put("predictPrice", price(s, "1.05")).put("expirationType", 1).toRequestBody())
    }

    /**
     * The type must be reified so that `is T` can be checked at run time. Each poll lays out the
     * latest dialog's decor view, if there is one, and stops once a fragment of type T is resumed.
     */
    private inline fun <reified T> fragmentOf(activity: FragmentActivity): T {
        awaitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let(::layOut)
            activity.supportFragmentManager.fragments.any { it is T && it.isResumed }
        }
        // Returns the first fragment of type T in the activity's fragment manager.
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }

    /** The symbol's detail page with its prediction dialog opened from the prediction icon. */
    private fun openDialog(): FutureDetailActivity {
        // setup() takes the activity through create, start and resume.
        val detail = Robolectric.buildActivity(FutureDetailActivity::class.java, Intent().putExtra("symbolName", symbol.symbol)).setup().get()
        // A non-empty buy price shows the quote has arrived before the prediction icon is tapped.
        awaitUntil { detail.mBinding.buyPriceText.text.isNotEmpty() }
        detail.mBinding.predictIcon.performClick()
        return detail
    }

    /**
     * A RecyclerView creates child rows only when it is laid out, so the list is measured at
     * 1080×1920 first; only the rows that fit are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun predictionSavedInTheDialogRuns() {
        // The prediction price typed into the dialog is the same price() value that history() is
        // later compared with.
        val detail = openDialog()
        val page = fragmentOf<SetPredictionPriceFragment>(detail).mBinding
        // Waits for the chart in the dialog to have data before anything is entered.
        awaitUntil { page.klineChartView.adapter.getCount() > 0 }
        page.predictionPriceInput.setText(price(symbol, "1.05"))
        page.createPredictionsText.performClick()
        // The click saves over HTTP off the main thread, so the test polls the backend until the
        // entry exists.
        awaitUntil { history().isNotEmpty() }
        assertEquals(price(symbol, "1.05"), history().single().predictPrice)

        // The dialog closes, the icon shows the rise running, and opens it.
        awaitUntil { !ShadowDialog.getLatestDialog().isShowing && shadowOf(detail.mBinding.predictIcon.drawable).createdFromResId == MarketColorScheme.predictionUpIcon }
        // With a prediction running, the same icon opens the running-prediction list instead of
        // the entry form.
        detail.mBinding.predictIcon.performClick()
        val running = fragmentOf<PredictionPriceListFragment>(detail).mBinding
        awaitUntil { running.priceView.text.toString() == price(symbol, "1.05") }
        assertEquals(translate("price_rises_to"), running.directionView.text.toString())
    }

    @Test
    fun priceOutsideTheBandIsRefused() {
        // A target 20 % above the bid, which the form refuses.
        val page = fragmentOf<SetPredictionPriceFragment>(openDialog()).mBinding
        page.predictionPriceInput.setText(price(symbol, "1.2"))
        page.createPredictionsText.performClick()
        // The toast uses a custom view, so its text is read from the tvContent TextView rather
        // than from the toast's message.
        assertEquals(translate("predict_price_is_invalid"), ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text.toString())
        // Gives any save request that had been sent time to reach the backend before history is
        // read.
        Thread.sleep(500)
        assertTrue(history().isEmpty())
    }

    @Test
    fun historyIsFilteredByStatusAndProductAndARunningOneIsDeleted() {
        // Needs at least two symbols in the cache.
        val other = SymbolCache.getSymbols()[1]
        // Builds three entries: a finished one and a running one for symbol, plus a running one
        // for other.
        save(symbol)
        StandInSession.backend.settlePredictions(token)
        save(symbol)
        save(other)
        // The "tab" extra of 1 opens the screen on the detail list fragment.
        val screen = Robolectric.buildActivity(PredictionInfoActivity::class.java, Intent().putExtra("tab", 1)).setup().get()
        val list = fragmentOf<PredictionDetailListFragment>(screen)
        val page = list.mBinding
        awaitUntil { page.recyclerView.adapter!!.itemCount == 3 }
        // A filter is picked once the list has settled, as a user's tap comes after the refresh ends.
        awaitUntil { page.refreshLayout.state == RefreshState.None }

        // The header opens the status menu; its second row is tapped, which leaves the two running
        // entries and sets the header to "monitoring".
        page.headerText.performClick()
        val menu = screen.window.decorView.findViewById<RecyclerView>(R.id.predictionMenuRv)
        rows(menu)[1].performClick()
        awaitUntil { page.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(translate("monitoring"), page.headerText.text.toString())

        awaitUntil { page.refreshLayout.state == RefreshState.None }
        // The footer opens the symbol picker, which has to be waited for until the status filter's
        // refresh has ended.
        page.footerText.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Drags the wheel up to the symbol's row.
        val wheel = picker.findViewById<NumberPicker>(com.dorvoFen.R.id.symbolPicker)
        // Both events share one timestamp. The finger goes down at y=100 and moves up by a
        // distance that grows with the symbol's index in the fragment's productList, scaled by
        // screen density.
        val t = SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f - list.productList.indexOf(symbol.symbol) * 40 * wheel.resources.displayMetrics.density, 0))
        picker.findViewById<View>(com.dorvoFen.R.id.mConfirmTv).performClick()
        // Status and product filters together leave only the running prediction on symbol.
        awaitUntil { page.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(symbol.symbol, page.footerText.text.toString())

        // Deletes the only row shown, then confirms in the dialog that follows.
        rows(page.recyclerView)[0].findViewById<View>(R.id.mItemDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.dorvoFen.R.id.tvConfirm).performClick()
        // Only the finished prediction on symbol remains in the backend, while the running-only
        // list shows no rows.
        awaitUntil { history(symbol.symbol).size == 1 && page.recyclerView.adapter!!.itemCount == 0 }
    }

    @Test
    fun statisticsShowTheAccuracyOfTheFinishedPredictions() {
        save(symbol)
        StandInSession.backend.settlePredictions(token)
        // The one prediction is settled at whatever price the backend holds, so the expected text
        // follows its status: "100%" for status 2, "0%" otherwise.
        val accuracy = if (history().single().status == 2) "100%" else "0%"
        val screen = Robolectric.buildActivity(PredictionInfoActivity::class.java).setup().get()
        val page = fragmentOf<PredictionPriceInfoFragment>(screen).mBinding
        // The top-five list is laid out on each poll, because it has no rows until it is laid out.
        awaitUntil { rows(page.topFiveList).isNotEmpty() }
        val top = rows(page.topFiveList).single()
        assertEquals(symbol.symbol, top.findViewById<TextView>(R.id.mItemSymbolName).text.toString())
        assertEquals(accuracy, top.findViewById<TextView>(R.id.mItemAccuracy).text.toString())
        // The chart layout is shown once there are finished predictions to draw.
        assertEquals(View.VISIBLE, page.klineChartLayout.visibility)
    }

    @Test
    fun shareAsksAUserWithoutALiveAccountToOpenOne() {
        // No trading account is created in this test, so the share button leads to the account
        // prompt.
        val screen = Robolectric.buildActivity(PredictionInfoActivity::class.java).setup().get()
        fragmentOf<PredictionPriceInfoFragment>(screen).mBinding.shareView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(translate("not_opened_an_account"), dialog.findViewById<TextView>(com.dorvoFen.R.id.tvTitle).text.toString())
        dialog.findViewById<View>(com.dorvoFen.R.id.tvConfirm).performClick()
        // The shadow application records activities started from any context, and the confirm
        // button's page is read from there.
        val host = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        awaitUntil { host.peekNextStartedActivity() != null }
        assertEquals(SocialTradingUrls.getReferralUrl(), host.nextStartedActivity.getStringExtra("webUrl"))
    }

    @Test
    fun theDateRangeFiltersTheStatistics() {
        // A finished prediction from today, which the date filters below either include or leave
        // out.
        save(symbol)
        StandInSession.backend.settlePredictions(token)
        val screen = Robolectric.buildActivity(PredictionInfoActivity::class.java).setup().get()
        val page = fragmentOf<PredictionPriceInfoFragment>(screen).mBinding
        awaitUntil { page.klineChartLayout.visibility == View.VISIBLE }
        // The date range dialog, opened once it shows its texts; its confirm button.
        val open = {
            page.timeSelectLayout.performClick()
            val confirm = { ShadowDialog.getLatestDialog().window!!.decorView.all().firstOrNull { it is TextView && it.text.toString() == translate("confirm") } }
            awaitUntil { confirm() != null }
            confirm()!!
        }
        // A custom range, its start and then its end dragged a year back, holds none of today's predictions.
        var confirm = open()
        // The same dialog is used for both ends of the range.
        val dialog = ShadowDialog.getLatestDialog()
        for (end in listOf(R.id.mStartTime, R.id.mEndTime)) {
            // Tapping an end shows the year wheel for that end; each wheel is dragged with a down
            // event at y=100 and a move up by a fixed, density-scaled distance.
            dialog.findViewById<View>(end).performClick()
            val year = dialog.findViewById<NumberPicker>(R.id.mYearPicker)
            val t = SystemClock.uptimeMillis()
            year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
            year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f - 41 * year.resources.displayMetrics.density, 0))
        }
        // The confirm button captured by open() belongs to this dialog.
        confirm.performClick()
        awaitUntil { page.noDataLayout.visibility == View.VISIBLE }
        // The five days' preset holds them again.
        confirm = open()
        // The five-day preset is picked in a newly opened dialog, whose confirm button open()
        // returned again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mTimeSelect5D).performClick()
        confirm.performClick()
        awaitUntil { page.klineChartLayout.visibility == View.VISIBLE }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen, on which the card is drawn at its size
    fun aSharedPortraitReadsAndTopsItsBestProduct() {
        // Opening a trading account and storing the user info lets the share button go to the
        // forum instead of the account prompt.
        val accounts = BaseHttpApi.instance.create(AccountApi::class.java)
        runBlocking {
            accounts.createTradingAccount(JSONObject().put("leverage", 100).toRequestBody())
            UserManager.setUserInfo(accounts.getUserInfo().data)
        }
        // US30, first by name, misses its 5 % rise; XAUUSD, predicted to stay at its price, holds it once.
        save(SymbolCache.getSymbols().first { it.symbol == "US30" })
        // Each pass reads XAUUSD's quote, saves a prediction at the bid/ask midpoint, settles and
        // checks again, so several XAUUSD entries can build up before one has status 2.
        awaitUntil {
            val gold = runBlocking { api().getSymbolDetail(JSONObject().put("symbol", "XAUUSD").toRequestBody()).data!! }
            // Dividing by 2 always terminates, so divide without a scale cannot throw; for
            // example, 2000.11 and 2000.30 give 2000.205.
            val mid = (BigDecimal(gold.bidPrice) + BigDecimal(gold.askPrice)).divide(BigDecimal(2)).toPlainString()
            runBlocking { api().savePrediction(JSONObject().put("productName", "XAUUSD").put("marketPrice", gold.bidPrice).put("predictPrice", mid).put("expirationType", 1).toRequestBody()) }
            StandInSession.backend.settlePredictions(token)
            history("XAUUSD").any { it.status == 2 }
        }
        // The share button starts ForumReleaseActivity with its intent, and the test rebuilds that
        // activity from the same intent.
        val screen = Robolectric.buildActivity(PredictionInfoActivity::class.java).setup().get()
        fragmentOf<PredictionPriceInfoFragment>(screen).mBinding.shareView.performClick()
        val host = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil { host.peekNextStartedActivity() != null }
        // visible() attaches the window, which the card has to be in before it is laid out and
        // drawn.
        val release = Robolectric.buildActivity(ForumReleaseActivity::class.java, host.nextStartedActivity).setup().visible().get()
        layOut(release.window.decorView)
        val card = release.mBinding.predictStub.root as ReleasePredictionView
        // The card's top product is XAUUSD, the one prediction that held.
        assertEquals("XAUUSD", card.binding.top1Text.text.toString())
        release.mBinding.publishText.performClick()
        // publishText starts the card image upload, whose result appears in this LiveData.
        val upload = release.viewModel.imageUploadResult
        awaitUntil { upload.value is Result2.Success }

        // The uploaded card reads: its texts lie on a light background.
        val id = (upload.value as Result2.Success).data!![0]
        val jpeg = OkHttpClient().newCall(Request.Builder().url("https://${StandInSession.backend.domain()}/files/$id").build()).execute().body!!.bytes()
        assertTrue(readsOnLight(jpeg))
    }
}
