/*
 * Reads the system accelerometer-rotation setting through the activity's content resolver,
 * treating 1 as enabled and a missing setting as disabled.
 */
package app.market.theme

import android.app.Activity
import android.provider.Settings

object RotationHelper {
    fun isAutoRotateEnabled(context: Activity): Boolean {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }
}
