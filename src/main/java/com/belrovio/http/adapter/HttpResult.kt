package com.belrovio.http.adapter

import okhttp3.Headers
import retrofit2.HttpException

/**
 * The outcome of a Flow API call: the payload, or the code and cause of its failure.
 */
sealed class HttpResult<out T> {
    data class Success<T>(val value: T, val headers: Headers? = null) : HttpResult<T>()

    data class Failure(
        val code: Int,
        val message: String?,
        val throwable: Throwable,
        val headers: Headers? = null
    ) : HttpResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    fun exceptionOrNull(): Throwable? = (this as? Failure)?.throwable

    companion object {
        fun <T> success(value: T, headers: Headers? = null): HttpResult<T> = Success(value, headers)

        fun httpError(e: HttpException): HttpResult<Nothing> = Failure(e.code(), e.message(), e)

        /** No response arrived (no connection, timeout, unreadable body): code -1. */
        fun networkError(t: Throwable): HttpResult<Nothing> = Failure(-1, t.message, t)

        /** The code was right but the payload was null. */
        fun emptyData(code: Int): HttpResult<Nothing> =
            Failure(code, "empty data", IllegalStateException("empty data"))

        fun failure(code: Int, message: String?, throwable: Throwable, headers: Headers? = null): HttpResult<Nothing> =
            Failure(code, message, throwable, headers)
    }
}
