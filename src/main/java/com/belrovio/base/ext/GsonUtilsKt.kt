/*
 * Holds one Gson instance, built when the file class loads, and sends all parsing and serializing
 * through it. Only values whose declared type is primitive double or long are written through
 * BigDecimal; boxed ones keep Gson's default handling. toJson returns null for a null argument
 * rather than Gson's "null" text.
 */
package com.belrovio.base.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigDecimal

@JvmField
val gson = createGson()

fun getGson(): Gson {
    return gson
}

/**
 * 将json转化为实体类
 * @param json String 字符串
 * @param type Type 实体类 type
 * @return Any 解析后的实体类，可能为 null
 */
fun fromJson(json: String?, type: Type): Any? {
    // Gson returns null for a null or empty json string rather than throwing.
    return getGson().fromJson(json, type)
}

private fun createGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(
            Double::class.javaPrimitiveType,
            JsonSerializer<Double> { d, _, _ ->
                JsonPrimitive(BigDecimal.valueOf(d))
            }
        )
        .registerTypeAdapter(
            Long::class.javaPrimitiveType,
            JsonSerializer<Long> { l, _, _ ->
                JsonPrimitive(BigDecimal.valueOf(l))
            }
        )
        .create()
}

/**
 * 将实体类转化为json字符串
 * @param data Any
 * @return String json字符串
 */
fun toJson(data: Any?): String? {
    return if (data == null) {
        null
    } else {
        getGson().toJson(data)
    }
}

@JvmName("toJsonOf")
fun Any?.toJson(): String? = toJson(this)
