package com.selraren.business.bean

/**
 * An account type a new live account may take on a trading platform, with its currencies.
 */
data class AccountTypes(
    val account_type_id: String,
    val type_name: String,
    val currencies: List<AccountCurrency>
)

/**
 * A currency an account type can be opened in.
 */
data class AccountCurrency(
    val currency_id: Int,
    val currency: String
)
