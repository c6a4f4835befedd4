package com.selraren.business.bean

/**
 * The face check that the server started: the page that runs it.
 */
data class FaceVerifyResult(
    val certify_url: String?
)
