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
 * here, so no event arrives.
 */
public class MTCommonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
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
