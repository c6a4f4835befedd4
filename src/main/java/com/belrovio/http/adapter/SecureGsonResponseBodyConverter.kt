/*
 * Response converter for envelopes whose data field arrives encrypted. It reads the whole body as
 * text, checks a signature computed over timestamp, nonce and data, decrypts data, splices the
 * decrypted JSON back into the envelope, and then lets the Gson adapter parse the result. When any
 * of the four fields is missing or JSON null, the envelope is parsed as received. Every failure
 * along the way surfaces as an IOException, and the response body is closed on all paths.
 */
package com.belrovio.http.adapter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import app.crypto.AesCryptoUtils
import app.util.AppLogger
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.io.StringReader

/**
 * 处理加密数据的Json转换器
 */
class SecureGsonResponseBodyConverter(private val gson: Gson, private val adapter: TypeAdapter<Any?>) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any? {
        return readResponse(value)
    }

    fun readResponse(value: ResponseBody): Any? {
        try {
            try {
                // 将响应体转换为字符串
                var respStr: String? = null
                // The use block closes the reader once the text is read; the whole body is held in
                // memory as a String because it is parsed and then rebuilt before the adapter sees
                // it.
                value.charStream().use { reader -> respStr = reader.readText() }

                // 输出原始结果，注释后调试方便找问题
                AppLogger.getLogger("SecureGsonResponseBodyConverter").d("原始响应数据 ---> $respStr")

                // 解析JSON结果
                val jsonObject = JsonParser.parseString(respStr).asJsonObject

                // 获取 data、nonce、timestamp、signature 元素
                val dataElement = jsonObject.get("data")
                val nonceElement = jsonObject.get("nonce")
                val timestampElement = jsonObject.get("timestamp")
                val signatureElement = jsonObject.get("signature")

                // 检查必要元素是否存在
                if (dataElement != null && !dataElement.isJsonNull && nonceElement != null && !nonceElement.isJsonNull && timestampElement != null &&
                    !timestampElement.isJsonNull && signatureElement != null && !signatureElement.isJsonNull
                ) {
                    // 获取各元素值
                    val data = dataElement.asString
                    val timestamp = timestampElement.asString
                    val nonce = nonceElement.asString
                    val signature = signatureElement.asString

                    // 计算签名并比较，确保数据完整性
                    if (signature != AesCryptoUtils.getSignature(timestamp, nonce, data)) {
                        // This exception is caught below and rethrown wrapped in an IOException,
                        // so on a mismatch the adapter is never reached.
                        throw RuntimeException("signature not equals.")
                    }

                    // 解密数据
                    val result = AesCryptoUtils.decrypt(data)
                    AppLogger.getLogger("SecureGsonResponseBodyConverter").d("解密后数据 ---> $result")

                    // 移除 data 元素
                    jsonObject.remove("data")

                    // 根据解密结果的JSON类型，调整响应体中的 data 属性
                    if (result != "{}" && result != "[]") {
                        val dataResultJsonElement = JsonParser.parseString(result)
                        val isJsonObject = dataResultJsonElement.isJsonObject
                        val isJsonArray = dataResultJsonElement.isJsonArray
                        if (isJsonObject) {
                            jsonObject.add("data", dataResultJsonElement)
                        } else if (isJsonArray) {
                            jsonObject.add("data", dataResultJsonElement)
                        } else if(dataResultJsonElement.isJsonPrimitive){
                            val jsonPrimitive = dataResultJsonElement.asJsonPrimitive
                            if(jsonPrimitive.isBoolean){
                                jsonObject.addProperty("data",jsonPrimitive.asBoolean)
                            }else if(jsonPrimitive.isNumber){
                                jsonObject.addProperty("data",jsonPrimitive.asNumber)
                            }else if(jsonPrimitive.isString){
                                jsonObject.addProperty("data",jsonPrimitive.asString)
                            }
                        }

                    }
                }

                // 使用 JsonReader 读取修改后的 JSON 对象
                val jsonReader = gson.newJsonReader(StringReader(jsonObject.toString()))

                // 将 JsonReader 内容转换为目标对象
                val result = adapter.read(jsonReader)

                // 检查是否完全消费了 JSON 文档
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }

                return result
            } catch (e: Exception) {
                AppLogger.getLogger("SecureGsonResponseBodyConverter").d("数据转换异常 ---> ${e.message}")
                // Wrapping keeps the original exception as the cause while giving callers a single
                // IOException type to handle.
                throw IOException("Error processing response: ${e.message}", e)
            }
        } finally {
            value.close()
        }
    }

}
