package util

/**
 * Small comparisons used by the indicator math and the date pickers.
 */
object CalendarUtil {
    fun max(a: Float, b: Float): Float = if (a >= b) a else b

    fun min(a: Float, b: Float): Float = if (a <= b) a else b

    /** The value, lowered to [limit] when it is greater. */
    fun limitValue(value: Int, limit: Int): Int = if (value > limit) limit else value
}
