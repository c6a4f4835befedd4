/*
 * Supplies SocketManager with its connection settings. It builds a wss URL from the first
 * reachable domain and falls back to a fixed host. It also builds headers from the app version,
 * the login token, the device id and a platform tag. A single shared instance is created lazily.
 */
package com.dorvoFen.initApp

import user.UserManager
import com.belrovio.base.BaseApplication
import com.belrovio.http.findFirstAvailableDomain
import app.domain.DomainRepository
import eventbus.SocketConfig
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.runBlocking
import app.util.AppLogger
import app.util.DeviceIdProvider

class SocketConfigProvider private constructor(): SocketConfig {
    override fun getBaseUrl(): String {
        // runBlocking blocks the calling thread until the domain probe finishes. toString turns a
        // null result into the text "null", which the check below catches.
        val domain= runBlocking {  findFirstAvailableDomain(DomainRepository.getVibeDomains()).toString() }
        AppLogger.getLogger("FastDomains").log("Socket:$domain")
        return if(domain.isEmpty()||domain=="null"){
            "wss://socket.trading.example/?socketSource=1&socketVersion=1.1"
        }else{
            "wss://$domain/?socketSource=1&socketVersion=1.1"
        }

    }

    /**
     * Always reports false.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * SYNCHRONIZED makes threads that race on first access share one instance.
         */
        private val instance: Lazy<SocketConfigProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketConfigProvider() }

        fun getInstance(): SocketConfigProvider {
            return instance.value
        }
    }
    /**
     * A new map is built on each call, so the token and version are read when the headers are
     * requested. Every value is a one-element list.
     */
    fun buildHeaders(): HashMap<String, List<String>> {
        val headers = HashMap<String, List<String>>()

        // Version-Num
        headers["Version-Num"] = mutableListOf(DeviceIdProvider.getAppVersion(BaseApplication.getInstance()))

        // Authorization
        headers["Authorization"] = mutableListOf(UserManager.getToken())

        // Device-Id
        headers["Device-Id"] = mutableListOf(DeviceIdProvider.getDeviceId(BaseApplication.getInstance()))

        // Platform-Source
        headers["Platform-Source"] = mutableListOf("DLSM")

        return headers
    }
    override fun getHeader(): HashMap<String, List<String>> {
        return buildHeaders()
    }
}
