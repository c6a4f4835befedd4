package com.selraren.business.bean

/**
 * An ad: its type (AdContentTypeEnum: splash, banner ...), image, and the deep link it opens.
 */
data class AdDataBean(
    val id: String?,
    val adType: Int,
    val fileUrl: String?,
    val routeCode: String?
)
