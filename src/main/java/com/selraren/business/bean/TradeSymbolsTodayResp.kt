package com.selraren.business.bean

/**
 * Today's share of buy and sell trades of a symbol, in percent.
 */
data class TradeSymbolsTodayResp(
    val buyTradePercent: String?,
    val sellTradePercent: String?
)
