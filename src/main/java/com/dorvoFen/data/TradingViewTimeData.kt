/*
 * Mutable record pairing a title and type string with an integer minutes value.
 */
package com.dorvoFen.data

data class TradingViewTimeData(
    var title: String,
    var type: String,
    var minutes: Int
)
