/*
 * Lists five network states: Wi-Fi, cellular, proxy, no proxy, or none.
 */
package com.belrovio.http.network.enums

enum class NetworkState {
    WIFI,
    CELLULAR,
    PROXY,
    NO_PROXY,
    NONE
}
