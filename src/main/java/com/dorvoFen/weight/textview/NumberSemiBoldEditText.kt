/*
 * While the field is empty, it paints the hint itself in Typeface.DEFAULT; otherwise it draws
 * normally.
 */
package com.dorvoFen.weight.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class NumberSemiBoldEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    private val paint = Paint()
    init {
        paint.isAntiAlias = true
        // Color and size are read once, so later hint-color or text-size changes miss this paint.
        paint.color = currentHintTextColor
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT
    }

    override fun onDraw(canvas: Canvas) {
        // Skipping super here also skips the cursor while the field is empty.
        if (text.isNullOrEmpty() && hint != null) {
            canvas.drawText(hint.toString(), paddingLeft.toFloat(), baseline.toFloat(), paint)
        } else {
            super.onDraw(canvas)
        }
    }
}
