package com.selraren.business.bean

/**
 * The socket's "user-service" event: type "7" is an account status change.
 */
data class UserUpdate(
    val type: String,
    val account: String?,
    val status: String
)
