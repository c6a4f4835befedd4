package com.selraren.business.bean

/**
 * The analysis sections of the symbol detail page; a null section is hidden.
 */
data class FutureDetailTCData(
    val tradeStrategy: TradingStrategyData?,
    val marketSentiment: EmotionAnalysisData?,
    val heatAndSourceMentions: HeartAndSourceMentionData?,
    val newsList: NewsSelectedBean?
)
