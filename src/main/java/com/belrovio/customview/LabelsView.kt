/*
 * Measure and layout use the same wrap rule. A child moves to a new row when it would cross the
 * right padding edge, unless it is first in its row, so an over-wide label gets a row to itself.
 * Rows stack with no vertical gap, and each row is as tall as its tallest child.
 */
package com.belrovio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right, wrapping to a new row when the next one does not fit.
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** The gap between two labels in a row, in pixels. */
    private var wordMargin = 0

    fun setWordMargin(margin: Int) {
        wordMargin = margin
        // The margin changes where rows wrap, so a new measure pass is needed.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an unspecified width, nothing ever wraps and all labels share one row.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // x > 0 keeps a row's first label in place. Example: maxWidth 100, margin 8, widths 60
            // then 40: x becomes 68, and 68 + 40 > 100, so the second label wraps.
            if (!unbounded && x > 0 && x + child.measuredWidth > maxWidth) {
                height += rowHeight
                x = 0
                rowHeight = 0
            }
            // Taken before the margin is added, so a trailing margin does not widen the view.
            width = maxOf(width, x + child.measuredWidth)
            x += child.measuredWidth + wordMargin
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Adds the last row, which the loop never closes.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // In the view's own coordinates, matching what child.layout takes.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Mirrors the measure test, shifted by paddingLeft.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                y += rowHeight
                x = paddingLeft
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + wordMargin
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
