/*
 * Computes millisecond countdowns for a market schedule: millisUntilOpen gives the time until the
 * next session starts, and millisUntilNextSession gives the time until the current or next session
 * ends; both return -1 when nothing fits. Each TradeTime supplies a weekday key and "HH:mm-HH:mm"
 * slot strings. These are turned into epoch-millisecond pairs in the user's GMT offset and clipped
 * against jump or market-status windows. When today yields nothing, findNextSessions or
 * findLaterSessions walk the list forward through findNextTradeDay, recursing day by day. The
 * shared usedDays list stops that walk from revisiting a day and is cleared before each finder
 * returns, so a later call starts fresh.
 */
package app.market.theme

import com.selraren.business.bean.TradeTime
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import user.UserManager

object TradeTimeHelper {
    /** 记录已经使用过的交易日 */
    val usedDays = mutableListOf<String>()

    private fun markDayUsed(day: String) {
        // Keeps each day key in usedDays at most once.
        if (!isDayUsed(day)) {
            usedDays.add(day)
        }

    }

    /**
     * 计算 day1 到 day2 的距离
     * 比如 5 到 1 是距离 3
     */
    private fun weekdayDistance(day1: Int, day2: Int): Int =
        if (day2 - day1 < 0) day2 - day1 + 7 else day2 - day1

    /** 判斷日期是否已經被使用過 */
    private fun isDayUsed(day: String): Boolean {
        return usedDays.contains(day)
    }

    /** 清空所有已使用的日期 */
    private fun clearUsedDays() {
        usedDays.clear()
    }

