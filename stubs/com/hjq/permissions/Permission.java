// Stand-in for XXPermissions: Permission.
package com.hjq.permissions;

/** Permission names. */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }

    /** Permissions asked together. */
    public static final class Group {
        public static final String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};

        private Group() {
        }
    }
}
