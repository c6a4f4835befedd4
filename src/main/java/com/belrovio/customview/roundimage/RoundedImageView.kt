/*
 * Gives the view a rounded-rectangle outline and turns on outline clipping, so drawing is cut at
 * the corners.
 */
package com.belrovio.customview.roundimage

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.belrovio.base.ext.dpToPx

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val cornerRadius: Float = dpToPx(6f)

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is read from the view's current size, so it follows layout changes,
                // while the radius stays 6dp.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
