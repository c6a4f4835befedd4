package com.selraren.business.bean

/**
 * The face check's device data that the web page hands over.
 */
data class AliyunOssMetaInfo(
    val bioMetaInfo: String?
)
