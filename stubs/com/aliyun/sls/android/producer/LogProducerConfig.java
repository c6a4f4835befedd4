// Stand-in for the Aliyun SLS log producer: LogProducerConfig.
package com.aliyun.sls.android.producer;

import android.content.Context;

/** Where logs would go: endpoint, project and log store (the keys are not kept). */
public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private boolean debug;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    /** Echoes each log added to logcat. */
    public void logProducerDebug() {
        debug = true;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDestination() {
        return endpoint + "/" + project + "/" + logstore;
    }
}
