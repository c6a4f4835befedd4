/*
 * Bridges Flutter method-channel calls to native app state, networking and analytics.
 * registerHandler puts a MethodHandler into ChannelRegistry, and its handle picks a path from the
 * method name: "get…" names read a value chosen by the "key" argument, "set…" names store one,
 * "asyncRequest" runs an HTTP call through performAsyncRequest and handleRequest, and
 * "asyncReport" forwards an event through trackEvent. Network results and network failures both
 * reach Flutter through success() as JSON strings, and failures carry code 400.
 */
package com.dorvoFen.flutter

import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.market.theme.AppConfigProvider
import app.network.ApiProvider
import app.network.HttpService
import app.prefs.AppPrefs
import app.quote.TradeTimeUtils
import app.text.AppCacheStore
import app.text.translate
import config.UrlConfig
import app.util.AppLogger
import com.belrovio.base.ext.gson
import com.belrovio.base.ext.putValue
import com.belrovio.base.ext.toJson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.language.LanguageManager
import com.selraren.business.bean.AdDataBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import channel.ChannelRegistry
import handler.ChannelHandler
import account.AccountManager
import user.UserManager
import retrofit2.HttpException
import analytics.AnalyticsTracker
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.random.Random

object NativeMethodInvoker {
    fun registerHandler() {
        // Flutter calls reach handle only through the MethodHandler instance added here, so this
        // must run before Dart code uses the channel.
        ChannelRegistry.getInstance().addHandler(MethodHandler())
    }

    private class MethodHandler : ChannelHandler() {
        /**
         * Returns true for every call, including unknown names, which get notImplemented. Because
         * result is nullable, every reply is guarded with ?. and may be skipped.
         */
        override fun handle(call: MethodCall, result: MethodChannel.Result?): Boolean {
            val methodName = call.method
            AppLogger.getLogger("NativeMethodInvoker").debug("methodName  ---> $methodName")
            when {
                // Only the prefix is tested, so the rest of the name is ignored and the "key"
                // argument alone picks the value. A "get" call whose arguments are not a map gets
                // no reply at all.
                methodName.startsWith("get") -> {
                    val params = call.arguments as? Map<String, Any?>
                    if (params != null) {
                        // Keys must match exactly, including the spelling "acount". A missing or
                        // unknown key replies notImplemented.
                        when (params["key"] as String?) {
                            "language" -> result?.success(AppConfigProvider.getLanguageCode())
                            "acount" -> result?.success(AccountManager.getAccount())
                            "status" -> result?.success(AccountManager.getAccountInfo()?.status)
                            "upDownType" -> result?.success(AppPrefs.riseFallMode)
                            "state" -> {
                                // Falls back to "0" when there is no account info or no state, so
                                // Flutter gets 0. A state of "2" is sent as the Int 2.
                                val code = AccountManager.getAccountInfo()?.state ?: "0"
                                result?.success(code.toInt())
                            }
                            "userNames" -> {
                                val userInfo = UserManager.getUserInfo()
                                if (userInfo != null) {
                                    // Sends the two-element list [firstName, lastName]. Without
                                    // user info a single empty string is sent, so the list length
                                    // is not always 2.
                                    result?.success(listOf(userInfo.firstName, userInfo.lastName))
                                } else {
                                    result?.success(listOf(""))
                                }
                            }
                            "languageJson" -> {
                                // Sends the whole language cache map serialized as one JSON
                                // string.
                                result?.success(
                                    LanguageManager.getCacheMap().toJson()
                                )
                            }
                            "seasonTime" ->{
                                val seasonTime = TradeTimeUtils.getTimeZoneOffsetSeconds()
                                // The offset in seconds goes out as text, so 3600 is sent as
                                // "3600".
                                result?.success(seasonTime.toString())
                            }
                            "account_detail_guide" ->{
                                result?.success(AppConfigProvider.getSavedInt())
                            }
                            "community_guide" ->{
                                result?.success(AppCacheStore.communityGuide)
                            }
                            "saveNews" ->{
                                result?.success(AppCacheStore.savaNews)
                            }
                            "openAccountStatus" ->{
                                val userInfo = UserManager.getUserInfo()
                                result?.success(userInfo?.openAccount)
                            }
                            // community banner广告
                            "socialBannerList" ->{
                                // The cache holds a JSON array of AdDataBean. Only entries whose
                                // adType equals the SOCIAL_BANNER value are kept, each re-encoded
                                // as a JSON string with id, routeCode and fileUrl. For example, a
                                // cache of three ads with one social banner yields a one-string
                                // list. A non-empty cache with no match yields an empty list,
                                // which differs from the [""] sent for an empty cache.
                                val jsonByCache = AppCacheStore.bannerData
                                val socialBanners = ArrayList<String>()
                                if (!jsonByCache.isNullOrEmpty()) {
                                    val type = object : TypeToken<ArrayList<AdDataBean>>() {}.type
                                    val list: ArrayList<AdDataBean> =
                                        gson.fromJson(jsonByCache, type)

                                    list?.filter { it.adType == AdContentTypeEnum.SOCIAL_BANNER.value }
                                            ?.forEach {
                                                val socialBanner = JSONObject()
                                                socialBanner.put("id", it.id)
                                                socialBanner.put("routeCode", it.routeCode)
                                                socialBanner.put("fileUrl", it.fileUrl)
                                                socialBanners.add(socialBanner.toString())
                                            }
                                    result?.success(socialBanners)
                                } else {
                                    result?.success(listOf(""))
                                }
                            }
                            else -> {
                                result?.notImplemented()
                            }
                        }
                    }
                }
                // These writes reply with null once stored.
                methodName.startsWith("set") -> {
                    // Values are stringified through a template, so a null value becomes the text
                    // "null". community_guide is then parsed to an Int. Unmatched keys or null
                    // arguments store nothing but still get the null reply.
                    val params = call.arguments as? Map<String, Any?>
                    when {
                        params?.get("key") == "account_detail_guide" -> {
                            AppConfigProvider.setSavedInt("${params["value"]}")
                        }
                        params?.get("key") == "community_guide" -> {
                            AppCacheStore.communityGuide = "${params["value"]}".toInt()
                        }
                        params?.get("key") == "saveNews" -> {
                            AppCacheStore.savaNews = "${params["value"]}"
                        }
                    }
                    result?.success(null)
                }
                methodName == "asyncRequest" ->{
                    // The reply comes later from a coroutine, after handle has already returned
                    // true.
                    performAsyncRequest(call, result)
                }

                methodName == "asyncReport" ->{
                    // Tracking happens synchronously, and Flutter gets null whether or not an
                    // event was sent.
                    trackEvent(call)
                    result?.success(null)
                }

                else -> result?.notImplemented()
            }
            return true
        }
    }

