/*
 * Keeps app reminders in the device calendar through the CalendarContract content provider, under
 * a local calendar matched by the name "DLSM" and the account held in accountName. insertEvent,
 * queryCalendarInfos and findEventIdByCalendarInfo first reset accountName from the current user
 * id, then call getOrCreateCalendarId, which looks the calendar up and inserts it as a sync
 * adapter if it is absent. An inserted event carries the caller's id twice, as CUSTOM_APP_URI and
 * as a "calendar_info" extended property, and gets its reminders from addReminders. Lookup and
 * deletion walk the calendar's events and match that property, so they depend on accountName being
 * set before the search.
 */
package com.brilaria.web

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.util.Log
import app.util.AppLogger
import user.UserManager
import java.util.Calendar
import java.util.TimeZone

object CalendarReminderUtils {

    /**
     * Shared by every lookup and insert below; createCalendar and findCalendarId read it, so it
     * must hold the current user's value, set by the entry points, before they run, or a different
     * user's calendar is found or created.
     */
    var accountName = "DLSM"

    /**
     * 创建一个日历账户
     * @param context 上下文
     * @return 日历id，失败返回-1
     */
    fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault() // 获取时区，以便日历事件在正确的时间显示

        // 创建ContentValues对象以插入日历表
        val value = ContentValues().apply {
            // findCalendarId matches on this NAME together with ACCOUNT_NAME, so changing it makes
            // calendars created earlier invisible to the lookup.
            put(Calendars.NAME, "DLSM")
            put(Calendars.ACCOUNT_NAME, accountName)
            put(Calendars.ACCOUNT_TYPE, "DlsmLocal")
            put(Calendars.CALENDAR_DISPLAY_NAME, "DLSM")
            put(Calendars.VISIBLE, 1)
            put(Calendars.CALENDAR_COLOR, Color.BLUE)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(Calendars.OWNER_ACCOUNT, accountName)
            put(Calendars.CAN_ORGANIZER_RESPOND, 0)
        }

        var newUri: Uri? = null
        // 构造查询参数
        var calendarUri = Calendars.CONTENT_URI
        // The Calendars row is inserted as a sync adapter for the given account name and type; the
        // query parameters must name the same account as the values put above.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, "DlsmLocal")
            .build()
        newUri = context.contentResolver.insert(calendarUri, value)

