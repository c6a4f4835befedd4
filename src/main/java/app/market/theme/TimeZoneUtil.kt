/*
 * Returns the device's default time-zone ID, read through java.time ZoneId on API levels above O
 * and through TimeZone on O and below.
 */
package app.market.theme

import android.os.Build
import java.time.ZoneId
import java.util.TimeZone

object TimeZoneUtil {
    /**
     * 获取时区ID
     */
    fun getTimeZoneId(): String {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            ZoneId.systemDefault().toString()
        } else {
            TimeZone.getDefault().id
        }
    }
}
