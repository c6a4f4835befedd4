/*
 * Uploads diagnostic records to Aliyun Log Service through one shared producer client, and
 * initClient must run before send because send needs the lateinit producer. send merges the
 * caller's fields with app, device, network, time and user details. It then resolves the API base
 * URL's host through HttpDnsResolver, pings up to two of the resolved addresses and looks up the
 * public IP. Finally it hands the record to the producer on the IO dispatcher. A failure while
 * collecting the DNS and ping details is written into the record, and any other failure makes send
 * return false.
 */
package com.belrovio.log

import android.content.Context
import android.net.Uri
import android.os.Build
import app.util.AppLogger
import app.util.DeviceIdProvider
import app.util.TimeZoneUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.toJson
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.HttpDnsResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import netmonitor.NetworkUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object AliyunLogProducerUtils {
    /**
     * Set only by initClient; if send runs first, reading producer throws, and the inner catch in
     * send turns that into a false result.
     */
    private lateinit var producer: LogProducerClient
    private lateinit var config: LogProducerConfig

    /**
     * Returns the first line of the response from a public IP echo service, with 3-second connect
     * and read timeouts; any exception gives an empty string.
     */
    private fun fetchPublicIp(): String {
        return try {
            val url = URL("https://ifconfig.me/ip")
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "GET"
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                BufferedReader(InputStreamReader(conn.inputStream)).use { it.readLine() }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * send stores this through the map's toString, so the record holds text like {品牌=..., 型号=...},
     * not JSON.
     */
    private fun collectDeviceInfo(): Map<String, String> {
        return mapOf(
            "品牌" to Build.BRAND,
            "型号" to Build.MODEL,
            "Android版本" to Build.VERSION.RELEASE,
            "SDK版本" to Build.VERSION.SDK_INT.toString()
        )
    }

    private fun extractHost(url: String): String {
        // A URL with no host gives an empty string.
        return Uri.parse(url).host ?: ""
    }

    private suspend fun getPublicIp(): String = withContext(Dispatchers.IO) {
        try {
            fetchPublicIp()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun reportCriticalError(e: Exception, logMap: Map<String, String>) {
        AppLogger.getLogger("LogUploader").d("Critical error: ${e.message}")
    }

    fun initClient(
        ctx: Context, endpoint: String, project: String, logStore: String, accessKey: Pair<String, String>
    ) {
        config = LogProducerConfig(ctx, endpoint, project, logStore, accessKey.first, accessKey.second).apply {
            logProducerDebug()
        }
        producer = LogProducerClient(
            config
        )
    }

    /**
     * Runs the system ping binary with four echo requests and returns its output, each line
     * followed by a newline; on an exception it returns whatever was read before that, possibly
     * nothing.
     */
    private suspend fun ping(ipAddress: String): String = withContext(Dispatchers.IO) {
        val pingResult = StringBuilder()
        try {
            // 执行ping命令
            val process = Runtime.getRuntime().exec("/system/bin/ping -c 4 $ipAddress")
            val reader = BufferedReader(InputStreamReader(process.inputStream))

            // 读取ping命令的输出
            reader.forEachLine {
                pingResult.append(it).append("\n")
            }

            reader.close()
            // Waits for the process only after its output has been fully read.
            process.waitFor()
        } catch (e: Exception) {
            // 捕获异常并打印
            e.printStackTrace()
        }
        return@withContext pingResult.toString()
    }

    suspend fun send(userID: String, logMap: Map<String, String>): Boolean = withContext(Dispatchers.IO) {
        try {
            val log = Log()
            logMap.forEach {
                log.putContent(it.key, it.value)
            }
            log.putContent("appVersion", DeviceIdProvider.getAppVersion(BaseApplication.instance))
            log.putContent("deviceId", DeviceIdProvider.getDeviceId(BaseApplication.instance))
            log.putContent("deviceInfo", collectDeviceInfo().toString())
            log.putContent("networkStatus", NetworkUtils.getNetworkState(BaseApplication.instance).toString())
            log.putContent("time", System.currentTimeMillis())
            log.putContent("userId", userID)
            log.putContent("timeZone", TimeZoneUtils.getTimeZoneId())
            val baseUrl = BaseHttpApi.instance.baseUrl
            try {
                // A lookup or ping failure is caught below and recorded as getDnsError, and the
                // record is still sent.
                val ipList = HttpDnsResolver.lookupHosts(BaseApplication.instance, extractHost(baseUrl))
                log.putContent("aliyunDns", ipList.toString())
                log.putContent("baseUrl", baseUrl)
                if (ipList.isNotEmpty()) {
                    val pingResult = ping(ipList[0].toString().replace("/", ""))
                    log.putContent("pingDns", pingResult)
                    if (ipList.size > 1) {
                        val pingResult1 = ping(ipList[1].toString().replace("/", ""))
                        log.putContent("pingDns1", pingResult1)
                    }
                }
            } catch (e: Exception) {
                log.putContent("getDnsError", e.message)
            }
            try {
                val openIp = getPublicIp()
                log.putContent("openIp", openIp)
                AppLogger.getLogger("LogUploader").d(toJson(log).toString())
                // True only when addLog reports LOG_PRODUCER_OK; any other result gives false.
                return@withContext producer.addLog(log) == LogProducerResult.LOG_PRODUCER_OK
            } catch (e: Exception) {
                reportCriticalError(e, logMap)
                return@withContext false
            }
        } catch (e: Exception) {
            // Catches failures while gathering the fixed fields that come before the DNS step.
            reportCriticalError(e, logMap)
            return@withContext false
        }
    }
}
