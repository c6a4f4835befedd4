// Stand-in for the Aliyun SLS log producer: Log, one log record.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** A log record: keys and their values, in the order put. */
public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContent(String key, long value) {
        contents.put(key, String.valueOf(value));
    }

    public Map<String, String> getContent() {
        return contents;
    }
}
