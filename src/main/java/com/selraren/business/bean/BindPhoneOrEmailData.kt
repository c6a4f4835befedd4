package com.selraren.business.bean

/**
 * The user after binding a phone number or email: id and token.
 */
data class BindPhoneOrEmailData(
    val id: String,
    val token: String
)