    private fun performAsyncRequest(call: MethodCall, result: MethodChannel.Result?) {
        // The coroutine runs on the main dispatcher so the result callbacks happen there, and only
        // handleRequest is moved to IO. GlobalScope ties the request to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) { // 主线程作用域
            // 调用可能抛出异常的网络请求
            runCatching {
                // A result that is not a JsonObject fails the cast and lands in onFailure, just
                // like a thrown network exception.
                withContext(Dispatchers.IO) { handleRequest(call) } as JsonObject
            }.onSuccess { jsonData ->
                Log.e("NativeMethodInvoker", "asyncRequest onSuccess ---> $jsonData")
                result?.success(jsonData.toString())
            }.onFailure { e ->
                // 网络请求失败时的异常
                Log.e("NativeMethodInvoker", "asyncRequest onFailure ---> $e")
                // Unknown hosts, HTTP error statuses and refused connections share the translated
                // "network_failure" text. Any other error uses its own message, or "def error"
                // when it has none.
                val errorMessage = when(e) {
                    is UnknownHostException -> translate("network_failure")
                    is HttpException -> translate("network_failure")
                    is ConnectException -> translate("network_failure")
                    else ->{
                        val err = e.message ?: "def error"
                        err
                    }
                }
                // org.json drops a key that is put with a null value, so the reply looks like
                // {"code":400,"message":"…"} with no data field. Flutter tells failure from
                // success by this code, since both go through success().
                val jsonData = JSONObject().apply {
                    put("code", 400)
                    put("message", errorMessage)
                    put("data", null)
                }
                result?.success(jsonData.toString())
            }
        }
    }

    /**
     * The "method" argument picks the verb: "GET" sends query parameters, "PUT" sends a multipart
     * upload, and anything else, including a missing value, sends a JSON POST. A path of
     * "user/info" targets baseUrl + "app/user/info".
     */
    private suspend fun handleRequest(call: MethodCall): Any {

        val params = call.arguments as? Map<String, Any?>
        Log.e("NativeMethodInvoker", "arguments  ---> $params")
        //接口名
        val method = params?.get("method") as? String
        val interfaceName = params?.get("path") as? String
        // Empty object whenever the path is missing.
        if (interfaceName.isNullOrEmpty()) {
            return JsonObject()
        }

        val methodParams = params?.get("params") as? Map<String, Any?>
        Log.e("NativeMethodInvoker", "params  ---> $methodParams")

        Log.e("NativeMethodInvoker", "baseUrl --> ${UrlConfig.getInstance().baseUrl}")
        val baseUrl = UrlConfig.getInstance().baseUrl + "app/$interfaceName"
        if (method == "GET"){
            // GET parameters are copied key by key through a JSONObject into the query map. Null
            // or empty params send no query.
            val queryParams: Map<String, Any> = if (methodParams.isNullOrEmpty()) emptyMap() else {
                val jsonObject = JSONObject(methodParams)
                val keys = jsonObject.keys()
                val queryMap = HashMap<String, Any>()
                while (keys.hasNext()) {
                    val key = keys.next()
                    queryMap[key] = jsonObject.get(key)
                }
                queryMap
            }
            return ApiProvider.createService(HttpService::class.java).getJson(baseUrl, queryParams)
        } else if (method == "PUT") {

            // PUT needs string entries for file, account, socialServerId and id. getString throws
            // when one is missing, and that exception's message reaches Flutter through onFailure.
            val json = JSONObject(methodParams)
            val filePath = json.getString("file")
            val account = json.getString("account")
            val accountJson = account.toRequestBody("text/plain".toMediaType())
            val socialServerId = json.getString("socialServerId")
            val serverId = socialServerId.toRequestBody("text/plain".toMediaType())
            val id = json.getString("id")
            val idJson = id.toRequestBody("text/plain".toMediaType())

            // The "file" entry holds Base64 image content, not a path. The decoded bytes are sent
            // as image/jpeg.
            val decodedString: ByteArray = Base64.decode(filePath, Base64.DEFAULT)
            val requestBody = decodedString.toRequestBody("image/jpeg".toMediaTypeOrNull())
            // nextInt(1, 10001) gives 1 to 10000 inclusive. Account "123" with 42 gives the file
            // name "tmgm_123_trader_detail_img_42.jpg".
            val randomNumber = Random.nextInt(1, 10001)
            val part = MultipartBody.Part.createFormData("file", "tmgm_$account" + "_trader_detail_img_$randomNumber.jpg", requestBody)

            return ApiProvider.createService(HttpService::class.java).uploadFile(
                baseUrl, part, accountJson, serverId, idJson
            )
        } else{
            // Any other method posts the params map serialized to JSON as the request body.
            return ApiProvider.createService(HttpService::class.java).postJson(baseUrl, methodParams.toJson()?.toRequestBody())
        }
    }

    private fun trackEvent(call: MethodCall) {
        val params = call.arguments as? Map<String, Any?>
        Log.e("NativeMethodInvoker", "params  ---> $params")
        if (params == null) return
        // The "data" map carries event_id, which names the event, and "content", whose entries
        // become the event parameters.
        val dataMap = params["data"] as? Map<String, Any?>
        val json = JSONObject(dataMap)
        // Read outside the try; a missing event_id skips tracking.
        val eventId = json.optString("event_id").ifEmpty { return }

        try {
            val jsonArg = json.getJSONObject("content")
            val keys: Iterator<*> = jsonArg.keys()

            val param = Bundle()
            while (keys.hasNext() ) {
                val key = keys.next() as String
                val value  = jsonArg.get(key)
                // putValue copies each content entry into the Bundle under its own key.
                param.putValue(key, value)
            }
            AnalyticsTracker.trackEvent(eventId, param)

        }catch (ex: Exception){
            // If "content" is missing, is not an object, or copying throws, the same event is
            // still sent, only without parameters.
            AnalyticsTracker.trackEvent(eventId)
        }
    }
}
