/*
 * Exercises FutureDetailActivity under Robolectric: its prices and chart, the watchlist star, the
 * section rows that open other pages, the period tabs, the lots stepper, the product switch, and
 * whether a symbol is open for trading in the user's time zone. Each test sets up the backend
 * itself, through StandInApp.connect or StandInSession.start, and some log in a new user. open()
 * then loads the product list and opens the page on the first symbol. Page starts are checked
 * through the shadow application's queue of started activities, which is emptied before the tap
 * under test.
 */
package trade.markets.markets.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.binding.all
import app.text.UiUtils
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.manager.global.GlobalEventManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.SymbolCache
import trade.markets.profile.StandInSession
import app.api.PredictionApi
import app.network.ApiProvider
import account.AccountManager
import adapters.SymbolListAdapter
import app.api.AccountApi
import com.belrovio.base.ext.getGson
import com.belrovio.http.BaseHttpApi
import com.google.firebase.FirebaseApp
import com.selraren.business.bean.SymbolInfo
import com.dorvoFen.ui.dialog.ProductListSelectDialog
import org.robolectric.shadows.ShadowDialog
import trade.markets.binding.FutureDetailBindingImpl
import user.UserManager
import java.time.ZoneOffset
import java.time.ZonedDateTime
import com.belrovio.http.adapter.HttpResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import trade.markets.markets.StandInApp
import trade.markets.markets.R
import trade.markets.markets.StandInApp.awaitUntil
import trade.markets.markets.StandInApp.layOut

