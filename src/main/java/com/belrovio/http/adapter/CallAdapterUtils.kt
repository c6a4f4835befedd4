/*
 * Turns a Retrofit call returning BaseResult into a single HttpResult pushed into a flow's
 * producer channel. enqueueCall runs the call asynchronously and toHttpResult classifies the
 * response. sendResult then delivers the result and closes or cancels the channel, so each
 * producer emits at most one value.
 */
package com.belrovio.http.adapter

import handler.FailureHandler
import com.belrovio.http.databean.BaseResult
import com.belrovio.http.exception.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

fun ProducerScope<HttpResult<Any>>.enqueueCall(
    call: Call<BaseResult<Any>>,
    failureHandler: FailureHandler
) {
    call.enqueue(object : Callback<BaseResult<Any>> {
        override fun onFailure(call: Call<BaseResult<Any>>, throwable: Throwable) {
            sendResult(throwable.run {
                // Retrofit's HttpException becomes an HTTP error; any other throwable, such as an
                // IO error, is treated as a network error.
                if (this is HttpException) {
                    HttpResult.httpError(this)
                } else {
                    HttpResult.networkError(this)
                }
            })
        }

        override fun onResponse(
            call: Call<BaseResult<Any>>,
            response: Response<BaseResult<Any>>
        ) {
            sendResult(toHttpResult(response, failureHandler))
        }
    })
}

fun toHttpResult(
    response: Response<BaseResult<Any>>,
    failureHandler: FailureHandler
): HttpResult<Any> {
    return if (response.isSuccessful) {
        response.body()?.run {
            // A 204 counts as successful at the HTTP level, but here, with a non-null body, it is
            // still reported as an HTTP error.
            if (response.code() == 204) {
                HttpResult.httpError(retrofit2.HttpException(response))
            } else {
                // dataRight() decides business success. A success with null data becomes emptyData
                // carrying the server code rather than an error.
                if (dataRight()) {
                    data?.let {
                        HttpResult.success(it, response.headers())
                    } ?: run {
                        HttpResult.emptyData(code)
                    }
                } else {
                    //错误内容直接在这里处理
                    val t = ApiException(code, message)
                    // The handler sees the ApiException built from the server code and message,
                    // while the returned failure carries a separate IllegalArgumentException.
                    failureHandler.handle(t)
                    HttpResult.failure(
                        code = code,
                        message = message,
                        throwable = IllegalArgumentException("api error"),
                        headers = response.headers()
                    )
                }
            }
        } ?: run {
            // A successful status with a null body is reported as an HTTP error.
            HttpResult.httpError(retrofit2.HttpException(response))
        }
    } else {
        HttpResult.httpError(retrofit2.HttpException(response))
    }
}

fun ProducerScope<HttpResult<Any>>.sendResult(
    httpResult: HttpResult<Any>
) {
    // trySendBlocking blocks the Retrofit callback thread until the channel takes the value. On
    // success the channel is closed, so the collector receives one value and completes.
    trySendBlocking(httpResult).run {
        if (isSuccess) {
            close()
        }
        // A closed channel or any other send failure cancels the producer scope, with the send
        // exception kept as the cause.
        if (isClosed) {
            //这里作为异常通道
            val e = exceptionOrNull()
            cancel(CancellationException(e?.localizedMessage, e))
        }
        if (isFailure) {
            val e = exceptionOrNull()
            cancel(CancellationException(e?.localizedMessage, e))
        }
    }
}
