package com.selraren.business.bean

/**
 * A language the app offers: its code ("zh_CN") and display name.
 */
data class LanguageItem(
    val code: String,
    val name: String
)