/**
 * The symbol detail page shows the symbol's prices with the TradingView chart under them, its star
 * keeps the watchlist, the rows that end its sections open their pages, and its price range and
 * strategy follow the period tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FutureDetailActivityTest {
    /**
     * Returns the opened activity together with the symbol name it was opened on.
     */
    private fun open(): Pair<FutureDetailActivity, String> {
        GlobalEventManager.refreshProductData()
        awaitUntil { SymbolCache.getSymbols().isNotEmpty() }
        val symbol = SymbolCache.getSymbols()[0].symbol
        return Robolectric.buildActivity(FutureDetailActivity::class.java, Intent().putExtra("symbolName", symbol)).setup().get() to symbol
    }

    /**
     * Takes the first value the flow emits; anything other than HttpResult.Success fails with a
     * ClassCastException.
     */
    private fun watchlist() = runBlocking { (ApiProvider.create(PredictionApi::class.java).listCollectedSymbols().first() as HttpResult.Success).value }

    @Test
    fun detailShowsTheSymbolsPricesAndItsChart() {
        StandInApp.connect()
        val (detail, symbol) = open()
        // The TradingView fragment is added asynchronously, so the wait covers both it and the
        // first quote.
        awaitUntil { detail.findTradingViewFragment()?.isAdded == true && detail.mBinding.buyPriceText.text.isNotEmpty() }
        assertEquals(symbol, detail.findTradingViewFragment()!!.mBinding.symbolCode.text.toString())
        // Parsing fails if the text is not a plain number, and signum() > 0 requires a positive
        // price.
        assertTrue(java.math.BigDecimal(detail.mBinding.buyPriceText.text.toString()).signum() > 0)
    }

    @Test
    fun starAddsTheSymbolToTheWatchlistAndTakesItOff() {
        StandInSession.start()
        StandInSession.logIn("star${System.nanoTime()}@example.org")
        val (detail, symbol) = open()
        detail.mBinding.collectIcon.performClick()
        // The user is new, so after one tap the watchlist holds only this symbol.
        awaitUntil { watchlist() == listOf(symbol) }
        detail.mBinding.collectIcon.performClick()
        awaitUntil { watchlist().isEmpty() }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun eachSectionRowOpensItsPage() {
        StandInSession.start()
        val (detail, symbol) = open()
        val rows = listOf(
            Triple(R.id.symbolInfoAction, FutureInfoActivity::class.java, "symbolName"),
            Triple(R.id.newsEmotionAction, MarketEmotionActivity::class.java, "entityId"),
            Triple(R.id.newsAction, MarketNewsActivity::class.java, "entityId"),
        )
        // Each row takes its tap once its section is bound: the symbol, then its analysis from the stand-in.
        awaitUntil { rows.all { detail.findViewById<View>(it.first).hasOnClickListeners() } }
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drops any starts already queued, so the intent read after each tap belongs to that row.
        while (app.nextStartedActivity != null) continue
        for ((id, page, key) in rows) {
            val row = detail.findViewById<View>(id)
            // Only a row that has been laid out with a size can be reached by a user's tap.
            assertTrue("${page.simpleName}'s row has no size", row.width > 0 && row.height > 0)
            row.performClick()
            // ARouter runs its interceptors on its own threads, then starts the page on the main thread.
            awaitUntil { app.peekNextStartedActivity() != null }
            val intent = app.nextStartedActivity
            assertEquals(page.name, intent.component!!.className)
            // The stand-in names a symbol's analysis entity after the symbol.
            assertEquals(symbol, intent.getStringExtra(key))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun priceRangeAndStrategyFollowThePeriodTapped() {
        StandInSession.start()
        val (detail, _) = open()
        // Reads a TextView's current text by id each time it is called.
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // The five minutes' range and the intraday strategy come first.
        awaitUntil { text(R.id.lowPrice).isNotEmpty() && text(R.id.mTechnicalReview).isNotEmpty() }
        val fiveMinutes = text(R.id.lowPrice) to text(R.id.highPrice)
        val intraday = text(R.id.mTechnicalReview)
        detail.findViewById<View>(R.id.mDayRb).performClick()
        // `to` binds tighter than `!=`, so the new (low, high) pair is compared with the
        // five-minute pair as a whole.
        awaitUntil { text(R.id.lowPrice) to text(R.id.highPrice) != fiveMinutes }
        detail.findViewById<View>(R.id.mStrategyMtRb).performClick()
        awaitUntil { text(R.id.mTechnicalReview) != intraday }
        val dataNull = UiUtils.translate("data_null")
        // No "data_null" text may be visible anywhere in the strategy view once the medium-term
        // strategy is shown.
        assertTrue(detail.mBinding.strategyView.all().none { it is TextView && it.text == dataNull && it.isShown })
    }

    @Test
    fun theLotsStepOnASymbolOpenedBeforeTheProductListCame() {
        StandInApp.connect()
        SymbolCache.saveSymbols(emptyList()) // the product list has not come yet
        val detail = Robolectric.buildActivity(FutureDetailActivity::class.java, Intent().putExtra("symbolName", "EURUSD")).setup().get()
        val lots = detail.mBinding.fastOrderLotsEdit
        // The lots field fills in with the page's default before the stepper is used.
        awaitUntil { lots.text.toString().isNotEmpty() }
        // One step up gives 0.02 and one step down returns to 0.01, so the step is 0.01 even with
        // no cached symbol.
        detail.mBinding.addLotsIcon.performClick()
        assertEquals("0.02", lots.text.toString())
        detail.mBinding.subLotsIcon.performClick()
        assertEquals("0.01", lots.text.toString())
    }

    @Test
    fun aProductPickedInTheSwitchIsTheOneShownAndTraded() {
        StandInSession.start()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) // as the start's FirebaseTask does
        StandInSession.logIn("switch${System.nanoTime()}@example.org")
        // The account info fetched for the new user is stored in AccountManager before the page
        // opens.
        AccountManager.saveAccountInfo(runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).getAccountInfo().data })
        val (detail, symbol) = open()
        // The binding is read as FutureDetailBindingImpl, whose priceAlertLayout and subLotsButton
        // fields the test uses.
        val page = detail.mBinding as FutureDetailBindingImpl
        awaitUntil { page.symbolNameText.text.toString() == symbol }
        page.priceAlertLayout.performClick()
        val rows = (ShadowDialog.getLatestDialog() as ProductListSelectDialog).mBinding.listView
        // ViewHolders exist only after layout, so without it findViewHolderForAdapterPosition
        // would return null.
        layOut(rows)
        // The expected name comes from the adapter's sourceList at the same position as the row
        // that is tapped.
        val picked = (rows.adapter as SymbolListAdapter).sourceList[1].symbol
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { page.symbolNameText.text.toString() == picked }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        page.subLotsButton.performClick() // the trade button: the order ticket
        awaitUntil { app.peekNextStartedActivity() != null }
        assertEquals(picked, app.nextStartedActivity.getStringExtra("symbolName"))
    }

    @Test
    fun aSymbolTradesInTheHoursOfTheUsersZone() {
        // The zone must be reset in finally, or later tests would inherit GMT-5.
        UserManager.setTimezone("GMT-5") // as the app config gives it
        try {
            // Open on today's weekday there, from this hour there for two hours: then closed in GMT.
            val now = ZonedDateTime.now(ZoneOffset.ofHours(-5))
            // The slot runs from this hour to two hours later, and at 22 or 23 o'clock it ends at
            // 23:59; for example, hour 9 gives "09:00-11:00".
            val hours = "%02d:00-%s".format(now.hour, if (now.hour < 22) "%02d:00".format(now.hour + 2) else "23:59")
            // `dayOfWeek.value % 7` turns Monday–Saturday into 1–6 and Sunday (7) into 0.
            val symbol = getGson().fromJson("""{"symbol":"EURUSD","groupTrade":1,"enable":2,"longOnly":0,
                "tradetimeList":[{"enDay":"${now.dayOfWeek.value % 7}","timeSlotList":["$hours"]}]}""", SymbolInfo::class.java)
            assertTrue(symbol.itIsTrade)
        } finally {
            UserManager.setTimezone(null)
        }
    }
}
