package com.belrovio.exception

import com.belrovio.http.exception.ApiException
import retrofit2.HttpException
import java.io.IOException

/**
 * The one error type screens receive: a business code or an HTTP status, and a message.
 * Failures that are neither (no connection, bad data) carry code -1.
 */
class AppException(val errorCode: Int, val errorMsg: String?, cause: Throwable? = null) :
    Exception(errorMsg, cause) {

    constructor(e: Throwable) : this(
        when (e) {
            is AppException -> e.errorCode
            is ApiException -> e.code
            is HttpException -> e.code()
            else -> -1
        },
        when (e) {
            is AppException -> e.errorMsg
            is IOException -> "Network error: ${e.message}"
            else -> e.message
        },
        e
    )
}
