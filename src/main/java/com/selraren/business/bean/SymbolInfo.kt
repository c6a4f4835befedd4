/*
 * Holds one trading symbol's quote, contract, margin, swap and session settings as a Parcelable
 * value, and keeps its live prices current. refreshInfo is the only method that writes prices: it
 * copies ask, bid, high, low and datetimeUtc from a socket item and sets the two trend flags.
 * bidPrice, askPrice, tradeStatus and itIsTrade are getters with no backing field, so they are
 * recomputed from the current property values on every read and pick up each refresh. equals and
 * hashCode cover every constructor property, including the mutable ones that refreshInfo changes.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.selraren.business.utils.OrderCalculator
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import app.quote.TradeTimeUtils

/**
 * The Parcelize plugin generates the parcel writing and reading for every constructor property;
 * the getters below are not stored and are rebuilt after unparcelling.
 */
@Parcelize
data class SymbolInfo(
    //当前卖价
    var ask: String,
    //当前买价
    var bid: String,
    //产品类型
    var symbolType: Int,
    //产品类型
    val symbolTypeName: String?,
    //是否收藏
    var collect: Int,
    //产品是否启用 0-否 1-是
    var groupTrade: Int,
    //是否可以交易
    var enable: Int,
    // 是否只做多
    var longOnly: Int,
    // 合约大小
    val contractSize: String,
    // 基础币种
    val currency: String,
    // 保留小数位
    val digits: Int = 0,
    val gtc: String,
    // 保证金货币
    val marginCurrency: String,
    // 账户建仓保证金率
    val marginInit: String,
    // 对冲保证金率
    val marginLock: String,
    // 保证金计算类型
    val marginModel: String,
    // 保证金百分比
    var marginPercent: String,
    // 最大持仓量
    val maxVolume: String,
    // 最小持仓量
    val minVolume: String,
    // 开盘
    val open: String,
    // 最高价
    var high: String,
    // 最低价
    var low: String,
    val pips: String,
    // 最小变动
    val point: String,
    // 交易货币
    val profitCurrency: String?,
    // 持仓量变动单位
    val stepVolume: String,
    val stopLossModel: String,
    // 止盈止损点数
    val stopsLevel: String,
    val swap: String,
    // 多单隔夜费
    val swapBuy: String,
    // 隔夜费的方式
    val swapModel: String,
    // 空单隔夜费
    val swapSell: String,
    // 品种
    var symbol: String,
    // 下单最小变动量
    val tickSize: String,
    // 最小变动金额
    val tickValue: String,
    // 当前服务时间当前时间戳
    var datetime: Long,
    // utc时间戳  服务器时间戳
    var datetimeUtc: Long,
    //产品描述
    var symbolDesc: String?,
    //产品图标
    var symbolIcon: String?,
    //产品开盘时间
    var tradetimeList: List<TradeTime>?,
    //节假日时间
    var futureHolidayTimeList: List<TradeTime>?,
    var holidayTradeList: List<String>?,
    //产品卖价价格趋势
    var sellProfitState: Boolean = true,
    //产品买价价格趋势
    var buyProfitState: Boolean = true,
    //收藏状态
    var itIsCollect: Boolean = false,
    //产品列表排序下标
    var productListIndex: Int = 0,
    //产品id
    var entityId: String?,
    var tradeMode: String?,
    var executionMode: String?,
    var yesterdayClose: String?
) : Parcelable {
    //产品买入价格
    val bidPrice: String
        get() {
            // Recomputed on each read from the current bid with pips and digits, so after
            // refreshInfo replaces bid this value changes with no extra call.
            return OrderCalculator.subtractHalfPipsFromBid(pips, digits, bid)
        }

    //产品卖出价格
    val askPrice: String
        get() {
            // Uses ask, pips and digits the same way bidPrice uses bid, and is recomputed on every
            // read.
            return OrderCalculator.subtractHalfPipsFromAsk(pips, digits, ask)
        }

    //产品状态
    val tradeStatus: ProductTradeStatus
        get() {
            // Order matters: the itIsCollect flag wins over the trading session check, and the
            // session check wins over the numeric flags, so a symbol outside its trading time
            // reports Closed whatever groupTrade and enable hold.
            return if (itIsCollect) {
                ProductTradeStatus.Down
            } else {
                // Called on every read of tradeStatus, with both lists passed as they are,
                // including null.
                if (!TradeTimeUtils
                        .isTradingNow(tradetimeList, holidayTradeList)
                ) {
                    ProductTradeStatus.Closed
                } else {
                    // A zero in either groupTrade or enable gives No before any longOnly value is
                    // looked at.
                    if (groupTrade == 0 || enable == 0) {
                        ProductTradeStatus.No
                    } else if (groupTrade == 1 && enable == 2 && longOnly == 0) {
                        // Only the exact combination groupTrade 1, enable 2 and longOnly 0 reaches
                        // this branch; for example groupTrade 1, enable 2, longOnly 1 falls
                        // through the next two tests to BuyOnly.
                        ProductTradeStatus.Normal
                    } else if (enable == 1) {
                        // Reached when enable is 1 and groupTrade is not 0, whatever longOnly
                        // holds.
                        ProductTradeStatus.CloseOnly
                    } else if (longOnly == 2) {
                        // Reached only when enable is neither 0 nor 1, and the Normal combination
                        // did not match.
                        ProductTradeStatus.SellOnly
                    } else {
                        // Catch-all for every other remaining combination, including enable values
                        // other than 0, 1 and 2 when longOnly is not 2.
                        ProductTradeStatus.BuyOnly
                    }
                }
            }
        }

    //产品是否可以交易
    val itIsTrade: Boolean
        get() {
            // Each reference to tradeStatus runs its getter again, so this getter evaluates the
            // status, including the session check, twice.
            val no = tradeStatus is ProductTradeStatus.No
            val closed = tradeStatus is ProductTradeStatus.Closed
            return !(no || closed)
        }
    
    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated data class equality but compares the same full set of constructor
     * properties in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of any other type, or null, is never equal.
        if (other !is SymbolInfo) return false

        // Prices are compared as strings, so "1.20" and "1.2" make two symbols unequal even though
        // refreshInfo treats them as the same price.
        if (ask != other.ask) return false
        if (bid != other.bid) return false
        if (symbolType != other.symbolType) return false
        if (symbolTypeName != other.symbolTypeName) return false
        if (collect != other.collect) return false
        if (groupTrade != other.groupTrade) return false
        if (enable != other.enable) return false
        if (longOnly != other.longOnly) return false
        if (contractSize != other.contractSize) return false
        if (currency != other.currency) return false
        if (digits != other.digits) return false
        if (gtc != other.gtc) return false
        if (marginCurrency != other.marginCurrency) return false
        if (marginInit != other.marginInit) return false
        if (marginLock != other.marginLock) return false
        if (marginModel != other.marginModel) return false
        if (marginPercent != other.marginPercent) return false
        if (maxVolume != other.maxVolume) return false
        if (minVolume != other.minVolume) return false
        if (open != other.open) return false
        if (high != other.high) return false
        if (low != other.low) return false
        if (pips != other.pips) return false
        if (point != other.point) return false
        if (profitCurrency != other.profitCurrency) return false
        if (stepVolume != other.stepVolume) return false
        if (stopLossModel != other.stopLossModel) return false
        if (stopsLevel != other.stopsLevel) return false
        if (swap != other.swap) return false
        if (swapBuy != other.swapBuy) return false
        if (swapModel != other.swapModel) return false
        if (swapSell != other.swapSell) return false
        if (symbol != other.symbol) return false
        if (tickSize != other.tickSize) return false
        if (tickValue != other.tickValue) return false
        if (datetime != other.datetime) return false
        if (datetimeUtc != other.datetimeUtc) return false
        if (symbolDesc != other.symbolDesc) return false
        if (symbolIcon != other.symbolIcon) return false
        if (tradetimeList != other.tradetimeList) return false
        if (futureHolidayTimeList != other.futureHolidayTimeList) return false
        if (holidayTradeList != other.holidayTradeList) return false
        if (sellProfitState != other.sellProfitState) return false
        if (buyProfitState != other.buyProfitState) return false
        if (itIsCollect != other.itIsCollect) return false
        if (productListIndex != other.productListIndex) return false
        if (entityId != other.entityId) return false
        if (tradeMode != other.tradeMode) return false
        if (executionMode != other.executionMode) return false
        if (yesterdayClose != other.yesterdayClose) return false

        return true
    }

    /**
     * Mixes the same properties that equals compares, so equal objects always give equal hashes;
     * since ask, bid, high, low, datetimeUtc and the trend flags take part, a refresh changes the
     * hash of an instance.
     */
    override fun hashCode(): Int {
        // Standard 31-multiplier accumulation; nullable properties add 0 when null.
        var result = ask.hashCode()
        result = 31 * result + bid.hashCode()
        result = 31 * result + symbolType.hashCode()
        result = 31 * result + (symbolTypeName?.hashCode() ?: 0)
        result = 31 * result + collect.hashCode()
        result = 31 * result + groupTrade.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + longOnly.hashCode()
        result = 31 * result + contractSize.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + digits.hashCode()
        result = 31 * result + gtc.hashCode()
        result = 31 * result + marginCurrency.hashCode()
        result = 31 * result + marginInit.hashCode()
        result = 31 * result + marginLock.hashCode()
        result = 31 * result + marginModel.hashCode()
        result = 31 * result + marginPercent.hashCode()
        result = 31 * result + maxVolume.hashCode()
        result = 31 * result + minVolume.hashCode()
        result = 31 * result + open.hashCode()
        result = 31 * result + high.hashCode()
        result = 31 * result + low.hashCode()
        result = 31 * result + pips.hashCode()
        result = 31 * result + point.hashCode()
        result = 31 * result + (profitCurrency?.hashCode() ?: 0)
        result = 31 * result + stepVolume.hashCode()
        result = 31 * result + stopLossModel.hashCode()
        result = 31 * result + stopsLevel.hashCode()
        result = 31 * result + swap.hashCode()
        result = 31 * result + swapBuy.hashCode()
        result = 31 * result + swapModel.hashCode()
        result = 31 * result + swapSell.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + tickSize.hashCode()
        result = 31 * result + tickValue.hashCode()
        result = 31 * result + datetime.hashCode()
        result = 31 * result + datetimeUtc.hashCode()
        result = 31 * result + (symbolDesc?.hashCode() ?: 0)
        result = 31 * result + (symbolIcon?.hashCode() ?: 0)
        result = 31 * result + (tradetimeList?.hashCode() ?: 0)
        result = 31 * result + (futureHolidayTimeList?.hashCode() ?: 0)
        result = 31 * result + (holidayTradeList?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (sellProfitState) 1 else 0)
        result = 31 * result + (if (buyProfitState) 1 else 0)
        result = 31 * result + (if (itIsCollect) 1 else 0)
        result = 31 * result + productListIndex.hashCode()
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + (tradeMode?.hashCode() ?: 0)
        result = 31 * result + (executionMode?.hashCode() ?: 0)
        result = 31 * result + (yesterdayClose?.hashCode() ?: 0)
        return result
    }

    /**
     * Applies one socket quote to this symbol in place; a null ask, bid, high or low in the item
     * leaves that property and its trend flag unchanged, while datetime is never touched here.
     */
    fun refreshInfo(socketDataBeanItem: SocketDataBeanItem) {

        // Taken unconditionally, so a null check is not applied to the timestamp.
        datetimeUtc = socketDataBeanItem.datetimeUtc
        val cBid = socketDataBeanItem.bid
        val cAsk = socketDataBeanItem.ask
        val cHigh = socketDataBeanItem.high
        val cLow = socketDataBeanItem.low


        // The previous ask is kept in rS so the new price can be compared with it after
        // assignment.
        cAsk?.let {
            val rS = ask
            ask = it
            // BigDecimal compareTo ignores scale: "1.2345" to "1.2350" gives 1, so buyProfitState
            // becomes true, while "1.20" to "1.2" gives 0. Both strings must parse as numbers, or
            // the BigDecimal constructor throws.
            val rT = BigDecimal(ask).compareTo(BigDecimal(rS))
            // An unchanged price keeps the earlier trend flag instead of resetting it, so the
            // trend always reflects the last real move.
            if (rT != 0) {
                buyProfitState = rT > 0
            }
        }

        // The bid goes through the same steps as the ask, but its direction is stored in
        // sellProfitState, while ask moves go to buyProfitState.
        cBid?.let {
            val rS = bid
            bid = it
            val rT = BigDecimal(bid).compareTo(BigDecimal(rS))
            if (rT != 0) {
                sellProfitState = rT > 0
            }
        }

        // High and low are copied as given, without comparison against the current price or each
        // other.
        cHigh?.let {
            high = it
        }

        cLow?.let {
            low = it
        }
    }

    override fun toString(): String {
        // Lists every constructor property in declaration order; the computed getters such as
        // bidPrice and tradeStatus are not included.
        return "SymbolInfo(ask=$ask, bid=$bid, symbolType=$symbolType, symbolTypeName=$symbolTypeName, " +
                "collect=$collect, groupTrade=$groupTrade, enable=$enable, longOnly=$longOnly, contractSize=$contractSize, " +
                "currency=$currency, digits=$digits, gtc=$gtc, marginCurrency=$marginCurrency, marginInit=$marginInit, " +
                "marginLock=$marginLock, marginModel=$marginModel, marginPercent=$marginPercent, maxVolume=$maxVolume, " +
                "minVolume=$minVolume, open=$open, high=$high, low=$low, pips=$pips, point=$point, " +
                "profitCurrency=$profitCurrency, stepVolume=$stepVolume, stopLossModel=$stopLossModel, stopsLevel=$stopsLevel, " +
                "swap=$swap, swapBuy=$swapBuy, swapModel=$swapModel, swapSell=$swapSell, symbol=$symbol, " +
                "tickSize=$tickSize, tickValue=$tickValue, datetime=$datetime, datetimeUtc=$datetimeUtc, symbolDesc=$symbolDesc, " +
                "symbolIcon=$symbolIcon, tradetimeList=$tradetimeList, futureHolidayTimeList=$futureHolidayTimeList, holidayTradeList=$holidayTradeList, " +
                "sellProfitState=$sellProfitState, buyProfitState=$buyProfitState, itIsCollect=$itIsCollect, productListIndex=$productListIndex, entityId=$entityId, " +
                "tradeMode=$tradeMode, executionMode=$executionMode, yesterdayClose=$yesterdayClose)"
    }

}
