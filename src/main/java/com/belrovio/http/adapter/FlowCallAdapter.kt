/*
 * A Retrofit CallAdapter that exposes a BaseResult call as a Flow of HttpResult built with
 * callbackFlow, enqueuing the call when collection starts.
 */
package com.belrovio.http.adapter

import handler.FailureHandler
import com.belrovio.http.databean.BaseResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class FlowCallAdapter(
    private val responseType: Type,
    private val failureHandler: FailureHandler
) : CallAdapter<BaseResult<Any>, Flow<HttpResult<Any>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<BaseResult<Any>>): Flow<HttpResult<Any>> {
        return callFlow(call)
    }

    fun callFlow(call: Call<BaseResult<Any>>): Flow<HttpResult<Any>> {
        val started = AtomicBoolean(false)
        return callbackFlow {
            // The flag is created once per adapted call, so only the first collection enqueues it.
            if (started.compareAndSet(false, true)) {
                enqueueCall(call, failureHandler)
                // awaitClose keeps the producer open until sendResult closes it or the collector
                // cancels; in the latter case the HTTP call is cancelled too.
                awaitClose {
                    call.cancel()
                }
            }
        }
    }


}
