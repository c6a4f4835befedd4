/*
 * Plays one 100 ms vibration at default amplitude through a system service of the top activity
 * held by ActivityStack. Above API 31 it takes the VibratorManager's default vibrator; otherwise
 * it uses the legacy vibrator service. If the service is missing or the device has no vibrator,
 * nothing happens.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationHelper {
    fun vibrate() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            val vibratorManager =
                ActivityStack.getInstance().topActivity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            val vibrator = vibratorManager?.defaultVibrator
            if (vibrator?.hasVibrator()==true) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            val vibrator =
                ActivityStack.getInstance().topActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (vibrator?.hasVibrator()==true) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        100,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            }
        }
    }
}
