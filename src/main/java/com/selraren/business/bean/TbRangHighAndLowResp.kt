package com.selraren.business.bean

/**
 * A symbol's high and low over a period.
 */
data class TbRangHighAndLowResp(
    var high: String,
    var low: String
)
