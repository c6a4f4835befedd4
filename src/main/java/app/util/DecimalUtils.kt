/*
 * Works with BigDecimal amounts given as strings. parseDecimal turns null or unparseable text into
 * zero, so the multiply and format helpers rarely reach their own fallbacks. formatDecimal rounds
 * HALF_UP to a scale (2 when null or omitted) and prints without an exponent, optionally stripping
 * trailing zeros.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode

abstract class DecimalUtils {
    companion object {
        /**
         * BigDecimal(null) throws and is caught like a format error, so null, "" and "abc" all
         * give zero.
         */
        fun parseDecimal(value: String?): BigDecimal {
            return try {
                BigDecimal(value)
            } catch (e: Exception) {
                BigDecimal("0")
            }
        }

        fun multiplyPlain(a: String?, b: String?): String {
            return try {
                val result = parseDecimal(a).multiply(parseDecimal(b))
                result.toPlainString()
            } catch (e: Exception) {
                "0"
            }
        }

        /**
         * Multiplies as plain text, then rounds. For example, "1.255" × "2" gives "2.510", which
         * rounds to "2.51". With removeTrailingZeros, "1.5" × "2" gives "3.0", then "3.00", then
         * "3".
         */
        fun multiplyToString(a: String?, b: String?, scale: Int?, removeTrailingZeros: Boolean): String {
            return try {
                multiplyPlain(a, b ?: "0").formatDecimal(scale, removeTrailingZeros)
            } catch (e: Exception) {
                "0"
            }
        }

        // The short names the order calculator uses, over DecimalMath. Blank input counts as 0.
        fun add(a: String?, b: String?): BigDecimal = DecimalMath.addDecimal(a, b)
        fun add(a: String?, b: String?, scale: Int): String = DecimalMath.addScaled(a, b, scale)
        fun sub(a: String?, b: String?): BigDecimal = DecimalMath.subtractDecimal(a, b)
        fun sub(a: String?, b: String?, scale: Int): String = DecimalMath.subtractScaled(a, b, scale)
        fun mul(a: String?, b: String?): BigDecimal = DecimalMath.multiplyDecimal(a, b)
        fun mulScale(a: String?, b: String?, scale: Int): BigDecimal = DecimalMath.multiplyScaled(a, b, scale)
        /**
         * This makes the same call as mulScale, so both give the same result.
         */
        fun mulRound(a: String?, b: String?, scale: Int): BigDecimal = DecimalMath.multiplyScaled(a, b, scale)
        fun div(a: String?, b: String?): String = DecimalMath.divideString(a, b)
        fun rem(a: String?, b: String?, scale: Int): String = DecimalMath.remainderScaled(a, b, scale)
        fun round(value: String?, scale: Int): String = DecimalMath.formatDecimal(value, scale)
        fun toDecimal(value: String?): BigDecimal = DecimalMath.toBigDecimal(value)
        fun isGreaterThan(a: String?, b: String?): Boolean = DecimalMath.isGreater(a, b)
        /**
         * True only when the whole text parses as a number; null and "" give false.
         */
        fun isNumerical(value: String?): Boolean = value?.toBigDecimalOrNull() != null

        /** The plain-call form of [String.formatDecimal]. */
        fun formatDecimal(value: String, scale: Int?): String = value.formatDecimal(scale)

        /**
         * For example, "2.345" gives "2.35". "abc" gives "0.00", because parseDecimal has already
         * turned it into zero.
         */
        fun String.formatDecimal(
            scale: Int? = 2,
            removeTrailingZeros: Boolean = false,
            handleFailureWithDash: Boolean = false
        ): String {
            return try {
                if (removeTrailingZeros) {
                    parseDecimal(this).setScale(scale ?: 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                } else {
                    parseDecimal(this).setScale(scale ?: 2, RoundingMode.HALF_UP).toPlainString()
                }
            } catch (e: Exception) {
                if (handleFailureWithDash) "--" else "0"
            }
        }
    }
}
