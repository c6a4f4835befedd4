/*
 * Gson-backed Retrofit converter factory. Request bodies are written as UTF-8 JSON through a Gson
 * TypeAdapter for the declared type. Response bodies go through SecureGsonResponseBodyConverter,
 * which receives the same Gson and an adapter looked up the same way. Retrofit asks for a
 * converter per method, and the factory itself holds only the Gson instance.
 */
package com.belrovio.http.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

/**
 * 支持加密的Gson数据转换工厂
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * 创建一个RequestBody转换器实例
     */
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The cast to TypeToken<Any?> lets a single adapter type serve any declared parameter or
        // return type.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any?>)
        return GsonRequestBodyConverter(gson, adapter)
    }

    /**
     * 创建一个ResponseBody转换器实例
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        @Suppress("UNCHECKED_CAST")
        val  adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any?>)
        return SecureGsonResponseBodyConverter(gson, adapter)
    }

    class GsonRequestBodyConverter(private val gson: Gson, private val adapter: TypeAdapter<Any?>) : Converter<Any, RequestBody> {
        override fun convert(value: Any): RequestBody {
            val buffer = Buffer()
            // The writer streams directly into the Okio buffer, so the JSON is never built as an
            // intermediate String.
            val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the JsonWriter flushes the OutputStreamWriter; without it, buffered
            // characters could be missing from the request body.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(MEDIA_TYPE)
        }

        companion object {
            private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        }
    }

    companion object {
        /**
         * 创建一个GsonConverterFactory工作类实例
         */
        fun create(gson: Gson = Gson()): GsonConverterFactory {
            return GsonConverterFactory(gson)
        }
    }

}
