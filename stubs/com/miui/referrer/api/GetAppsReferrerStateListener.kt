// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api): GetAppsReferrerStateListener.
package com.miui.referrer.api

/** Told how a connection to the store's referrer service finished, or that it dropped. */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
