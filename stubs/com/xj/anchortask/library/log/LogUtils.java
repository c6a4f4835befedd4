// Stand-in for the AnchorTask library: LogUtils.
package com.xj.anchortask.library.log;

import android.util.Log;

/** Logcat output at or above the level set: a debug, c info. */
public final class LogUtils {
    public enum LogLevel { DEBUG, INFO, NONE }

    private static LogLevel level = LogLevel.INFO;

    private LogUtils() {
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void a(String tag, String message) {
        if (level.compareTo(LogLevel.DEBUG) <= 0) {
            Log.d(tag, message);
        }
    }

    public static void c(String tag, String message) {
        if (level.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, message);
        }
    }
}
