/*
 * Thin wrapper over android.util.Log that prefixes every tag through buildTag and logs at warning,
 * error or info level.
 */
package app.logging;

import android.util.Log;

public abstract class SecurityLogger {
    public static String buildTag(String tag) {
        // Every tag gets the same fixed prefix, so all entries from these methods can be filtered
        // together in the log.
        return "SecurityComp10200303: " + tag;
    }

    public static void warning(String tag, String message) {
        Log.w(buildTag(tag), message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(buildTag(tag), message, throwable);
    }

    public static void error(String tag, String message) {
            Log.e(buildTag(tag), message);
        }

    public static void info(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

    public static void debug(String tag, String message) {
    }

}
