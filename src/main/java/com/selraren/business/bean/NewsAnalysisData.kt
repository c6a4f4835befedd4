package com.selraren.business.bean

/**
 * A symbol's news analytics: daily mention counts, where the mentions come from and the analysts'
 * view.
 */
data class NewsAnalysisData(
    val timeseries: NewsHistoryData,
    val heatAndSourceMentions: HeartAndSourceMentionData?,
    val analystviews: AnalystViews?
)
