package trade.markets.trade

import account.AccountManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding2.CommunityPublishBinding
import app.databinding2.OrderPanelBaseBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.api.AppApi
import app.api.CommunityApi
import app.api.OrderApi
import app.api.PredictionApi
import app.market.theme.AppConfigProvider
import app.prefs.ShadowMMKV
import app.text.translate
import app.ui.binding.inWindow
import app.util.ActivityStack
import com.belrovio.base.BaseApplication
import com.belrovio.customview.ToastHelper
import com.belrovio.http.BaseHttpApi
import com.google.firebase.FirebaseApp
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.OrderInfo
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.socket.SocketManager
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import store.SymbolCache
import trade.markets.community.activity.CommunityPublishActivity
import trade.markets.dlsm.activity.MainActivity
import trade.markets.login.activity.LoginActivity
import trade.markets.markets.activity.CreateOrderResultActivity
import trade.markets.markets.activity.PlaceOrderActivity
import trade.markets.trade.activity.TradeOrderInfoActivity
import trade.markets.trade.adapter.TradeOrderAdapter
import trade.markets.trade.fragment.TradeEditFragment
import trade.markets.trade.fragment.TradeFragment
import trade.order.binding.PendingOrderBindingBase
import trade.order.binding.PositionItemBindingBase
import trade.markets.markets.StandInApp
import trade.markets.markets.StandInApp.layOut
import trade.markets.markets.StandInApp.readsOnLight
import trade.markets.markets.StandInApp.tap
import trade.markets.profile.StandInSession
import user.UserManager
import com.jeremyliao.liveeventbus.LiveEventBus
import eventbus.EventBusChannels

