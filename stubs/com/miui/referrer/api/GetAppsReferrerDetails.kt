// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer.api): GetAppsReferrerDetails.
package com.miui.referrer.api

/** The install referrer the store's service reports; the client here never has one to give. */
class GetAppsReferrerDetails(
    val installReferrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String,
)
