package com.selraren.business.bean

/**
 * The user's trading accounts: demo accounts and live accounts.
 */
data class AccountList(
    val demoAccount: List<AccountInfo>?,
    val liveAccount: List<AccountInfo>?
)
