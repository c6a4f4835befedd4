/*
 * Holds one trade order as a parcelable value and works out its live close-side price and whether
 * it is in profit from the attached quote. nowPrice picks bid or ask by order type through
 * OrderCalculator. profitState compares that price with the open price. setMarketData copies the
 * latest ask and bid from SymbolCache into symbolInfo. Missing prices fall back to "0" throughout.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.selraren.business.utils.OrderCalculator
import kotlinx.parcelize.Parcelize
import store.SymbolCache

@Parcelize
data class OrderInfo(
    /**
     * 平仓价格
     */
    val closePrice: String?,

    /**
     * 平仓时间
     */
    val closeTime : Long?,

    val cmdGroup: Int,

    /**
     * 订单类型
     */
    val cmdType: Int,

    /**
     * 评论
     */
    val comment: String?,

    /**
     * 佣金
     */
    val commission: String?,

    /**
     * 开仓价格
     */
    val openPrice: String?,

    /**
     * 触发价格
     */
    var priceTrigger : String?,

    /**
     * 开仓时间
     */
    val openTime : Long,

    /**
     * 订单编号
     */
    val orderNumber: String,

    /**
     * 价格
     */
    var price: String,

    /**
     * 盈利
     */
    var profit: String,

    /**
     * 止损价格
     */
    var stopLossPrice: String?,

    val swap: String?,

    /**
     * 交易对
     */
    var symbol : String,

    /**
     * 止盈价格
     */
    var takeProfit: String?,

    /**
     * 税
     */
    val taxes : String?,

    /**
     * 时间戳
     */
    var timestamp : Long,

    /**
     * 手数
     */
    val volume: String,

    /**
     * 交易类型
     */
    var tradeType : String?,

    /**
     * 品种报价
     */
    var symbolInfo: SymbolInfo?,

    var tradeOrderType: TradeOrderType? = TradeOrderType.HoldingsOrder,

    var closingType: Int? = 0,

    /**
     * 跟单标记
     */
    var socialCopyFlag: Int? = 0,

    var socialCopyOwnCloseFlag: Int? = 0,
) : Parcelable {

    /**
     * 没有报价时用平仓价格，否则用当前报价
     */
    var currentNowPrice: String = if (symbolInfo == null) {
        // Without a quote, the close price is used, and "0" if that is also null.
        closePrice ?: "0"
    } else {
        // This runs once, when the object is built, including after unparcelling, since only
        // constructor properties are parcelled; later changes to symbolInfo or its quotes do not
        // update it.
        nowPrice
    }

    /**
     * ask and bid read symbolInfo's askPrice and bidPrice, giving "0" when there is no quote or
     * the price is null.
     */
    val ask: String
        get() = symbolInfo?.askPrice ?: "0"

    val bid: String
        get() = symbolInfo?.bidPrice ?: "0"

    /**
     * Market buys and pending sells use bid; market sells and pending buys use ask.
     */
    val nowPrice: String
        //是否是市价单否则挂单单
        get() = if (OrderCalculator.isMarketOrder(cmdType)) {
            //市价单，如果创建订单时是买单那么平仓时是卖出获取卖出的
            if (OrderCalculator.isBuyOrder(cmdType)) {
                bid
            } else {
                ask
            }
        } else {
            //挂单单，如果创建订单时是买单那么平仓时是买入获取买入的
            if (OrderCalculator.isBuyOrder(cmdType)) {
                ask
            } else {
                bid
            }
        }

    /**
     * 买单
     * 当前报价>=开仓价格
     * ||
     * 卖单
     * 当前报价<开仓价格
     * 赚的色彩
     */
    val profitState: Boolean
        get() {
            val nowPrice = nowPrice
            val openPrice = openPrice ?: "0"
            if (OrderCalculator.isBuyOrder(cmdType)) {
                // A tie counts as profit for a buy but not for a sell: with open 1.20 and now
                // 1.20, a buy returns true while a sell returns false.
                if (comparePrices(nowPrice, openPrice) >= 0) {
                    return true
                }
            } else {
                if (comparePrices(nowPrice, openPrice) < 0) {
                    return true
                }
            }
            return false
        }

    /**
     * 按数值比较价格，无法解析时按字符串比较
     */
    private fun comparePrices(first: String, second: String): Int {
        // When both strings parse as numbers, "1.50" vs "1.5" gives 0 and "10" vs "9.5" gives 1.
        // If either fails to parse, plain string order applies, where "10" sorts before "9.5".
        val firstValue = first.toBigDecimalOrNull()
        val secondValue = second.toBigDecimalOrNull()
        return if (firstValue != null && secondValue != null) {
            firstValue.compareTo(secondValue)
        } else {
            first.compareTo(second)
        }
    }

    /**
     * 设置买价卖价
     */
    fun setMarketData() {
        // This does nothing when symbolInfo is null; a symbol missing from SymbolCache sets the
        // field to "0" rather than keeping the old value.
        symbolInfo?.apply {
            ask = SymbolCache.get(this@OrderInfo.symbol)?.ask ?: "0"
        }
        symbolInfo?.apply {
            bid = SymbolCache.get(this@OrderInfo.symbol)?.bid ?: "0"
        }
    }
}
