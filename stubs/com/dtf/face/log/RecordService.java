// Stand-in for Alibaba Cloud face verification (com.dtf.face): RecordService.
package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;

/** Records verification events; here they go to logcat. */
public final class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    private RecordService() {
    }

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** An event with key, value, key, value... */
    public void recordEvent(RecordLevel level, String event, String... keyValues) {
        Log.println(level == RecordLevel.LOG_ERROR ? Log.ERROR : Log.INFO, "RecordService", event + " " + Arrays.toString(keyValues));
    }
}
