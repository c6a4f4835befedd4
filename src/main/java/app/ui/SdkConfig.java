/*
 * Holds static SDK settings shared across the process; version starts as an empty string, other
 * strings start null and flags start false.
 */
package app.ui;

public abstract class SdkConfig {

    public static String bizId;
    public static boolean debugMode;
    public static boolean logEnabled;
    public static boolean permissionCheckEnabled;
    public static String sessionId;
    public static String version = "";
}
