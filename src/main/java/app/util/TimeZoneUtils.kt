/*
 * Reports the default time zone ID, through java.time above API 26 and through TimeZone at 26 and
 * below, and whether that zone is in daylight saving time right now.
 */
package app.util

import android.os.Build

import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

object TimeZoneUtils {

     fun getTimeZoneId(): String {
         return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) ZoneId.systemDefault().toString() else TimeZone.getDefault().id
    }

     fun isDaylightTime(): Boolean {
        val timeZone = TimeZone.getDefault()
        val calendar = Calendar.getInstance()
        return timeZone.inDaylightTime(calendar.time)
    }

}