    /**
     * Every timestamp in this object comes from here: the current instant in a zone named from
     * UserManager.timeZoneOffset. For example, an offset of 8 gives "GMT+8" and -5 gives "GMT-5",
     * so day boundaries follow that offset rather than the device zone.
     */
    private fun currentCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT%+d".format(UserManager.timeZoneOffset))
        return calendar
    }

    /**
     * 返回距离当前或下一个交易时段结束还有多少毫秒，没有数据时返回 -1
     * @param tradeTimes 每日开关时间 "00:30-03:30"
     * @param jumpTimes 跳过时间
     * @param marketStatus 节假日休市 表
     *
     */
    fun millisUntilNextSession(
        tradeTimes: List<TradeTime>?,
        jumpTimes: List<String>?,
        marketStatus: List<TradeTime>?
    ): Long {
        if (tradeTimes.isNullOrEmpty())
            return -1 // 数据错误
        val today = todayKey()
        // Today's slots come from the entry whose enDay matches todayKey, clipped to jumpTimes by
        // parseSlots.
        var timeSlotList = tradeTimes.find { it.enDay == today }?.timeSlotList?.let {
            parseSlots(it, jumpTimes)
        }
        if (timeSlotList.isNullOrEmpty()) {
            // If today has no entry or no usable slots, the sessions of the next day found by
            // findNextSessions are used instead.
            timeSlotList = findNextSessions(today, tradeTimes, marketStatus)
        }
        // 当前时间
        val nowMillis = currentCalendar().timeInMillis
        // Returns the time to the end of the first slot that has not ended, so a running session
        // and a future one are treated alike; at 10:00 with 09:30-11:30 and 13:00-15:00 the result
        // is 1.5 h, i.e. 5,400,000.
        for (item in timeSlotList) {
            if (nowMillis > item.second)
                continue
            return item.second - nowMillis
        }

        // Today's slots have all ended, so the first unfinished session of a later day is used.
        val laterSlot = findNextSessions(today, tradeTimes, marketStatus).firstOrNull { nowMillis <= it.second }
        // The second findNextSessions call starts from an empty usedDays because each call clears
        // it before returning, so it searches from today again rather than past the day found
        // first.
        if (laterSlot != null)
            return laterSlot.second - nowMillis
        // 数据异常
        return -1

    }

    private fun todayKey(): String {
        val today = currentCalendar().get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday 1 through Saturday 7, so the key runs "0" to "6"; a Wednesday
        // (4) gives "3".
        return (today - 1).toString() // 周日为0
    }

    /**
     * Turns "HH:mm-HH:mm" strings, shifted distance days ahead, into millisecond pairs; an entry
     * lacking either separator makes the destructuring throw IndexOutOfBoundsException.
     */
    private fun parseSlots(
        slots: List<String>?,
        jumpTimes: List<String>?,
        distance: Int = 0
    ): List<Pair<Long, Long>> {
        val result = mutableListOf<Pair<Long, Long>>()
        if (slots.isNullOrEmpty()) return result
        //  过滤全天时段 00:00-23:59 / 00:00-24:00
        val newSlots = mutableListOf<String>()
        slots.forEach {
            val (startStr, endStr) = it.split("-")
            val (startHour, startMinutes) = startStr.split(":")
            val (endHour, endMinutes) = endStr.split(":")
            // Only a slot starting at 00:00 and ending at 23:59 or 24:00 is dropped; anything
            // else, such as 00:00-23:58, is kept.
            if (!(startHour == "00" && startMinutes == "00" && (endHour == "23" && endMinutes == "59" || endHour == "24" && endMinutes == "00"))) {
                newSlots.add(it)
            }
        }
        // When every slot was all-day, the jump windows become the sessions themselves; with null
        // jumpTimes the result stays empty.
        if (newSlots.isEmpty()) {
            jumpTimes?.forEach {
                val (startStr, endStr) = it.split("-")
                val startMs = toMillis(startStr, distance, false)
                val endMs = toMillis(endStr, distance, true)
                result.add(startMs to endMs)
            }
        } else {
            newSlots.forEach { slot ->
                val (startStr, endStr) = slot.split("-")
                val startMs = toMillis(startStr, distance, false)
                val endMs = toMillis(endStr, distance, true)
                if (jumpTimes.isNullOrEmpty()) {
                    result.add(startMs to endMs) // 没有跳过时间，直接加入
                } else {
                    // Each slot is clipped to every jump window, giving one pair per overlap; slot
                    // 09:30-16:00 with jump 12:00-13:00 yields 12:00-13:00, and a window outside
                    // the slot adds nothing.
                    jumpTimes.forEach { jumpTime ->
                        val (jumpStartStr, jumpEntStr) = jumpTime.split("-")
                        val jumpStartMs = toMillis(jumpStartStr, 0, false)
                        val jumpEndMs = toMillis(jumpEntStr, distance, true)
                        val mStart = max(startMs, jumpStartMs)
                        val mEnd = min(endMs, jumpEndMs)
                        if (mStart < mEnd) {
                            result.add(mStart to mEnd)
                        }
                    }
                }
            }
        }

        return result
    }

    /** 找到明天或者以后第一个交易时间段 */
    private fun findNextSessions(
        today: String,
        tradeTime: List<TradeTime>,
        marketTime: List<TradeTime>?
    ): List<Pair<Long, Long>> {
        var result: List<Pair<Long, Long>> = mutableListOf()

        // 找出下一个未使用过的交易日
        val nowTime = findNextTradeDay(today, tradeTime, false)
        val nowDay = nowTime?.enDay
        val nowSlot = nowTime?.timeSlotList
        if (nowTime == null || nowDay == null) {
            clearUsedDays()
            return result
        }

        // 没有时间说明非交易日
        if (nowSlot.isNullOrEmpty()) {
            // 计算天数
            val distance = weekdayDistance(today.toInt() + 1, nowDay.toInt() + 1)
            // 那么下一个交易时间肯定是 下一个的 00:00
            val startSlot = toMillis("00:00", distance, false)
            // A day without slots yields a zero-length pair at its midnight; with today "5" and
            // next day "1", weekdayDistance(6, 2) is 2 - 6 + 7 = 3, so the pair lands three days
            // ahead.
            result = mutableListOf(startSlot to startSlot)
        } else {
            // 判断下一个是否市场时间
            val marketSlots = marketTime?.find { it.enDay == nowDay }?.timeSlotList
            // With market-status slots present, only a "00:00-00:00" entry produces a result;
            // other entries leave it empty, which sends the search on to the following day.
            if (!marketSlots.isNullOrEmpty()) {
                // 市场时间包含 00:00-00:00 时，下一个交易时间为那一天的 00:00
                val findFullDay = marketSlots.any {
                    val (start, end) = it.split("-")
                    val (startHour, startMinutes) = start.split(":")
                    val (endHour, endMinutes) = end.split(":")
                    startHour == "00" && startMinutes == "00" && endHour == "00" && endMinutes == "00"
                }
                if (findFullDay) {
                    val distance = weekdayDistance(today.toInt() + 1, nowDay.toInt() + 1)
                    val startSlot = toMillis("00:00", distance, false)
                    result = mutableListOf(startSlot to startSlot)
                }
            } else {
                val distance = weekdayDistance(today.toInt() + 1, nowDay.toInt() + 1)
                // Here marketSlots is null or empty, so parseSlots returns the day's slots as they
                // are unless all are all-day, in which case the empty result triggers recursion.
                result = parseSlots(nowSlot, marketSlots, distance)
            }
        }
        val sessions = if (result.isEmpty()) {
            findNextSessions(today, tradeTime, marketTime) // 開始遞歸調用
        } else {
            result
        }
        // 重置变量 usedDays
        clearUsedDays()
        return sessions
    }

    /**
     * Considers only days that have slots and clips them to that day's market-status slots via
     * intersectSlots; a "00:00-00:00" status entry empties the result, so that day is skipped
     * rather than returned as midnight as in findNextSessions.
     */
    private fun findLaterSessions(
        today: String,
        tradeTime: List<TradeTime>,
        marketTime: List<TradeTime>?
    ): List<Pair<Long, Long>> {
        // 找出下一个有交易时段的交易日
        val nowTime = findNextTradeDay(today, tradeTime, true)
        val nowDay = nowTime?.enDay
        val nowSlot = nowTime?.timeSlotList
        if (nowTime == null || nowDay == null || nowSlot.isNullOrEmpty()) {
            clearUsedDays()
            return emptyList()
        }
        // 计算天数
        val distance = weekdayDistance(today.toInt() + 1, nowDay.toInt() + 1)
        // 判断下一个是否市场时间
        val marketDay = marketTime?.find { it.enDay == nowDay }
        // 判断下一个市场时段和市场非交易时间重叠的部分
        val overlappingTimes = intersectSlots(nowSlot, marketDay?.timeSlotList, distance)
        val result = if (overlappingTimes.isEmpty()) {
            findLaterSessions(today, tradeTime, marketTime) // 開始遞歸調用
        } else {
            overlappingTimes
        }
        // 重置变量 usedDays
        clearUsedDays()
        return result
    }

    /**
     * 从当前日期开始
     * @param findNotNullSlots 是否只查询有交易时段的数据
     * */
    private fun findNextTradeDay(today: String, tradeTime: List<TradeTime>, findNotNullSlots: Boolean): TradeTime? {
        // "Next" means the next position in the list, not the next weekday number: the scan starts
        // after today's entry and wraps to the front, so list order defines the week; if today's
        // key is absent, null is returned without searching.
        val startIndex = tradeTime.indexOfFirst { it.enDay == today }
        var data: TradeTime? = null
        if (startIndex >= 0) {
            // 从今天的下一天开始向后遍历
            for (i in startIndex + 1 until tradeTime.size) {
                val day = tradeTime[i].enDay
                // Blank keys and keys already returned in this search are passed over; today's own
                // entry is never returned because both loops exclude startIndex.
                if (day.isNullOrEmpty() || isDayUsed(day)) continue
                if (findNotNullSlots) {// 判断是否是数据存在
                    val tempTime = tradeTime[i].timeSlotList
                    if (tempTime.isNullOrEmpty()) {
                        continue // 跳过当前交易日，继续查找下一个
                    }
                    markDayUsed(day) // 标记新交易日
                    data = tradeTime[i]
                    break
                } else {
                    markDayUsed(day) // 标记新交易日
                    data = tradeTime[i]
                    break
                }
            }
            // 如果在当前周内没有找到下一个交易日，从列表的开头向后遍历
            if (data == null) {
                for (i in 0 until startIndex) {
                    val day = tradeTime[i].enDay
                    if (day.isNullOrEmpty() || isDayUsed(day)) continue
                    if (!findNotNullSlots) {// 判断是否是数据存在
                        markDayUsed(day) // 标记新交易日
                        return tradeTime[i]
                    } else {
                        val tempValue = tradeTime[i].timeSlotList
                        if (tempValue.isNullOrEmpty()) {
                            continue // 跳过当前交易日，继续查找下一个
                        }
                        markDayUsed(day) // 标记新交易日
                        return tradeTime[i]
                    }
                }
            }
        }
        return data
    }

    /**
     * Returns milliseconds until the next session starts, or -1; today's slots are intersected
     * with jumpTimes, and if none remain or all have already started the search moves to later
     * days.
     */
    fun millisUntilOpen(
        tradeTimes: List<TradeTime>?,
        jumpTimes: List<String>?,
        marketTime: List<TradeTime>?
    ): Long {
        if (tradeTimes.isNullOrEmpty())
            return -1 // 数据错误
        val todayKey = todayKey()
        val today = tradeTimes.find { it.enDay == todayKey }
        if (today == null || today.timeSlotList.isNullOrEmpty()) {// 查找下一个时间段
            return millisUntilFirstSlot(findLaterSessions(todayKey, tradeTimes, marketTime))
        } else {
            // 有交易时段
            val todaySessions = intersectSlots(today.timeSlotList, jumpTimes, 0)
            if (todaySessions.isEmpty()) {
                return millisUntilFirstSlot(findLaterSessions(todayKey, tradeTimes, marketTime)) // 当天时段无交集，找下一個
            } else {
                // A session already under way counts as started: at 14:00 with 09:30-11:30 and
                // 13:00-15:00 this is -1, so the next trading day is looked up.
                val waiting = millisUntilFirstSlot(todaySessions)
                return if (waiting < 0L)
                    millisUntilFirstSlot(findLaterSessions(todayKey, tradeTimes, marketTime))
                else
                    waiting
            }
        }
    }

    /**
     * Returns start minus now for the first slot, in list order, whose start is not yet past; at
     * 10:00 with a 13:00 start this gives 10,800,000.
     */
    private fun millisUntilFirstSlot(slots: List<Pair<Long, Long>>): Long {
        val now = currentCalendar().timeInMillis
        for ((s, e) in slots) {
            if (now > s) continue
            return s - now
        }
        return -1
    }

    /** 将 HH:mm 转换为 addDays 天后对应时刻的时间戳 */
    private fun toMillis(hhmm: String, addDays: Int = 0, isEndTime: Boolean = false): Long {
        val (hStr, mStr) = hhmm.split(":")
        // An end of 23:59 becomes 24:00; Calendar.getInstance is lenient, so hour 24 rolls over to
        // 00:00 of the following day.
        val hour = if (isEndTime && hStr.toInt() == 23 && mStr.toInt() == 59) 24 else hStr.toInt()
        val min = if (isEndTime && hStr.toInt() == 23 && mStr.toInt() == 59) 0 else mStr.toInt()
        val cal = currentCalendar()
        // 如果有跨天，则增加 addDays
        if (addDays > 0) {
            cal.add(Calendar.DAY_OF_MONTH, addDays)
        }
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR))
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH))
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, min)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /** 取两段时间求交集 增加休市检查 */
    private fun intersectSlots(
        intervals1: List<String>?,
        intervals2: List<String>?,
        distance: Int = 0
    ): MutableList<Pair<Long, Long>> {
        val result = mutableListOf<Pair<Long, Long>>()
        // 第一组时间是必须存在且不为空的
        if (intervals1.isNullOrEmpty())
            return result
        //  intervals2 检查一下是否包含异常时间段
        val findFullDay = intervals2?.find {
            val (start, end) = it.split("-")
            val (startHour, startMinutes) = start.split(":")
            val (endHour, endMinutes) = end.split(":")
            startHour == "00" && startMinutes == "00" && endHour == "00" && endMinutes == "00"
        }
        // Any "00:00-00:00" window in the second list marks the day closed, so nothing is returned
        // even when the first list has slots.
        if (findFullDay != null) {
            return result
        }
        // 跨天的时间相差天数
        intervals1.forEach { interval ->
            val (startStr, endStr) = interval.split("-")
            val startMs = toMillis(startStr, distance, false)
            // Unlike parseSlots, ends here are not mapped to 24:00, so a "23:59" end stays at
            // 23:59.
            val endMs = toMillis(endStr, distance, false)
            // Without a second list, the first list's slots are returned unclipped.
            if (intervals2.isNullOrEmpty()) {
                // intervals2 为空，直接加入区间
                result.add(startMs to endMs)
            } else {
                // 遍历交易时段，并计算重叠部分
                intervals2.forEach { interval2 ->
                    val (start2Str, end2Str) = interval2.split("-")
                    val start2Ms = toMillis(start2Str, distance, false)
                    val end2Ms = toMillis(end2Str, distance, false)

                    val intersectionStart = max(startMs, start2Ms)
                    val intersectionEnd = min(endMs, end2Ms)

                    // 09:00-12:00 against 10:00-14:00 gives 10:00-12:00; touching windows such as
                    // 09:00-10:00 and 10:00-11:00 add nothing.
                    if (intersectionStart < intersectionEnd) { // 确保有重叠
                        result.add(intersectionStart to intersectionEnd)
                    }
                }
            }
        }
        return result
    }
}
