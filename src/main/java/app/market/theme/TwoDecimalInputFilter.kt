/*
 * Rejects an edit unless the resulting text is an optional minus sign, then digits, then at most
 * two decimals. For example, "-" and "-.5" pass, but "1.234" does not.
 */
package app.market.theme

import android.text.InputFilter
import android.text.Spanned

class TwoDecimalInputFilter : InputFilter {
    private val pattern = Regex("^-?\\d*(\\.\\d{0,2})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newText = dest.replaceRange(dstart, dend, source.subSequence(start, end).toString())
        return if (pattern.matches(newText)) null else ""
    }
}
