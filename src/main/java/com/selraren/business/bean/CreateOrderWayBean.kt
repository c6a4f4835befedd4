package com.selraren.business.bean

/**
 * An order type the order screen offers: its type and shown name.
 */
data class CreateOrderWayBean(
    val type: Int,
    val name: String
)
