package com.belrovio.http.exception

/**
 * A response whose business code is not the success code.
 */
class ApiException(val code: Int, override val message: String?) : RuntimeException(message)
