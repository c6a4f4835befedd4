package com.selraren.business.bean

/**
 * How much a symbol is talked about: the trend (id and name) and the mention counts in total and
 * per source.
 */
data class HeartAndSourceMentionData(
    val totalTrendId: String,
    val totalTrendName: String?,
    val total: String,
    val newsTotal: String,
    val webTotal: String,
    val socialTotal: String
)
