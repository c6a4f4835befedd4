package com.selraren.business.bean

/**
 * Mentions of a symbol per day, and per hour over the last day, oldest first.
 */
data class NewsHistoryData(
    val dailyList: List<TimeData>,
    val hourlyList: List<TimeData> = emptyList()
)

/**
 * One point of a time series: its time in seconds and its value.
 */
data class TimeData(
    val timestamp: Long,
    val total: Float
)
