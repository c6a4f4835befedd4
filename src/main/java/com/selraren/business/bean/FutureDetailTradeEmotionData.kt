package com.selraren.business.bean

/**
 * Buyers against sellers of a symbol today, and its price range over the chosen period.
 */
data class FutureDetailTradeEmotionData(
    val tradeSymbolsTodayResp: TradeSymbolsTodayResp,
    val tbRangHighAndLowResp: TbRangHighAndLowResp?
)
