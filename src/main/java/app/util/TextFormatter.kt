/*
 * Helpers for EditText input and text spans. formatWithSpaces regroups typed characters as 3, then
 * 4, then the rest, separated by spaces, and restores the cursor. applyClickableSpans turns given
 * substrings into colored, non-underlined links that report their index to one listener.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.widget.EditText

import com.belrovio.base.ext.getColor2

object TextFormatter {
    /**
     * Spaces anywhere other than indexes 3 and 8 are dropped. For example, "12345678901" becomes
     * "123 4567 8901".
     */
    fun formatWithSpaces(s: CharSequence, start: Int, before: Int, editText: EditText) {
        val newText = StringBuilder()
        for (i in s.indices) {
            if (i != 3 && i != 8 && s[i] == ' ') {
                continue
            }
            newText.append(s[i])
            if (newText.length == 4 || newText.length == 9) {
                if (newText[newText.length - 1] != ' ') {
                    newText.insert(newText.length - 1, ' ')
                }
            }

        }

        // Because the text is only rewritten when the result differs, a second pass over already
        // formatted text changes nothing.
        if (newText.toString() != s.toString()) {
            // start+1 is just after the typed character. The cursor moves one further when a space
            // now sits at start during typing, and one back on a deletion.
            var cursorPosition = start + 1
            if (newText[start] == ' ') {
                cursorPosition += if (before == 0) {
                    1
                } else -1
            } else cursorPosition += if (before == 1) {
                -1
            } else 0

            editText.setText(newText.toString())
            editText.setSelection(cursorPosition)
        }
    }

    fun applyClickableSpans(
        content: String,
        color: Int,
        mListener: ((Int) -> Unit)?,
        vararg sources: String
    ): SpannableStringBuilder {
        val text = SpannableStringBuilder(content)
        // Only the first occurrence of each source gets a span, and a source that isn't found is
        // skipped. The listener receives the source's index in sources.
        sources.forEachIndexed { index, part ->
            val start = content.indexOf(part)
            if (start >= 0) {
                val clickableSpan = ColorClickSpan(mListener, index, color)
                text.setSpan(clickableSpan, start, start + part.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return text
    }

    class ColorClickSpan(
        private val listener: ((Int) -> Unit)?,
        private val position: Int,
        private val color: Int
    ) : ClickSpan() {
        override fun onClick(widget: View) {
            listener?.invoke(position)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The stored color goes through getColor2 before drawing, and the default link
            // underline is turned off.
            ds.color = this.color.getColor2()
            ds.isUnderlineText = false
        }
    }
}
