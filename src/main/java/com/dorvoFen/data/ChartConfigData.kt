/*
 * Mutable chart configuration record; data-class equality compares all six fields, timestamp
 * included.
 */
package com.dorvoFen.data

data class ChartConfigData(
    var name: String,
    var content: String,
    var symbol: String,
    var resolution: String,
    var id: String,
    var timestamp: Long
)
