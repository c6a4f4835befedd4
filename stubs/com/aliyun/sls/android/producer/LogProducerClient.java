// Stand-in for the Aliyun SLS log producer (com.aliyun.sls.android.producer): keeps the logs it is given.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the logs added, up to the last 1000 (no log service is reachable here); with
 * logProducerDebug each one is also written to logcat.
 */
public class LogProducerClient {
    private static final int MAX_KEPT = 1000;
    private final LogProducerConfig config;
    private final List<Log> logs = Collections.synchronizedList(new ArrayList<>());

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        logs.add(log);
        if (logs.size() > MAX_KEPT) {
            logs.remove(0);
        }
        if (config.isDebug()) {
            android.util.Log.d("LogProducerClient", config.getDestination() + " " + log.getContent());
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public List<Log> getLogs() {
        return logs;
    }
}
