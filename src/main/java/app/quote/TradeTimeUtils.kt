/*
 * Decides whether a market is open now from per-weekday session tables, and formats timestamps.
 * isTradingNow picks today's entry through getWeekdayIndex, then isInTradingHours parses each
 * "HH:mm-HH:mm" slot and passes it to isWithinSession. isWithinSession compares the current time
 * with that slot on today's date in the fixed GMT offset from UserManager.timeZoneOffset. The
 * formatters take epoch seconds, except formatRecent, and print in the device zone; formatMonthDay
 * and formatDateTimeLocal first subtract the user offset.
 */
package app.quote

import android.annotation.SuppressLint
import android.text.format.DateUtils
import user.UserManager
import com.selraren.business.bean.TradeTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TradeTimeUtils {
    /**
     * Each SimpleDateFormat captures the device's default zone and locale when this object loads,
     * and later format calls reuse that zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val timeSecondsFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    private val monthDayTimeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val dotDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    fun isTradingNow(
        tradeTimes: List<TradeTime>?,
        summerTimes: List<String>?
    ): Boolean {
        if (tradeTimes.isNullOrEmpty()) return false
        val todayIndex = getWeekdayIndex()
        // Missing data, no entry for today, or an empty slot list all mean not trading.
        val todayTradeTime = tradeTimes.firstOrNull { it.enDay == todayIndex } ?: return false
        val timeSlots = todayTradeTime.timeSlotList
        if (timeSlots.isNullOrEmpty()) return false
        var isTrading = isInTradingHours(timeSlots)
        // When summer ranges exist, the current time must also fall inside one of them, in
        // addition to a regular slot.
        if (!summerTimes.isNullOrEmpty()) isTrading = isTrading && isInTradingHours(summerTimes, true)
        return isTrading
    }

    fun getWeekdayIndex(): String {
        val calendar = Calendar.getInstance()
        // %+d always prints a sign, so offset 8 gives "GMT+8" and -5 gives "GMT-5". Sunday falls
        // to the else branch and yields "0".
        calendar.timeZone = TimeZone.getTimeZone("GMT%+d".format(UserManager.timeZoneOffset))
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "1"
            Calendar.TUESDAY -> "2"
            Calendar.WEDNESDAY -> "3"
            Calendar.THURSDAY -> "4"
            Calendar.FRIDAY -> "5"
            Calendar.SATURDAY -> "6"
            else -> "0"
        }
    }

    fun isInTradingHours(times: List<String>, isSummer: Boolean = false): Boolean {
        times.forEach { timeRange ->
            val times = timeRange.split("-")
            // Ranges without exactly one dash, or without hour and minute parts, are skipped.
            // Parts that are not integers make toInt throw.
            if (times.size != 2) return@forEach
            val startTimeParts = times[0].split(":")
            val endTimeParts = times[1].split(":")
            if (startTimeParts.size < 2 || endTimeParts.size < 2) return@forEach
            val startHour = startTimeParts[0].toInt()
            val startMinute = startTimeParts[1].toInt()
            val endHour = endTimeParts[0].toInt()
            val endMinute = endTimeParts[1].toInt()
            // A "00:00-00:00" slot is skipped, so it never counts as open.
            if (startTimeParts[0] == "00" && startTimeParts[1] == "00" && endTimeParts[0] == "00" && endTimeParts[1] == "00") {
                return@forEach
            }
            if (isWithinSession(startHour, startMinute, endHour, endMinute)) {
                return true
            }
        }
        return false
    }

    fun isWithinSession(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): Boolean {
        val timeZone = TimeZone.getTimeZone("GMT%+d".format(UserManager.timeZoneOffset))
        val startTime = Calendar.getInstance(timeZone).apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
            set(Calendar.SECOND, 0)
        }
        val endTime = Calendar.getInstance(timeZone).apply {
            // An end of 23:59 is set as hour 24, which the lenient Calendar rolls to the next
            // midnight, so the session includes its final minute.
            if (endHour == 23 && endMinute == 59) {
                set(Calendar.HOUR_OF_DAY, 24)
                set(Calendar.MINUTE, 0)
            } else {
                set(Calendar.HOUR_OF_DAY, endHour)
                set(Calendar.MINUTE, endMinute)
            }
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val currentTime = Calendar.getInstance(timeZone)
        // The start is inclusive and the end exclusive. Both are built on today's date, so a slot
        // whose end is earlier than its start never matches.
        return (currentTime.after(startTime) || currentTime == startTime) && currentTime.before(
            endTime
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun formatUtcToLocal(utcTime: String): String? {
        // Reads the text as UTC in the literal-T, literal-Z form and prints MM-dd HH:mm in the
        // device zone. Any parse error is printed and yields null.
        val sd = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sd.timeZone = TimeZone.getTimeZone("GMT+0:00")
        val time: Long
        try {
            val date: Date = sd.parse(utcTime)
            time = date.time
            return monthDayTimeFormat.format(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun parseDotDate(dateStr: String): Long {
        // Returns milliseconds at midnight in the device zone. Unparseable text throws
        // ParseException.
        return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(dateStr)!!.time
    }

    fun getFiveDaysAgo(): Long {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
        }
        calendar.time = Date()
        // Subtracting calendar days in the device zone keeps the wall-clock time. The result is in
        // seconds.
        calendar.add(Calendar.DAY_OF_MONTH, -5)
        return calendar.time.time / 1000
    }

    fun getThirtyDaysAgo(): Long {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
        }
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        return calendar.time.time / 1000
    }

    fun formatMonthDay(timestamp: Long): String {
        if (timestamp == 0L) return ""
        val tz = getTimeZoneOffsetSeconds()
        // With offset 8, tz is 28800, so 28800 seconds are subtracted before converting to
        // milliseconds. Zero yields "".
        return monthDayFormat.format((timestamp - tz) * 1000)
    }

    fun formatDateTimeLocal(timestamp: Long): String {
        if (timestamp == 0L) return ""
        val tz = getTimeZoneOffsetSeconds()
        return dateTimeFormat.format((timestamp - tz) * 1000)
    }

    fun formatDateTimeRaw(timestamp: Long): String {
        if (timestamp == 0L) return ""
        // Unlike formatDateTimeLocal, no user offset is applied.
        return dateTimeFormat.format(timestamp * 1000)
    }

    fun getTimeZoneOffsetSeconds(): Int {
        // Converts hours to seconds, so -5 gives -18000.
        return UserManager.timeZoneOffset * 3600
    }

    @SuppressLint("SimpleDateFormat")
    fun normalizeDotDate(timeInMillis: String): String {
        val sd = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // Parsing and reformatting produces zero-padded yyyy.MM.dd text. The result is empty only
        // when the parsed instant falls within epoch second zero.
        val time: Long = sd.parse(timeInMillis)!!.time / 1000
        return if (time == 0L) {
            ""
        } else {
            sd.format(time * 1000)
        }
    }

    fun formatTime(timeSeconds: Long?): String {
        return if (timeSeconds != null && timeSeconds != 0L) {
            // Null or zero seconds yield "". Other values print as HH:mm:ss in the device zone.
            timeSecondsFormat.format(Date(timeSeconds * 1000))
        } else {
            ""
        }
    }

    /** Seconds as yyyy.MM.dd in the device zone, the form parseDotDate reads back; 0 gives "". */
    fun formatDate(timestamp: Long): String = if (timestamp == 0L) "" else dotDateFormat.format(timestamp * 1000)

    /** Seconds as HH:mm in the device zone. */
    fun formatHour(timestamp: Long): String = timeFormat.format(timestamp * 1000)

    /** Seconds as HH:mm when they fall today, else as MM-dd. */
    fun formatTimeOrDate(timestamp: Long): String =
        if (formatDate(timestamp) == formatDate(System.currentTimeMillis() / 1000)) formatHour(timestamp)
        else monthDayFormat.format(timestamp * 1000)

    /** Milliseconds as the time since then, such as "2 hours ago". */
    fun formatRecent(timeMillis: Long): String = DateUtils.getRelativeTimeSpanString(timeMillis).toString()
}
