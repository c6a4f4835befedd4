package com.selraren.business.bean

/**
 * The user that a third-party sign-in was bound to: id and token.
 */
data class OtherBindAccount(
    val id: String,
    val token: String
)
