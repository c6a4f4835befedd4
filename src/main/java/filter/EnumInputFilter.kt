package filter

import android.text.InputFilter
import android.text.Spanned
import com.belrovio.weight.inputfilters.InputFilterEnum

/**
 * Keeps only the typed characters that its kind allows: digits, letters, letters and digits, or
 * anything but emoticons (surrogate pairs and other symbols).
 */
class EnumInputFilter(private val type: InputFilterEnum) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            val allowed = when (type) {
                InputFilterEnum.Number -> c.isDigit()
                InputFilterEnum.Character -> c.isLetter()
                InputFilterEnum.NumberChar -> c.isLetterOrDigit()
                InputFilterEnum.NoEmoticon -> !c.isSurrogate() && Character.getType(c) != Character.OTHER_SYMBOL.toInt()
            }
            if (allowed) kept.append(c)
        }
        // null keeps the input as typed.
        return if (kept.length == end - start) null else kept
    }
}
