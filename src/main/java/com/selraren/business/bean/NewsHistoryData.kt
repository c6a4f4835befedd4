package com.selraren.business.bean

/**
 * Mentions of a symbol per day, oldest first.
 */
data class NewsHistoryData(
    val dailyList: List<TimeData>
)

/**
 * One point of a time series: its time in seconds and its value.
 */
data class TimeData(
    val timestamp: Long,
    val total: Float
)
