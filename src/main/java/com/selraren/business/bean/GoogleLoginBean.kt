package com.selraren.business.bean

/**
 * 谷歌登录信息
 * @param googleEmail google邮箱
 * @param token token
 * @param id id
 */
data class GoogleLoginBean(
    val homepageFlag: Boolean,
    val otherMobile: String,
    val otherEmail: String,
    val googleEmail: String, //google邮箱
    val token: String,
    val id: String
)
