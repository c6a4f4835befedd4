package com.belrovio.http.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.belrovio.http.network.enums.NetworkState
import monitor.MonitorInvocation
import netmonitor.NetworkMonitorScanner

/**
 * Calls the @NetworkMonitor methods of registered objects on the main thread when the default
 * network changes: NONE when it is lost; else its transport (WIFI, CELLULAR), then PROXY or
 * NO_PROXY after whether it has an HTTP proxy.
 */
class NetworkMonitorManager private constructor() {
    private val monitors = LinkedHashMap<Any, List<MonitorInvocation>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listening = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) = post(NetworkState.NONE)

        override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> post(NetworkState.WIFI)
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> post(NetworkState.CELLULAR)
            }
        }

        override fun onLinkPropertiesChanged(network: Network, link: LinkProperties) =
            post(if (link.httpProxy != null) NetworkState.PROXY else NetworkState.NO_PROXY)
    }

    /**
     * Collects the monitor methods of [receiver]; the first receiver that is a Context starts the
     * listening.
     */
    fun register(receiver: Any) {
        monitors[receiver] = NetworkMonitorScanner.collectMonitors(receiver)
        if (!listening && receiver is Context) {
            val cm = receiver.applicationContext.getSystemService(ConnectivityManager::class.java)
            cm?.registerDefaultNetworkCallback(callback)
            listening = cm != null
        }
    }

    fun unregister(receiver: Any) {
        monitors.remove(receiver)
    }

    private fun post(state: NetworkState) {
        mainHandler.post { monitors.values.toList().flatten().forEach { it.invoke(state) } }
    }

    companion object {
        @JvmStatic
        val instance by lazy { NetworkMonitorManager() }
    }
}
