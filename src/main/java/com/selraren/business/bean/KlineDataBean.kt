package com.selraren.business.bean

/**
 * One K-line bar: open, high, low and close prices, volume and its start time (UTC).
 */
data class KlineDataBean(
    val open: String,
    val high: String?,
    val low: String?,
    val close: String?,
    val vol: String?,
    val ctmUtc: Long,
    val ctm: Long = 0
)
