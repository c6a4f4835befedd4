// Stand-in for EngageLab push (com.engagelab.privates): MTCorePrivatesApi, the SDK's settings.
package com.engagelab.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push settings in preferences, with the registration id that MTPushPrivatesApi.init
 * makes ("" before it).
 */
public final class MTCorePrivatesApi {
    private MTCorePrivatesApi() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mt_push", Context.MODE_PRIVATE);
    }

    public static void configDebugMode(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    public static void configAppKey(Context context, String appKey) {
        prefs(context).edit().putString("app_key", appKey).apply();
    }

    public static void configAppSiteName(Context context, String siteName) {
        prefs(context).edit().putString("site_name", siteName).apply();
    }

    public static void configHeartbeatInterval(Context context, long millis) {
        prefs(context).edit().putLong("heartbeat", millis).apply();
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("registration_id", "");
    }
}
