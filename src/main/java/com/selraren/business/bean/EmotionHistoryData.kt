package com.selraren.business.bean

/**
 * A symbol's sentiment score per day, oldest first.
 */
data class EmotionHistoryData(
    val sentiment: List<TimeData>?
)
