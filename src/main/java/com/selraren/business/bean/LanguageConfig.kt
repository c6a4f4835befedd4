package com.selraren.business.bean

/**
 * The server's language pack for one language, with the time it was last changed.
 */
data class LanguageConfig(
    val language: String,
    val languageList: List<LanguageListItem>?,
    val updateTime: Long
)
