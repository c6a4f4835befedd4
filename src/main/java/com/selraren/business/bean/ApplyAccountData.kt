package com.selraren.business.bean

/**
 * One account application: when it was made and its status ("1" in review, "2" approved ...).
 */
data class ApplyAccountData(
    val createdAt: Long?,
    val status: String?,
    val accountTypeName: String? = null,
    val currency: String? = null,
    val leverage: String? = null,
    val notesToCustomer: String? = null
)
