package com.selraren.business.bean

/**
 * A trading strategy for a symbol: trend ("1" up, "-1" down, "0" neutral), the strategy, its
 * alternative, the technical review and when it was written (milliseconds).
 */
data class TradingStrategyData(
    val title: String?,
    val trendStatus: String?,
    val tradingStrategy: String?,
    val alternativeStrategy: String?,
    val technicalReview: String?,
    val dateTime: Long
)
