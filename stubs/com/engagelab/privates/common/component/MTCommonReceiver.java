// Stand-in for EngageLab push (com.engagelab.privates): MTCommonReceiver.
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

/**
 * Where the SDK reports push events; the app overrides the callbacks. No push server is reachable
 * here, so the only event that arrives is the connection the local registration reports.
 */
public class MTCommonReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECT_STATUS = "com.engagelab.privates.intent.CONNECT_STATUS";
    public static final String EXTRA_CONNECTED = "connected";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CONNECT_STATUS.equals(intent.getAction())) {
            onConnectStatus(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
        }
    }

    public void onCustomMessage(Context context, CustomMessage message) {
    }

    public void onNotificationArrived(Context context, NotificationMessage message) {
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage message) {
    }

    public void onNotificationUnShow(Context context, NotificationMessage message) {
    }

    public void onNotificationStatus(Context context, boolean enabled) {
    }

    public void onConnectStatus(Context context, boolean connected) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage message) {
    }
}
