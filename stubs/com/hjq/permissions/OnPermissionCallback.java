// Stand-in for XXPermissions: OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

/** The answer to a request: the permissions granted (all: every one asked), and those denied. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one was denied for good ("don't ask again"), so only Settings can grant it. */
    void onDenied(List<String> permissions, boolean never);
}
