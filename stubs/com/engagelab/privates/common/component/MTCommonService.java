// Stand-in for EngageLab push (com.engagelab.privates): MTCommonService.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK's push connection runs in; with no push server here it only exists. */
public class MTCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
