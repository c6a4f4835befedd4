package quote

/**
 * Candle periods for merging socket ticks into the K-line.
 */
object QuoteTimeUtils {
    /**
     * Whether a tick at [time] still falls in the candle that opened at [start], both in seconds,
     * for a candle of [period] minutes.
     */
    fun isWithinPeriod(start: Long, time: Long, period: Int): Boolean = time < start + period * 60L
}
