/*
 * Two order view kinds, each tied to a distinct integer code, 0 or 1.
 */
package com.dorvoFen.data

enum class CreateOrderViewType(val type: Int) {
    TRADE(0),
    FUTURE(1)
}
