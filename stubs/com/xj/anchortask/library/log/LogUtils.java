// Stand-in for the AnchorTask library: LogUtils.
package com.xj.anchortask.library.log;

import android.util.Log;

/** Logcat output at or above the level set: d debug, i info. */
public final class LogUtils {
    public enum LogLevel { DEBUG, INFO, NONE }

    private static LogLevel level = LogLevel.INFO;

    private LogUtils() {
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String message) {
        if (level.compareTo(LogLevel.DEBUG) <= 0) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (level.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, message);
        }
    }
}
