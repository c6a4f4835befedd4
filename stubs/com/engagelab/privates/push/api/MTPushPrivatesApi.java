// Stand-in for EngageLab push (com.engagelab.privates): MTPushPrivatesApi.
package com.engagelab.privates.push.api;

import android.content.Context;

/** Starts push and sets the language of pushed texts; no push server is reachable here. */
public final class MTPushPrivatesApi {
    private MTPushPrivatesApi() {
    }

    public static void init(Context context) {
        context.getSharedPreferences("mt_push", Context.MODE_PRIVATE).edit().putBoolean("started", true).apply();
    }

    public static void configUserLanguage(Context context, String language) {
        context.getSharedPreferences("mt_push", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }
}