        // insert yields null on failure, which maps to -1; otherwise the new row id is parsed from
        // the last path segment of the returned Uri.
        val calendarId = if (newUri == null) {
            -1L
        } else {
            ContentUris.parseId(newUri)
        }
        return calendarId
    }

    /**
     * 添加日历事件
     * @param context      上下文
     * @param title        事件标题
     * @param description  事件描述
     * @param reminderTime 事件开始时间 毫秒时间戳
     * 注意需要在子线程中执行，并且需要<uses-permission android:name="android.permission.WRITE_CALENDAR" />
     */
    fun insertEvent(context: Context?, customAppUri: Long, title: String?, description: String?,
                    reminderTime: Long): Long {
        // Every failure path returns -1; success returns the event id passed back by addReminders.
        if (context == null) {
            return -1
        }
        // Must come before getOrCreateCalendarId so that the lookup and any creation use this
        // user's account.
        this.accountName = "DLSM${UserManager.instance.getUserId()}"
        // 获取日历，如果日历不存在就创建
        val calId = getOrCreateCalendarId(context)

        if (calId < 0) {
            return -1
        }

        // 计算时间
        val calendar = Calendar.getInstance()
        // The Calendar round trip leaves the millisecond value unchanged; e.g. reminderTime
        // 1,000,000 gives dtStart 1,000,000 and dtEnd 1,000,000 + 1,800,000 = 2,800,000.
        calendar.timeInMillis = reminderTime
        val dtStart = calendar.time.time

        // 结束时间，默认为开始后30分钟
        var dtEnd = reminderTime + 30 * 60 * 1000
        calendar.timeInMillis = dtEnd
        dtEnd = calendar.time.time

        // 真正开始插入事件
        val value = ContentValues()

        value.put(Events.TITLE, title)
        value.put(Events.DESCRIPTION, description)
        value.put(Events.CALENDAR_ID, calId)
        value.put(Events.STATUS, Events.STATUS_CONFIRMED)
        value.put(Events.HAS_EXTENDED_PROPERTIES, true)
        value.put(Events.DTSTART, dtStart)
        value.put(Events.DTEND, dtEnd)
        // The caller's id is stored here and again as the extended property below; only the
        // extended property is read back by the lookups.
        value.put(Events.CUSTOM_APP_URI, customAppUri)
        value.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

        // 插入日历表中，获取事件Uri
        val eventUri: Uri = context.contentResolver.insert(Events.CONTENT_URI, value)
            ?: return -1

        // 构造插入扩展属性的事件的URI
        var uri = CalendarContract.ExtendedProperties.CONTENT_URI
        // Extended properties are written as a sync adapter for this account, so the URI carries
        // the same account name and type as the calendar.
        uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, "DlsmLocal")
            .build()

        // 创建扩展属性的ContentValues对象
        val extenedValues = ContentValues()
        extenedValues.put(CalendarContract.ExtendedProperties.EVENT_ID, ContentUris.parseId(eventUri)) // 关联到新插入事件的ID
        // Stored as a decimal string; queryCalendarInfos returns these strings, and
        // matchEventByCalendarInfo reads them back with getLong to compare with the id given to
        // deleteEvent.
        extenedValues.put(CalendarContract.ExtendedProperties.VALUE, customAppUri.toString())
        extenedValues.put(CalendarContract.ExtendedProperties.NAME, "calendar_info") // 扩展属性的名称
        // 执行插入操作
        context.contentResolver.insert(uri, extenedValues)
            ?: return -1

        // If the extended-property insert fails, the event row stays in the calendar but -1 is
        // returned.
        return addReminders(context, ContentUris.parseId(eventUri), reminderTime)
    }

    /**
     * Returns the id of the calendar matching accountName, creating it once if the first lookup
     * finds nothing; after a successful create it searches again rather than using the id
     * createCalendar returned, and gives -1 if either step fails.
     */
    fun getOrCreateCalendarId(context: Context): Int {
        var calId = findCalendarId(context)

        if (calId < 0) {
            calId = if(createCalendar(context) >= 0) {
                findCalendarId(context)
            } else {
                -1
            }
        }
        return calId
    }

    /**
     * Scans every calendar row in cursor order and returns the _ID of the first whose NAME is
     * "DLSM" and whose ACCOUNT_NAME equals accountName; a null cursor or no match gives -1. The
     * finally block closes the cursor on both the early return and the normal exit.
     */
    fun findCalendarId(context: Context): Int {
        val calendarCursor: Cursor? = context.contentResolver.query(
            Calendars.CONTENT_URI, null, null, null, null
        )
        if (calendarCursor != null) {
            try {
                val count: Int = calendarCursor.count
                var id = 0

                // Row 0 is reached with moveToFirst and each later row with moveToNext, so the
                // loop visits exactly count rows.
                for (i in 0 until count) {
                    if (i == 0) {
                        calendarCursor.moveToFirst()
                    } else calendarCursor.moveToNext()
                    val displayName = calendarCursor.getString(
                        calendarCursor.getColumnIndex(
                            Calendars.NAME
                        )
                    )
                    val accountNameCache = calendarCursor.getString(
                        calendarCursor.getColumnIndex(
                            Calendars.ACCOUNT_NAME
                        )
                    )

                    if (displayName == "DLSM" && accountNameCache == accountName) {
                        id = calendarCursor.getInt(calendarCursor.getColumnIndex(Calendars._ID));
                        return id;
                    }
                }
            } finally {
                calendarCursor.close()
            }
        }
        return -1
    }

    /**
     * 删除日历事件
     * @param context 上下文
     * @param calendarInfoId CALENDAR_INFO的id
     */
    fun deleteEvent(context: Context?, calendarInfoId: Long): Long {
        // Returns calendarInfoId when the delete goes through, and -1 when context is null or no
        // event carries that id.
        if (context == null) {
            return -1
        }

        // 首先找到要删除的事件的_id
        val eventId = findEventIdByCalendarInfo(context, calendarInfoId)
        if (eventId != null) {
            // 构建要删除的事件的Uri
            val deleteUri: Uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId)

            // 删除事件
            val result = context.contentResolver.delete(deleteUri, null, null)

            // Any result other than -1 counts as success, so a delete that removes no rows still
            // returns calendarInfoId.
            if (result != -1) {
                return calendarInfoId
            }
        }
        return -1
    }

    /**
     * Collects the VALUE of every "calendar_info" extended property on events of the current
     * user's calendar, one entry per matching property, in event cursor order; it creates the
     * calendar if it is absent.
     */
    fun queryCalendarInfos(context: Context): List<String?> {
        val projection = arrayOf(Events._ID, Events.TITLE, Events.DESCRIPTION, Events.DTSTART,
            Events.DTEND, Events.ACCOUNT_NAME)
        this.accountName = "DLSM${UserManager.instance.getUserId()}"
        // 获取日历，如果日历不存在就创建

        val calId = getOrCreateCalendarId(context)

        val calendarInfoList = mutableListOf<String>()
        // Only a positive calendar id is queried; 0 and -1 both yield the empty list.
        if (calId > 0) {
            // 设置查询条件：仅查询特定日历帐户的事件
            val selection = Events.CALENDAR_ID + " = ?"
            val selectionArgs = arrayOf("$calId")

            // 执行查询
            val cursor = context.contentResolver.query(Events.CONTENT_URI,
                projection, selection, selectionArgs, null)

            // 遍历查询结果
            cursor?.use {
                while (it.moveToNext()) {
                    val eventId = it.getLong(it.getColumnIndexOrThrow(Events._ID))
                    val title = it.getString(it.getColumnIndexOrThrow(Events.TITLE))
                    val description = it.getString(it.getColumnIndex(Events.DESCRIPTION))
                    val dtStart = it.getLong(it.getColumnIndexOrThrow(Events.DTSTART))
                    val dtEnd = it.getLong(it.getColumnIndexOrThrow(Events.DTEND))

                    // 查询 ExtendedProperties 表来获取自定义属性
                    val extUri = CalendarContract.ExtendedProperties.CONTENT_URI
                    val extProjection = arrayOf(CalendarContract.ExtendedProperties._ID,
                        CalendarContract.ExtendedProperties.EVENT_ID,
                        CalendarContract.ExtendedProperties.NAME,
                        CalendarContract.ExtendedProperties.VALUE)
                    val extSelection = CalendarContract.ExtendedProperties.EVENT_ID + " = ?"
                    val extSelectionArgs = arrayOf(eventId.toString())

                    // One extended-property query runs per event, and use closes each cursor
                    // before the next event is read.
                    context.contentResolver.query(extUri, extProjection, extSelection, extSelectionArgs, null)?.use { extCursor ->
                        while (extCursor.moveToNext()) {
                            val extId = extCursor.getLong(extCursor.getColumnIndex(CalendarContract.ExtendedProperties._ID))
                            val name = extCursor.getString(extCursor.getColumnIndex(CalendarContract.ExtendedProperties.NAME))
                            val value = extCursor.getString(extCursor.getColumnIndex(CalendarContract.ExtendedProperties.VALUE))
                            Log.d("queryCalendarData", "ID: $extId, Name: $name, Value: $value")
                            if (name == "calendar_info") {
                                calendarInfoList.add(value)
                            }
                        }
                    }

                    // Log 打印日历事件信息
                    Log.d("queryCalendarData", "Event ID: $eventId, Title: $title, Description: $description, Start: $dtStart, End: $dtEnd")
                }
            }
        }

        return calendarInfoList
    }

    /**
     * 根据CALENDAR_INFO的id查找对应的事件的_id
     *
     * @param context 上下文
     * @param calendarInfoId CALENDAR_INFO的id
     * @return 事件的_id，如果找不到则返回null
     */
    fun findEventIdByCalendarInfo(context: Context, calendarInfoId: Long): Long? {
        var eventId: Long? = null
        val projection = arrayOf(Events._ID)
        // Resetting accountName here is what makes deleteEvent search the current user's calendar.
        this.accountName = "DLSM${UserManager.instance.getUserId()}"
        // 获取日历，如果日历不存在就创建
        val calId = getOrCreateCalendarId(context)
        if (calId > 0) {

            // 设置查询条件：仅查询特定日历帐户的事件
            val selection = Events.CALENDAR_ID + " = ?"
            val selectionArgs = arrayOf("$calId")

            // 遍历所有事件，查找对应的CALENDAR_INFO
            val cursor = context.contentResolver.query(Events.CONTENT_URI, projection, selection, selectionArgs, null)
            cursor?.use {
                // Events are scanned in cursor order, and the loop condition stops at the first
                // event whose extended properties match, so when several events carry the same id
                // the first one found wins.
                while (it.moveToNext() && eventId == null) {
                    val currentEventId = it.getLong(it.getColumnIndexOrThrow(Events._ID))

                    // 检查该事件是否包含指定的CALENDAR_INFO
                    if (matchEventByCalendarInfo(context, currentEventId, calendarInfoId) != null) {
                        eventId = currentEventId
                    }
                }
            }
        }
        return eventId
    }

    /**
     * 检查事件是否包含指定的CALENDAR_INFO
     */
    fun matchEventByCalendarInfo(context: Context, eventId: Long, calendarInfoId: Long): Long? {
        // Returns eventId itself when one of its extended properties is named "calendar_info" with
        // a value equal to calendarInfoId, and null otherwise; the loop stops at the first match.
        var matchedEventId: Long? = null

        // 查询该事件的所有扩展属性
        val uri = CalendarContract.ExtendedProperties.CONTENT_URI
        val projection = arrayOf(
            CalendarContract.ExtendedProperties._ID,
            CalendarContract.ExtendedProperties.EVENT_ID,
            CalendarContract.ExtendedProperties.NAME,
            CalendarContract.ExtendedProperties.VALUE
        )
        val selection = CalendarContract.ExtendedProperties.EVENT_ID + " = ?"
        val selectionArgs = arrayOf(eventId.toString())

        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)

        // 遍历扩展属性，匹配CALENDAR_INFO的id
        cursor?.use {
            while (it.moveToNext() && matchedEventId == null) {
                val nameIndex = it.getColumnIndex(CalendarContract.ExtendedProperties.NAME)
                val valueIndex = it.getColumnIndex(CalendarContract.ExtendedProperties.VALUE)

                // 检查 nameIndex 和 valueIndex 是否有效
                if (nameIndex >= 0 && valueIndex >= 0) {
                    val name = it.getString(nameIndex)
                    // The value was written as a string; getLong converts it, so the decimal text
                    // written by insertEvent compares equal to the original id.
                    val value = it.getLong(valueIndex)

                    // 检查是否为我们要找的CALENDAR_INFO
                    if (name == "calendar_info" && value == calendarInfoId) {
                        matchedEventId = eventId
                    }
                }
            }
        }

        return matchedEventId
    }

    /**
     * 事件即将开始前提醒
     */
    fun addReminders(context: Context, eventId: Long, reminderTime: Long): Long {

        // 计算事件的即将开始到开始之间的时间差
        val timeDifference = reminderTime - System.currentTimeMillis()

        // 提前提醒时间（分钟），如果满足条件，它将在这里设置
        var minutesBefore: Long = -1

        // 根据时间差设置不同的提醒时间
        if (timeDifference >= 1800000) {  // 大于等于半小时
            // Branches are tried in order on the milliseconds left until reminderTime: at least
            // 1,800,000 gives 20 minutes, 600,000 to 1,200,000 gives 10, and 300,000 to 600,000
            // gives 5, with exactly 600,000 taking the 10 branch first. E.g. 8 minutes out is
            // 480,000, so 5; 25 minutes out is 1,500,000 and matches none, leaving only the
            // on-time reminder.
            minutesBefore = 20  // 提前20分钟提醒
        } else if (timeDifference in 600000..1200000) {  // 10到20分钟之间
            minutesBefore = 10  // 提前10分钟提醒
        } else if (timeDifference in 300000..600000) {  // 5到10分钟之间
            minutesBefore = 5  // 提前5分钟提醒
        }

        // 如果满足条件，插入提前提醒
        if (minutesBefore > 0) {
            // A failed early reminder is only logged and does not change the return value.
            val reminderValuesBefore = ContentValues().apply {
                put(Reminders.EVENT_ID, eventId)
                put(Reminders.MINUTES, minutesBefore)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            }
            // 插入提醒
            val reminderUriBefore = context.contentResolver.insert(Reminders.CONTENT_URI, reminderValuesBefore)
            if (reminderUriBefore == null) {
                AppLogger.getLogger("CalendarReminderUtils").d("插入提前提醒失败")
            }
        }

        // 插入准点提醒
        val reminderValuesDefault = ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            put(Reminders.MINUTES, 0)  // 0表示准点提醒
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        }

        // Only this on-time reminder decides the result: eventId on success, -1 if the insert
        // returns null.
        val reminderUriDefault = context.contentResolver.insert(Reminders.CONTENT_URI, reminderValuesDefault)
        return if (reminderUriDefault == null) {
            -1
        } else {
            eventId
        }
    }
}
