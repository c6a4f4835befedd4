// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api): GetAppsReferrerClient.
package com.miui.referrer.api

import android.content.Context

/**
 * The client AppsFlyer builds to read the install referrer of Xiaomi's store. The store's service is
 * not on this device: a connection answers at once that it is unavailable, and the client is never ready.
 */
class GetAppsReferrerClient private constructor() {
    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps referrer service unavailable")

    fun endConnection() {}

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        /** The response code a connection to an absent store service finishes with. */
        private const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context): Builder = Builder()
    }
}
