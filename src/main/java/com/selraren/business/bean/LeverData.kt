package com.selraren.business.bean

/**
 * A leverage an account can take: its id and ratio ("1:{leverage}").
 */
data class LeverData(
    val leverage_id: Int,
    val leverage: String
)
