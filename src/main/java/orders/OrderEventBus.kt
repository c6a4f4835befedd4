package orders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradeOrderType

/**
 * The trade tab's order channels: TradeViewModel posts the loaded holdings and pending orders and
 * the failed loads; the order lists ask it for a reload and follow the symbol of the trade panel.
 */
object OrderEventBus {
    private const val KEY_HOLDINGS = "trade_holdings_orders"
    private const val KEY_HOLDINGS_SUMMARY = "trade_holdings_summary"
    private const val KEY_PENDING = "trade_pending_orders"
    private const val KEY_REQUEST = "trade_order_request"
    private const val KEY_REFRESH = "trade_order_refresh"
    private const val KEY_SYMBOL = "trade_selected_symbol"

    fun postHoldings(orders: List<OrderInfo>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS).post(orders)
    }

    /** Sticky, so a tab created after the load still gets the last list. */
    fun observeHoldingOrders(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS).observeSticky(owner, observer)
    }

    fun postHoldingsSummary(orders: List<OrderInfo>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS_SUMMARY).post(orders)
    }

    /** The holdings after each load, for the history tab's quotes. */
    fun observeOrdersChanged(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS_SUMMARY).observeSticky(owner, observer)
    }

    /** The holdings after each later load, for an open order detail. */
    fun observeOrderList(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS_SUMMARY).observe(owner, observer)
    }

    fun postPendingOrders(orders: List<OrderInfo>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_PENDING).post(orders)
    }

    fun observePendingOrders(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_PENDING).observeSticky(owner, observer)
    }

    /** A list asks for its orders to be loaded again. */
    fun requestOrders(type: TradeOrderType) {
        LiveEventBus.get<TradeOrderType>(KEY_REQUEST).post(type)
    }

    fun observeOrderRequests(owner: LifecycleOwner, observer: Observer<TradeOrderType>) {
        LiveEventBus.get<TradeOrderType>(KEY_REQUEST).observe(owner, observer)
    }

    /** A load failed: 0 for all lists, else the failed list's type number. */
    fun postOrderRefresh(type: Int) {
        LiveEventBus.get<Int>(KEY_REFRESH).post(type)
    }

    fun observeOrderRefresh(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_REFRESH).observe(owner, observer)
    }

    fun postSelectedSymbol(symbol: SymbolInfo) {
        LiveEventBus.get<SymbolInfo>(KEY_SYMBOL).post(symbol)
    }

    fun observeSelectedSymbol(owner: LifecycleOwner, observer: Observer<SymbolInfo>) {
        LiveEventBus.get<SymbolInfo>(KEY_SYMBOL).observeSticky(owner, observer)
    }
}
