package draw

/** Formats a value of the chart's vertical axis. */
interface IValueFormatter {
    fun format(value: Float): String
}

/** Formats a time in milliseconds. */
interface IDateTimeFormatter {
    fun format(date: Long): String
}
