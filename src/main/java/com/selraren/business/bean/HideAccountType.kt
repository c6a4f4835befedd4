package com.selraren.business.bean

/**
 * @Description: 隐藏账户类型
 */
data class HideAccountType(
    val name: String,
    val value: Boolean
)
