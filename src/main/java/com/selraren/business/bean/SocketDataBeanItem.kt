package com.selraren.business.bean

/**
 * One quote of the socket's "price-compression" event; null prices leave the symbol's price as it is.
 */
data class SocketDataBeanItem(
    val symbol: String,
    var ask: String?,
    var bid: String?,
    val high: String?,
    val low: String?,
    val datetime: Long,
    val datetimeUtc: Long
)
