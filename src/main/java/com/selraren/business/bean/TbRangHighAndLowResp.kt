package com.selraren.business.bean

/**
 * A symbol's high and low over a period.
 */
data class TbRangHighAndLowResp(
    val high: String,
    val low: String
)
