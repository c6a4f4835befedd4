package com.selraren.business.bean

/**
 * The analysts' view of a symbol: the expected move (a fraction, 0.0123 is 1.23 %) and the article
 * behind it (dateTime in seconds).
 */
data class AnalystViews(
    val expectedMove: Float,
    val title: String?,
    val author: String?,
    val dateTime: Long,
    val media: String?,
    val paragraphs: List<String>
)
