/*
 * Keeps an edit only if the whole resulting text is unsigned digits with an optional point and at
 * most maxDecimalDigits decimals.
 */
package app.market.theme

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter(
    private val maxDecimalDigits: Int
) : InputFilter {
    private val pattern = Regex("^(\\d+)?(\\.(\\d{0,$maxDecimalDigits})?)?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newString = dest.replaceRange(dstart, dend, source.subSequence(start, end).toString())
        // Returning null keeps the typed input, and returning "" discards it.
        return if (pattern.matches(newString)) null else ""
    }
}
