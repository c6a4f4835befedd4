package com.selraren.business.bean

/**
 * One translation of the server's language pack: its key and text.
 */
data class LanguageListItem(
    val code: String,
    val name: String
)
