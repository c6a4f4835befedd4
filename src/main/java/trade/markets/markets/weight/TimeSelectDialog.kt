/*
 * Shows a dialog pinned to the bottom of the screen for choosing a date range, either from four
 * preset spans that end today or from custom start and end dates set with year, month and day
 * pickers. The two RadioGroups act as exclusive modes: checking an item in one clears the other,
 * and each group's isSelected flag records which mode is active when confirm is pressed. Picker
 * changes go through onValueChange into whichever of startTime or endTime is being edited, while
 * preset choices fill presetStart and presetEnd. Confirm rejects a start later than the end and
 * otherwise passes both strings, a mode type and presetIndex to the callback.
 */
package trade.markets.markets.weight

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.belrovio.customview.NumberPicker
import com.belrovio.customview.ToastHelper
import trade.markets.binding.TimeSelectBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.text.UiUtils
import app.quote.TradeTimeUtils
import trade.markets.markets.R
import util.CalendarUtil

/**
 * mode 1 opens the preset view with presetIndex (0 to 3) checked, and any other mode opens the
 * custom view on startTime. startTime and endTime are dot-separated dates as read by
 * TradeTimeUtils.parseDotDate, and both are overwritten as the user edits.
 */
class TimeSelectDialog(
    ctx: FragmentActivity,
    private var callback: OnTimeSelectListener,
    private var startTime: String,
    private var endTime: String,
    private var mode: Int,
    private var presetIndex: Int
) : Dialog(ctx), NumberPicker.OnValueChangeListener {
    /**
     * Preset range strings in yyyy.MM.dd form; they stay empty until onPresetChecked handles a
     * preset choice.
     */
    private var presetEnd: String = ""
    private var presetStart: String = ""
    /**
     * Decides whether onValueChange writes into startTime or endTime; true matches the custom view
     * opening with the start radio checked.
     */
    private var isEditingStart = true
    private lateinit var binding: TimeSelectBinding;

    /**
     * Must run here because binding is lateinit and every other method reads it.
     */
    init {
        initDialog()
    }


    private fun initDialog() {
        val topDecorative = layoutInflater
        binding = DataBindingUtil.inflate(
            topDecorative, R.layout.dialog_time_select_view, null, false
        )
        setContentView(binding.root)
        val window = window
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Window settings apply only when a window exists; the full width and bottom gravity make
        // the dialog a sheet along the bottom edge.
        if (window != null) {
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(com.dorvoFen.R.style.dialogAnimBottom)
            window.setBackgroundDrawableResource(com.dorvoFen.R.color.transparent)
        }
        setCanceledOnTouchOutside(true)
        setupViews()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.closeView.setOnClickListener {
            onCancelClick(it)
        }
        val binding = binding
        with(binding){

            // All three pickers share one listener, so any wheel change recomputes the month and
            // day limits and rewrites the date being edited.
            yearPicker.setOnValueChangedListener(this@TimeSelectDialog)

            monthPicker.setOnValueChangedListener(this@TimeSelectDialog)

            dayPicker.setOnValueChangedListener(this@TimeSelectDialog)

            // These checks happen before the group listeners are attached further down, so
            // onPresetChecked and onRangeModeChecked do not run for them, and presetStart,
            // presetEnd and both isSelected flags keep their initial values.
            if (mode==1) {
                // Preset mode view
                timePickerLayout.visibility = View.GONE
                // Values outside 0 to 3 leave every preset unchecked.
                when (presetIndex) {
                    0 -> fiveDaysRadio.isChecked = true
                    1 -> thirtyDaysRadio.isChecked = true
                    2 -> threeMonthsRadio.isChecked = true
                    3 -> threeMonthsRadioAlt.isChecked = true
                }

            } else {
                // Custom mode view
                startTimeRadio.text = startTime

                endTimeRadio.text = endTime

                timePickerLayout.visibility = View.VISIBLE

//加载起始数据
                startTimeRadio.isChecked = true
                updatePickers(parseToCalendar(startTime))

            }

//绑定触发器监听器
            startTimeRadio.setOnClickListener { v: View ->
                onStartTimeClick(v)
            }
            endTimeRadio.setOnClickListener { v: View ->
                onEndTimeClick(v)
            }
            // Each preset radio only re-checks itself; the range is computed by onPresetChecked
            // through the group listener.
            fiveDaysRadio.setOnClickListener { v: View ->
                selectFiveDays(v)
            }
            thirtyDaysRadio.setOnClickListener { v: View ->
                selectThirtyDays(v)
            }
            threeMonthsRadio.setOnClickListener { v: View ->
                selectThreeMonths(v)
            }
            threeMonthsRadioAlt.setOnClickListener { v: View ->
                selectSixMonths(v)
            }

            // Each handler clears the other group, which calls the other handler with -1, so both
            // handlers ignore ids that are not positive and do not undo each other.
            showTimeGroup.setOnCheckedChangeListener { group, checkedId, -> onRangeModeChecked(group,checkedId) }
            normalTimeGroup.setOnCheckedChangeListener{group, checkedId,->  onPresetChecked(group,checkedId) }

            confirmView.setOnClickListener { v: View? ->
                val type: Int
                if (showTimeGroup.isSelected) {  // Custom mode
                    startTime = startTimeRadio.text.toString()
                    endTime = endTimeRadio.text.toString()
                    type = 2
                } else if (normalTimeGroup.isSelected) {  // Preset mode
                    startTime = presetStart
                    endTime = presetEnd
                    type = 1
                } else {
                    // Neither group is marked selected, so the current startTime and endTime are
                    // sent unchanged with type 0; picker edits made before any group change still
                    // land in these fields.
                    type = 0
                }
                // The parsed values are compared by subtraction, so a start equal to the end
                // passes, and only a start after the end shows the check_time toast and keeps the
                // dialog open.
                if (TradeTimeUtils.parseDotDate(startTime) - TradeTimeUtils
                        .parseDotDate(endTime) > 0
                ) {
                    ToastHelper.showShortToast(UiUtils.translate("check_time"))
                } else {
                    // presetIndex changes only in onPresetChecked, so in custom mode it still
                    // holds the last preset or the constructor value.
                    callback.onTimeSelected(startTime, endTime, type, presetIndex)
                    this@TimeSelectDialog.dismiss()
                }
            }
            // Reset clears the custom group and checks the 30-day preset, which runs
            // onPresetChecked and switches to the preset view.
            resetView.setOnClickListener { v: View -> onCustomRangeClick(v) };
        }

    }

    fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Checking a radio that was unchecked fires the group listener, which leads to
     * onRangeModeChecked.
     */
    fun onStartTimeClick(v: View?) {
        binding.startTimeRadio.isChecked = true
        binding.startTimeRadio.text = startTime
    }

    fun onCustomRangeClick(v: View?) {
        binding.showTimeGroup.clearCheck()
        binding.thirtyDaysRadio.isChecked = true
    }

    fun onEndTimeClick(v: View?) {
        binding.endTimeRadio.isChecked = true
        binding.endTimeRadio.text = endTime
    }

    fun selectFiveDays(v: View?) {
        binding.fiveDaysRadio.isChecked = true
    }

    fun selectThirtyDays(v: View?) {
        binding.thirtyDaysRadio.isChecked = true
    }

    fun selectThreeMonths(v: View?) {
        binding.threeMonthsRadio.isChecked = true
    }

    fun selectSixMonths(v: View?) {
        binding.threeMonthsRadioAlt.isChecked = true
    }


    private fun onRangeModeChecked(group:RadioGroup,checkedId:Int) {
        if (checkedId > 0) {
            binding.showTimeGroup.isSelected = true
            binding.normalTimeGroup.isSelected = false
            binding.normalTimeGroup.clearCheck() //清空高亮效果
            binding.timePickerLayout.visibility = View.VISIBLE

            // The checked id selects which stored date the pickers load now and which one they
            // later write back to.
            isEditingStart = checkedId == R.id.mStartTime
            // Both texts are restored because onPresetChecked replaces them with the start_time
            // and end_time labels.
            binding.startTimeRadio.text = startTime
            binding.endTimeRadio.text= endTime
            if (isEditingStart) {
                updatePickers(parseToCalendar(startTime))
            } else {
                updatePickers(parseToCalendar(endTime))
            }
        }
    }

    private fun onPresetChecked(group:RadioGroup,checkedId:Int) {
        if (checkedId > 0) {
            //关闭控件
            binding.timePickerLayout.visibility = View.GONE
            binding.showTimeGroup.clearCheck()
            binding.normalTimeGroup.isSelected = true
            binding.showTimeGroup.isSelected = false
            // The preset range always ends today; formatSeconds turns epoch seconds into
            // yyyy.MM.dd.
            presetEnd = formatSeconds(System.currentTimeMillis() / 1000)

            // An id matching none of the four keeps presetStart and presetIndex from the previous
            // choice.
            if (checkedId == R.id.mTimeSelect5D) {
                presetStart = formatSeconds(TradeTimeUtils.getFiveDaysAgo())
                presetIndex = 0
            } else if (checkedId == R.id.mTimeSelect30D) {
                presetStart = formatSeconds(TradeTimeUtils.getThirtyDaysAgo())
                presetIndex = 1
            } else if (checkedId == R.id.mTimeSelect3M) {
                presetStart = formatSeconds(monthsAgoSeconds(3))
                presetIndex = 2
            } else if (checkedId == R.id.mTimeSelect6M) {
                presetStart = formatSeconds(monthsAgoSeconds(6))
                presetIndex = 3
            }
            // Labels replace the dates, so the custom radios show no stale dates while a preset is
            // active.
            UiUtils.setTextByKey(binding.startTimeRadio, "start_time")
            UiUtils.setTextByKey(binding.endTimeRadio, "end_time")

        }
    }

    // Sets the year/month/day pickers to the given date, capped at today
    private fun updatePickers(calendar: Calendar) {
        val minYear = 2023
        val nowYear = currentCalendar().get(Calendar.YEAR)
        val nowMonth = currentCalendar().get(Calendar.MONTH) + 1
        val nowDay = currentCalendar().get(Calendar.DAY_OF_MONTH)
        val year = calendar.get(Calendar.YEAR)
        binding.yearPicker.let {
            it.setOrder(1)
            it.setValue(year)
            it.setMinValue(minYear)
            // The year picker's upper bound becomes the current year. Dates before 2023
            // leave the maximum untouched.
            if (year >= minYear) {
                it.setMaxValue(nowYear)
            }
        }

        binding.monthPicker.let {
            it.setOrder(1)
            it.setValue(calendar.get(Calendar.MONTH) + 1)
            it.setMinValue(1)
            // This reads the picker's value rather than the input year, so the month limit follows
            // what the year picker holds once its bounds are set.
            if (binding.yearPicker.value < nowYear) {
                it.setMaxValue(12)
            } else {
                it.setMaxValue(nowMonth)
            }
        }

        binding.dayPicker.let {
            it.setOrder(1)
            it.setValue(calendar.get(Calendar.DAY_OF_MONTH))
            it.setMinValue(1)
            // For example, if today is the 15th of month 6, a date in month 6 of the current year
            // caps days at 15, while month 5 of that year uses the full length of the given
            // calendar's month.
            if (binding.yearPicker.value < nowYear || binding.monthPicker.value < nowMonth) {
                it.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            } else {
                it.setMaxValue(nowDay)
            }
        }
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val now = currentCalendar()
        // As in updatePickers, months stop at the current one in the current year.
        binding.monthPicker.setMaxValue(if (binding.yearPicker.value < now.get(Calendar.YEAR)) 12 else now.get(Calendar.MONTH) + 1)
        // Year and month are joined without zero padding and parsed only to get a Calendar whose
        // month length sets the day limit; if parsing fails, c keeps the current time.
        val dateStr = String.format("%d-%d", binding.yearPicker.value, binding.monthPicker.value)
        val sdf: SimpleDateFormat = java.text.SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val c = Calendar.getInstance()
        try {
            c.time = sdf.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val currentDay = binding.dayPicker.value
        // The day range follows the chosen year and month, stopping at today in the current month.
        // For example, switching to 2024-02 sets the maximum to 29, and the current day is passed
        // through limitValue against it.
        val maxDay = if (binding.yearPicker.value >= now.get(Calendar.YEAR) &&
            binding.monthPicker.value >= now.get(Calendar.MONTH) + 1
        ) {
            now.get(Calendar.DAY_OF_MONTH)
        } else {
            c.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        binding.dayPicker.setMaxValue(maxDay)
        binding.dayPicker.setValue(CalendarUtil.limitValue(currentDay, maxDay))
        // The unpadded dot string is normalised, and the result is stored both on screen and in
        // the field that confirm reads in custom mode.
        val resultTime = String.format(
            "%d.%d.%d",
            binding.yearPicker.value,
            binding.monthPicker.value,
            binding.dayPicker.value
        )
//开始时间及结束时间转换为标准格式
        if (isEditingStart) {
            binding.startTimeRadio.text = TradeTimeUtils.normalizeDotDate(resultTime)
            startTime = TradeTimeUtils.normalizeDotDate(resultTime)
        } else {
            binding.endTimeRadio.text = TradeTimeUtils.normalizeDotDate(resultTime)
            endTime = TradeTimeUtils.normalizeDotDate(resultTime)
        }
    }

    /**
     * 把选择好的时间转成Calendar
     */
    private fun parseToCalendar(timeStr: String): Calendar {
        // The parsed value is used as epoch milliseconds for the Date.
        val c = Calendar.getInstance()
        val date = Date()
        date.time = TradeTimeUtils.parseDotDate(timeStr)
        c.time = date
        return c
    }

    private fun formatSeconds(seconds: Long): String {
        val pattern = "yyyy.MM.dd"
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        // Zero seconds give an empty string; otherwise the seconds are scaled to milliseconds and
        // formatted in the default locale and time zone.
        return if (seconds == 0L) "" else sdf.format(seconds * 1000)
    }

    private fun monthsAgoSeconds(months: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.timeZone = TimeZone.getDefault()
        // Calendar.add clamps a day past the target month's length to that month's last day, so
        // day 31 moved back into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, -months)
        return calendar.time.time / 1000
    }

    /**
     * A new Calendar is built on each call, so every read reflects the current moment.
     */
    private fun currentCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return calendar
    }
    /**
     * type is 2 for custom, 1 for preset and 0 when neither group was marked selected; position
     * receives presetIndex.
     */
    interface OnTimeSelectListener {
        fun onTimeSelected(startTimeStr: String, endTimeStr: String, type: Int, position: Int)
    }


}
