// Stand-in for HMS Push (com.huawei.hms.push): HmsMessageService.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** The service HMS hands new push tokens to; HMS Core is not on this device, so none arrive. */
public class HmsMessageService extends Service {
    public void onNewToken(String token, Bundle bundle) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
