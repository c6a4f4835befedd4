package formatter

import draw.IDateTimeFormatter
import draw.IValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats indicator values with two decimals.
 */
class DefaultIndicatorConfig : IValueFormatter {
    override fun format(value: Float): String = String.format(Locale.US, "%.2f", value)
}

/**
 * Formats a time as date and minute, in the device's time zone.
 */
class DefaultDateTimeFormatter : IDateTimeFormatter {
    override fun format(date: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(date))
}

/**
 * Formats a time as month, day and minute, for the time axis.
 */
class DefaultTimeFormatter : IDateTimeFormatter {
    override fun format(date: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(date))
}