/**
 * Trading against the backend stand-in: the order ticket places market, limit and stop-limit orders,
 * buys each kind of symbol with the margin and profit the stand-in books, only buys a buy-only one, takes a take-profit as an amount on a volume trimmed to the step, or shows why it refuses an order; the trade tab (login first)
 * lists holdings and pending orders with live profit and their Buy / Sell tags, places orders from
 * its quick panel and switches accounts; after a deposit a live account's order page shares the
 * order to the community's feed; the order page follows the price, shows a closed order, sets take-profit /
 * stop-loss, closes part of a position through its sheet's Confirm (and refuses more lots than it holds),
 * moves and cancels a pending order; a fast close from the list moves an order to the history tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TradeFlowTest {
    private val json = "application/json".toMediaType()

    @Before
    fun setUp() {
        StandInSession.start()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) // as the start's FirebaseTask does
        assertTrue(runBlocking { ProductRepository.refreshProducts() }.getOrThrow())
        StandInSession.logIn("trader${System.nanoTime()}@example.org")
        AccountManager.saveAccountInfo(runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).getAccountInfo().data })
        // As a start with the user logged in: the socket signs in with the user's token, then ticks and order updates.
        SocketManager.getInstance().refreshConfig()
        SocketManager.getInstance().registerAll()
    }

    /** The trade tab goes, with its view model, which would otherwise follow the next test's orders. */
    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
    }

    @Test
    fun aClosedOrderMovesToTheHistory() {
        val number = openOrder()
        AppConfigProvider.setFlagTwo(true) // fast close, tip already seen
        AppConfigProvider.setFlagOne(true)
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.any { it.orderNumber == number } }
        val list = holdingsView!!
        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.tvClose).performClick()
        awaitUntil { orders(1).isEmpty() }
        awaitInHistory { it.orderNumber == number }
    }

    @Test
    fun theTicketPlacesMarketLimitAndStopLimitOrders() {
        val market = ticket()
        market.binding.buyLayout.performClick()
        pickOrderType(market, CreateOrderCheckUtils.OrderTypeEnum.BUY.type)
        market.binding.confirmShadow.performClick()
        assertTrue(result().getBooleanExtra("orderCtatus", false))
        val bid = BigDecimal(SymbolCache.getSymbolInfo("EURUSD")!!.bidPrice).setScale(5, RoundingMode.DOWN)
        val limit = ticket() // it opens on a sell limit
        panel(limit).limitPriceEdit.setText(bid.add(BigDecimal("0.05")).toPlainString())
        limit.binding.confirmShadow.performClick()
        val placed = result()
        val stopLimit = ticket()
        pickOrderType(stopLimit, CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type)
        panel(stopLimit).limitPriceEdit.setText(bid.subtract(BigDecimal("0.05")).toPlainString()) // the stop
        panel(stopLimit).pendingPriceEdit.setText(bid.subtract(BigDecimal("0.04")).toPlainString()) // the limit
        stopLimit.binding.confirmShadow.performClick()
        assertTrue(result().getBooleanExtra("orderCtatus", false))
        assertEquals(listOf(0), orders(1).map { it.cmdType })
        assertEquals(listOf(3, 7), orders(2).map { it.cmdType })
        // The result page's button opens the trade tab on the pending list.
        Robolectric.buildActivity(CreateOrderResultActivity::class.java, placed).setup().get().binding.checkOrderLayout.performClick()
        assertEquals(1, started().getIntExtra("childTab", 0))
    }

    @Test
    fun eachKindOfSymbolIsBoughtAndFiguredAsTheStandInBooksIt() {
        // As the start applies app/config: the calculator takes the margin currency as the profit's.
        UserManager.setCalculatorFlag(runBlocking { BaseHttpApi.instance.create(AppApi::class.java).fetchAppConfig().data!!.calculatorFlag })
        val accounts = BaseHttpApi.instance.create(AccountApi::class.java)
        for (leverage in listOf("100", "200")) { // the demo account, then a live one opened with 1:200
            if (leverage == "200") useLiveAccount("""{"leverage":200}""", 10000.0)
            assertEquals(leverage, AccountManager.getLeverage())
            for (symbol in listOf("EURUSD", "GBPUSD", "XAUUSD", "BTCUSD", "US30")) {
                val ticket = ticket(symbol)
                ticket.binding.buyLayout.performClick()
                pickOrderType(ticket, CreateOrderCheckUtils.OrderTypeEnum.BUY.type)
                ticket.binding.volumeInput.setText("0.01")
                ticket.binding.confirmShadow.performClick()
                assertTrue(symbol, result().getBooleanExtra("orderCtatus", false))
                // At the prices the stand-in booked the order at, the ticket's margin and the list's P/L are its own.
                val order = orders(1).single()
                val booked = runBlocking { accounts.getAccountInfo().data!!.marginUsed }
                assertEquals(symbol, BigDecimal(booked), BigDecimal(OrderCalculator.buildMarginList("0.01", order.openPrice!!, order.symbolInfo!!)[0]))
                assertEquals(symbol, BigDecimal(order.profit), BigDecimal(OrderCalculator.calculateOrderProfit(order)))
                runBlocking { BaseHttpApi.instance.create(OrderApi::class.java).closeTrade("""{"ticket":"${order.orderNumber}"}""".toRequestBody(json)) }
            }
        }
    }

    @Test
    fun theTicketSetsTakeProfitByAmount() {
        val ticket = ticket("GBPUSD")
        ticket.binding.buyLayout.performClick()
        pickOrderType(ticket, CreateOrderCheckUtils.OrderTypeEnum.BUY.type)
        ticket.binding.volumeInput.setText("0.123") // a decimal more than the step of 0.01 takes
        assertEquals("0.12", ticket.binding.volumeInput.text.toString())
        panel(ticket).takeProfitCheck.isChecked = true
        // The type popup's texts, tapped where they show: each switches the field.
        for ((choice, label) in listOf(R.id.tvAmount to "p_l", R.id.tvPrice to "price", R.id.tvAmount to "p_l")) {
            ticket.findViewById<View>(R.id.stopProfitType).performClick()
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(choice))
            assertEquals(translate(label), panel(ticket).stopProfitPriceLabel.text.toString())
        }
        panel(ticket).takeProfitEdit.setText("120.00")
        ticket.binding.confirmShadow.performClick()
        result()
        // 120 USD on 0.12 lots of GBPUSD is 0.01000 above the price the ticket quoted (the stand-in's may have moved a tick).
        val order = orders(1).single()
        assertEquals("0.12", order.volume)
        assertEquals(0.01, BigDecimal(order.takeProfit).subtract(BigDecimal(order.openPrice)).toDouble(), 0.00005)
    }

    @Test
    fun aBuyOnlySymbolsTicketOrdersBuysOnly() {
        val eur = SymbolCache.getSymbolInfo("EURUSD")!!.apply { longOnly = 1 } // as the product list marks a buy-only symbol
        val ticket = ticket() // on its first type, a limit
        ticket.binding.volumeLayout.performClick() // sell, which it refuses
        assertEquals(translate("buy"), ticket.binding.tipLabel.text.toString())
        assertEquals(CreateOrderDataUtils.getOrderTypeName(CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type), ticket.binding.marginLabel.text.toString())
        panel(ticket).limitPriceEdit.setText(BigDecimal(eur.askPrice).subtract(BigDecimal("0.05")).setScale(5, RoundingMode.DOWN).toPlainString())
        ticket.binding.confirmShadow.performClick()
        result()
        assertEquals(listOf(2), orders(2).map { it.cmdType }) // a buy limit
    }

    @Test
    fun theTicketsLotButtonsSetTheVolumeAndTheMarginFollows() {
        val ticket = ticket()
        val margin = ticket.binding.priceLabel.text.toString()
        ticket.binding.sellLayout.getChildAt(3).findViewById<View>(R.id.quickCount).performClick()
        assertEquals("1.00", ticket.binding.volumeInput.text.toString())
        ticket.binding.closeImage.performClick() // +
        assertEquals("1.01", ticket.binding.volumeInput.text.toString())
        assertNotEquals(margin, ticket.binding.priceLabel.text.toString())
    }

    @Test
    fun theTicketShowsWhyItRefusesAnOrder() {
        val ticket = ticket()
        ticket.binding.volumeInput.setText("100000")
        assertEquals(translate("input_lot_max"), toastOf { ticket.binding.confirmShadow.performClick() })
        ticket.binding.volumeInput.setText("0.10")
        panel(ticket).limitPriceEdit.setText("0.50000") // a sell limit below the bid
        assertEquals(translate("input_error_pending_price"), toastOf { ticket.binding.confirmShadow.performClick() })
        assertTrue(orders(0).isEmpty())
    }

    @Test
    fun theTradeTabListsHoldingsAndPendingWithMovingProfit() {
        val number = openOrder()
        val pending = openOrder(2, "0.50000")
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.any { it.orderNumber == number } }
        val profit = { layOut(holdingsView!!); holdingsView!!.getChildAt(0).findViewById<TextView>(R.id.tvProfit).text.toString() }
        val first = profit()
        awaitUntil { profit() != first }
        val list = tradeTabList(1)
        awaitUntil { list.data.map { it.orderNumber } == listOf(pending) }
    }

    @Test
    fun theTradeTabLetsGoOfOrderUpdatesWhenItCloses() {
        val observers = { LiveEventBus.get<String>(EventBusChannels.CHANNEL_ORDER_UPDATE).let { bus ->
            (bus.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.get(bus) as Map<*, *>).size } }
        val before = observers()
        tradeTabList(0)
        tradeFragment!!.setCurrentTab(2)
        tradeTabList(2)
        // The tab's view model and its history page each listen to the order updates while they stand.
        assertEquals(before + 2, observers())
        host!!.pause().stop().destroy()
        host = null
        assertEquals(before, observers())
    }

    @Test
    fun theTradeTabAsksALoggedOutUserToLogIn() {
        UserManager.setLoggedIn(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(trade.markets.dlsm.R.id.tabTrade).performClick()
        awaitUntil { shadowOf(main.application).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun theTradeTabsQuickPanelPlacesAnOrder() {
        tradeTabList(0)
        GlobalEventManager.refreshProductData() // as the start does; the panel takes the first product
        val panel = tradeFragment!!.requireView()
        awaitUntil { panel.findViewById<TextView>(R.id.ivTradePlaceSymbol).text.isNotEmpty() }
        panel.findViewById<View>(R.id.slBuy).performClick()
        panel.findViewById<View>(R.id.slTrade).performClick()
        assertTrue(result().getBooleanExtra("orderCtatus", false))
        assertEquals(listOf(0), orders(0).map { it.cmdType })
    }

    @Test
    fun theOrderPageFollowsThePriceAndCopiesItsNumber() {
        val number = openOrder()
        val page = detail(0, number)
        val profit = page.binding.profitText.text.toString()
        awaitUntil { page.binding.profitText.text.toString() != profit }
        page.binding.orderNumText.performClick()
        val clipboard = page.getSystemService(ClipboardManager::class.java)
        assertEquals(number, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theOrderPageSetsTakeProfitStopLossAndClosesPart() {
        val number = openOrder()
        val order = orders(1).single()
        val tp = BigDecimal(order.openPrice).add(BigDecimal("0.05")).toPlainString()
        val sl = BigDecimal(order.openPrice).subtract(BigDecimal("0.05")).toPlainString()
        val edit = editSheet(detail(0, number).apply { binding.setText.performClick() })
        edit.binding.stopSetView.binding.takeProfitCheck.isChecked = true
        edit.binding.stopSetView.binding.takeProfitEdit.setText(tp)
        edit.binding.stopSetView.binding.stopLossCheck.isChecked = true
        edit.binding.stopSetView.binding.stopLossEdit.setText(sl)
        edit.binding.saveText.performClick()
        awaitUntil { orders(1).single().let { BigDecimal(it.takeProfit) == BigDecimal(tp) && BigDecimal(it.stopLossPrice) == BigDecimal(sl) } }

        // Part closes through the sheet's visible Confirm: 0.04 lots, then 0.03 less a step; more than is held is refused.
        for ((lots, left) in listOf("0.04" to "0.06", "0.03" to "0.04")) {
            val sheet = editSheet(detail(0, number).apply { binding.closeText.performClick() })
            sheet.binding.closeView.findViewById<EditText>(R.id.etCloseNum).setText(lots)
            if (lots == "0.03") tap(sheet.binding.closeView.findViewById(R.id.ivSubCloseNum))
            tap(sheet.binding.closeView.findViewById(R.id.tvConfirm))
            awaitUntil { orders(1).single().volume == left && !sheet.isAdded } // closed, its sheet too
        }
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.firstOrNull()?.volume == "0.04" } // the row the page opens from holds what is left
        val close = editSheet(detail(0, number).apply { binding.closeText.performClick() }).binding.closeView
        close.findViewById<EditText>(R.id.etCloseNum).setText("0.05")
        assertEquals(translate("lots_error"), toastOf { tap(close.findViewById(R.id.tvConfirm)) })
        assertEquals(number, orders(1).single().orderNumber)
        assertEquals("0.04", orders(1).single().volume)
        awaitInHistory { it.volume == "0.02" }
    }

    @Test
    fun theOrderPageShowsAClosedOrder() {
        val number = openOrder()
        runBlocking { BaseHttpApi.instance.create(OrderApi::class.java).closeTrade("""{"ticket":"$number"}""".toRequestBody(json)) }
        tradeTabList(0)
        tradeFragment!!.setCurrentTab(2)
        val page = detail(2, number)
        assertEquals(number, page.binding.orderNumText.text.toString())
        assertEquals(View.VISIBLE, page.binding.closePriceText.visibility)
        assertTrue(BigDecimal(page.binding.closePriceText.text.toString()).signum() > 0)
    }

    @Test
    fun theOrderPageMovesAPendingOrder() {
        val number = openOrder(2, "0.50000")
        val edit = editSheet(detail(1, number).apply { binding.setText.performClick() })
        DataBindingUtil.getBinding<PendingOrderBindingBase>(edit.binding.priceSetView.getChildAt(0))!!.pendingPriceEdit.setText("0.60000")
        edit.binding.saveText.performClick()
        // The stand-in's order-update says the pending orders changed: the trade tab's list reloads.
        val pending = tradeTabList(1)
        awaitUntil { pending.data.singleOrNull()?.price == "0.60000" }
    }

    @Test
    fun theOrderPageCancelsAPendingOrder() {
        val number = openOrder(2, "0.50000")
        detail(1, number).binding.closeText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.dorvoFen.R.id.tvConfirm).performClick()
        awaitUntil { orders(2).isEmpty() }
        awaitInHistory { it.orderNumber == number }
    }

    @Test
    fun theAccountSheetSwitchesTheAccountAndItsLists() {
        val number = openOrder()
        val live = runBlocking { BaseHttpApi.instance.create(AccountApi::class.java).createTradingAccount("{}".toRequestBody(json)).data.toString() }
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.any { it.orderNumber == number } }
        tradeFragment!!.requireView().findViewById<View>(R.id.tvCurrentAccount).performClick()
        var rows: RecyclerView? = null
        awaitUntil {
            rows = tradeFragment!!.childFragmentManager.findFragmentByTag("AccountListDialog")?.view?.findViewById(R.id.rvAccount)
            rows?.adapter?.itemCount == 2 // the demo account, then the live one
        }
        rows!!.scrollToPosition(1)
        layOut(rows!!)
        rows!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { AccountManager.getCurrentAccount()?.account == live && holdings.data.isEmpty() }
    }

    @Test
    fun aRowTagsItsOrderBuy() {
        val number = openOrder()
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.firstOrNull()?.orderNumber == number }
        layOut(holdingsView!!)
        assertEquals("Buy", DataBindingUtil.getBinding<PositionItemBindingBase>(holdingsView!!.getChildAt(0))!!.tagText.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen, on which the card is drawn at its size
    fun aDepositLetsTheLiveAccountTradeAndItsOrderPageShowsShare() {
        useLiveAccount("{}", 5000.0)
        val number = openOrder()
        val page = detail(0, number)
        assertEquals(View.VISIBLE, page.binding.shareButton.visibility)
        // Shared, it lands in the community's feed as a card of this order, with its chart, that reads.
        page.binding.shareButton.performClick()
        val publish = Robolectric.buildActivity(CommunityPublishActivity::class.java, started()).setup().visible().get()
        val card = publish.binding as CommunityPublishBinding
        awaitUntil { card.icon.drawable != null }
        assertTrue(card.lineChart.data.entryCount > 0)
        // The card shows once: its snapshot stands over it, in its place and at its size; the chart ends inside that box.
        assertEquals(card.orderLayout.inWindow(), card.icon.inWindow())
        assertTrue(card.lineChart.height > 0 && card.lineChart.bottom <= card.orderLayout.height)
        card.publishText.performClick()
        awaitUntil { publish.isFinishing }
        val post = runBlocking { BaseHttpApi.instance.create(CommunityApi::class.java).listCommunity("""{"pageNum":1,"pageSize":1}""".toRequestBody(json)).data!!.single() }
        assertEquals(CommunityShareType.HoldingOrder.type, post.tagId)
        assertEquals(1, post.files.size)
        assertTrue(readsOnLight(OkHttpClient().newCall(Request.Builder().url(post.files[0]).build()).execute().body!!.bytes()))
    }

    private var host: ActivityController<AppCompatActivity>? = null
    private var tradeFragment: TradeFragment? = null
    private var holdingsView: RecyclerView? = null

    /** The trade tab in an activity, and the adapter of its list [tab] once that page stands. */
    private fun tradeTabList(tab: Int): TradeOrderAdapter {
        if (tradeFragment == null) {
            host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            ActivityStack.getInstance().addActivity(host!!.get())
            tradeFragment = TradeFragment()
            host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tradeFragment!!).commitNow()
            layOut(host!!.get().window.decorView)
        }
        var list: RecyclerView? = null
        awaitUntil {
            layOut(tradeFragment!!.requireView())
            list = tradeFragment!!.childFragmentManager.fragments.getOrNull(tab)?.view?.findViewById(R.id.rv)
            list != null
        }
        if (tab == 0) holdingsView = list
        return list!!.adapter as TradeOrderAdapter
    }

    /** Opens the trade tab's history and waits for an order there that [matches]. */
    private fun awaitInHistory(matches: (OrderInfo) -> Boolean) {
        tradeFragment!!.setCurrentTab(2)
        val history = tradeTabList(2)
        awaitUntil { history.data.any(matches) }
    }

    /** A live account opened at the stand-in with the terms in [form], [deposit] paid in, as the current account. */
    private fun useLiveAccount(form: String, deposit: Double) {
        val accounts = BaseHttpApi.instance.create(AccountApi::class.java)
        val live = runBlocking { accounts.createTradingAccount(form.toRequestBody(json)).data.toString() }
        StandInSession.backend.deposit(live, deposit)
        runBlocking { accounts.changeCurrentAccount("""{"currentAccount":"$live"}""".toRequestBody(json)) }
        AccountManager.saveAccountInfo(runBlocking { accounts.getAccountInfo().data })
    }

    /** The order ticket for [symbol], as the detail page opens it. */
    private fun ticket(symbol: String = "EURUSD") = Robolectric.buildActivity(PlaceOrderActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity::class.java).putExtra("symbolName", symbol)).setup().get()

    /** The ticket's price and TP / SL panel. */
    private fun panel(ticket: PlaceOrderActivity) = DataBindingUtil.getBinding<OrderPanelBaseBinding>(ticket.binding.orderView.getChildAt(0))!!

    /** Picks [type] in the ticket's order type sheet. */
    private fun pickOrderType(ticket: PlaceOrderActivity, type: Int) {
        ticket.binding.marginLabel.performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.dorvoFen.R.id.orderTypeRv)
        val row = CreateOrderDataUtils.getOrderTypes(1 + type % 2).indexOfFirst { it.type == type }
        rows.scrollToPosition(row)
        layOut(rows)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** The next page started (through the router, on the main looper). */
    private fun started(): Intent {
        var next: Intent? = null
        awaitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** The result page that the ticket opened. */
    private fun result() = started().also { assertEquals(CreateOrderResultActivity::class.java.name, it.component!!.className) }

    /** The text of the toast that [action] shows (one shortly after another shows too). */
    private fun toastOf(action: () -> Unit): String {
        ToastHelper::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(ToastHelper, 0L)
        action()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text.toString()
    }

    /**
     * The order page of the first row of the trade tab's list [tab], opened from that row once it is
     * order [number] (the order buses are sticky: a new list first shows the previous test's orders).
     */
    private fun detail(tab: Int, number: String): TradeOrderInfoActivity {
        val adapter = tradeTabList(tab)
        awaitUntil { adapter.data.firstOrNull()?.orderNumber == number }
        val list = tradeFragment!!.childFragmentManager.fragments[tab].requireView().findViewById<RecyclerView>(R.id.rv)
        layOut(list)
        list.getChildAt(0).performClick()
        return Robolectric.buildActivity(TradeOrderInfoActivity::class.java, started()).setup().get()
    }

    private fun editSheet(page: TradeOrderInfoActivity): TradeEditFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return page.supportFragmentManager.fragments.filterIsInstance<TradeEditFragment>().single()
    }

    /** An order of 0.10 EURUSD ([cmdType] 0 buy at the market), placed as the ticket does; its number. */
    private fun openOrder(cmdType: Int = 0, priceTrigger: String = "0"): String = runBlocking {
        val body = """{"symbol":"EURUSD","cmdType":$cmdType,"price":"$priceTrigger","volume":"0.10","stopProfit":"0","stopLoss":"0","priceTrigger":"$priceTrigger"}"""
        BaseHttpApi.instance.create(PredictionApi::class.java).openTrade(body.toRequestBody(json)).data!!
    }

    /** The stand-in's orders of a group (1 holdings, 2 pending, 0 both). */
    private fun orders(group: Int): List<OrderInfo> = runBlocking {
        BaseHttpApi.instance.create(OrderApi::class.java).listOrders("""{"orderGroup":$group}""".toRequestBody(json)).data.orEmpty()
    }

    private fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil(condition)
}
