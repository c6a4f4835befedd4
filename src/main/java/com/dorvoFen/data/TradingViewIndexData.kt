/*
 * Mutable record of a title and type string; equality compares both values.
 */
package com.dorvoFen.data

data class TradingViewIndexData(var title: String, var type: String)
