package com.selraren.business.bean

/**
 * One page of a symbol's news; an empty nextPageToken means there is no further page.
 */
data class NewsSelectedBean(
    val analyticsDataRespList: List<New>?,
    val nextPageToken: String?
)
