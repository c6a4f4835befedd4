/*
 * Mutable record pairing a title and type string with an integer resource id.
 */
package com.dorvoFen.data

data class TradingDrawLineData(var title: String, var type: String, var resId: Int)
