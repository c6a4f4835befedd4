package com.selraren.business.bean

/**
 * One domain of the app config: its name and its type (api, socket, web ...).
 */
data class DomainListItem(
    val domainName: String,
    val type: Int
)
