package app.chart.format

import draw.IValueFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Formats a value with a fixed number of decimals, rounding half up.
 */
class DecimalFormatter(private val decimals: Int) : IValueFormatter {
    override fun format(value: Float): String =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
}
