/*
 * Retrofit call adapter factory that only claims service methods whose return type has the raw
 * type Flow. It reads the type argument nested inside the Flow's single parameter and passes it to
 * a FlowCallAdapter, together with BaseResult as the wrapper class and the injected
 * FailureHandler.
 */
package com.belrovio.http.adapter

import com.belrovio.http.databean.BaseResult
import handler.FailureHandler
import kotlinx.coroutines.flow.Flow
import result.ResultTypeInfo
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 数据异常处理、数据转换工厂
 */
class FlowResultCallAdapterFactory private constructor(private val factoryHandler: FailureHandler) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit ask the next registered factory, so non-Flow methods are
        // left untouched.
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }

        check(returnType is ParameterizedType) {
            "return type must be Flow<HttpResult<*>> or Flow<HttpResult<out *>>"
        }

        // For Flow<HttpResult<User>>, typeArgument is HttpResult<User>, and the call at the end of
        // ResultTypeInfo's arguments yields User.
        val typeArgument = getParameterUpperBound(0, returnType)
        check(typeArgument != HttpResult::class.java) { "Flow generic type must be HttpResult" }
        check(typeArgument is ParameterizedType) { "HttpResult generic type must be not null" }

        val typeInfo = ResultTypeInfo(
            null,
            BaseResult::class.java,
            getParameterUpperBound(0, typeArgument)
        )

        return FlowCallAdapter(typeInfo, factoryHandler)
    }

    companion object {
        fun create(failureHandler: FailureHandler) = FlowResultCallAdapterFactory(failureHandler)
    }
}
