package filter

import android.text.InputFilter
import android.text.Spanned
import com.belrovio.weight.inputfilters.InputFilterEnum

/**
 * Keeps only the characters that [kind] allows: digits, letters, both, or anything but
 * emoticons. Typed or pasted text loses the other characters.
 */
class EnumInputFilter(private val kind: InputFilterEnum) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            if (allows(codePoint)) kept.appendCodePoint(codePoint)
            i += Character.charCount(codePoint)
        }
        // null keeps the source as it is.
        return if (kept.length == end - start) null else kept
    }

    private fun allows(codePoint: Int): Boolean = when (kind) {
        InputFilterEnum.Number -> Character.isDigit(codePoint)
        InputFilterEnum.Character -> Character.isLetter(codePoint)
        InputFilterEnum.NumberChar -> Character.isLetterOrDigit(codePoint)
        InputFilterEnum.NoEmoticon -> !Character.isSupplementaryCodePoint(codePoint) &&
            Character.getType(codePoint) != Character.OTHER_SYMBOL.toInt()
    }
}
