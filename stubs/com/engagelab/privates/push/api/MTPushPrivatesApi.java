// Stand-in for EngageLab push (com.engagelab.privates): MTPushPrivatesApi.
package com.engagelab.privates.push.api;

import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.common.component.MTCommonReceiver;

import java.util.UUID;

/**
 * Starts push and sets the language of pushed texts. No push server is reachable here: the device
 * registers locally (a fresh registration id, kept in preferences) and the app's receiver is told
 * the connection is up, as the SDK does once it reaches its server.
 */
public final class MTPushPrivatesApi {
    private MTPushPrivatesApi() {
    }

    public static void init(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mt_push", Context.MODE_PRIVATE);
        if (prefs.getString("registration_id", "").isEmpty()) {
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        prefs.edit().putBoolean("started", true).apply();
        context.sendBroadcast(new Intent(MTCommonReceiver.ACTION_CONNECT_STATUS)
                .setPackage(context.getPackageName()).putExtra(MTCommonReceiver.EXTRA_CONNECTED, true));
    }

    public static void configUserLanguage(Context context, String language) {
        context.getSharedPreferences("mt_push", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }
}
