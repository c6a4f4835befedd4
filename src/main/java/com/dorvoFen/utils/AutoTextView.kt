/*
 * Applies the AutoTextView attributes once, at construction. Text, colour and size are set only
 * when given, so missing ones keep the style's values, while line count and spacing always get a
 * value.
 */
package com.dorvoFen.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.dorvoFen.R

/**
 * A multi-line text view set up from the AutoTextView attributes: its text, colour, size, line
 * count and line spacing.
 */
class AutoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView, defStyleAttr, 0)
        a.getString(R.styleable.AutoTextView_contentText)?.let { text = it }
        if (a.hasValue(R.styleable.AutoTextView_contentColor)) {
            setTextColor(a.getColor(R.styleable.AutoTextView_contentColor, currentTextColor))
        }
        if (a.hasValue(R.styleable.AutoTextView_contentSize)) {
            // getDimension already returns pixels, so the size is set in px to avoid scaling it
            // twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.AutoTextView_contentSize, textSize))
        }
        // With no maxLine the cap is Int.MAX_VALUE, in effect no limit.
        maxLines = a.getInt(R.styleable.AutoTextView_maxLine, Int.MAX_VALUE)
        setLineSpacing(a.getDimension(R.styleable.AutoTextView_lineSpace, 0f), 1f)
        a.recycle()
    }
}
