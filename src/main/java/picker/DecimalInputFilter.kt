package picker

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the resulting text is empty or a number with at most
 * [decimalPlaces] decimals (negative numbers, and a lone minus sign while one is being typed,
 * only when [allowNegative] is true).
 */
class DecimalInputFilter(private val decimalPlaces:Int,private var allowNegative:Boolean?=false) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Rebuilds the text as it would read after the edit, so the whole result is checked, not
        // only the typed characters.
        val input = dest?.let { StringBuilder(it) }?.replace(dstart, dend, source?.subSequence(start, end).toString()).toString()
        // At least one digit must come before the point; with decimalPlaces = 2, "12." and "12.34"
        // pass, while ".5" and "12.345" fail.
        val regex = if(allowNegative == true) "^-?(\\d+(\\.\\d{0,$decimalPlaces})?)?$" else "^\\d+(\\.\\d{0,$decimalPlaces})?$"

        // Returning null keeps the edit, and returning "" drops it. Empty text is allowed so the
        // field can be cleared.
        if (input.isEmpty() || input.matches(regex.toRegex())) {
            return null
        }

        return ""
    }
}
