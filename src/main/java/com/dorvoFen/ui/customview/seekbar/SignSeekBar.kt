/*
 * Draws a track, its filled part up to a round thumb, and a label with the thumb's value above the
 * thumb. XML attributes set the range, the starting progress, the colours and the text style.
 * Afterwards ConfigBuilder changes the range and setProgressUI moves the thumb, and both ask for a
 * redraw. onDraw places the thumb along the track from progressUI, and valueText reads the same
 * progress as a value in min..max.
 */
package com.dorvoFen.ui.customview.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.belrovio.base.ext.dpToPx
import com.dorvoFen.R

/**
 * A horizontal bar with a thumb and, above it, a sign with the value at the thumb. The thumb sits
 * at a progress on a fixed scale of 0..[PROGRESS_SCALE]; the sign reads that progress as a value
 * between min and max.
 */
open class SignSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * One scale for every range: 50000 is half way, whatever min and max are.
         */
        const val PROGRESS_SCALE = 100000f
    }

    var min = 0f
        private set
    var max = 100f
        private set

    /** Where the thumb sits, 0..[PROGRESS_SCALE]. */
    var progressUI = 0f
        private set

    val configBuilder = ConfigBuilder()

    protected var trackColor: Int
    protected var secondTrackColor: Int
    protected var thumbColor: Int
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The track ends are inset by this radius so the thumb circle stays inside the padding.
     */
    private val thumbRadius = 7f.dpToPx().toFloat()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SignSeekBar, defStyleAttr, 0)
        min = a.getFloat(R.styleable.SignSeekBar_ssb_min, min)
        max = a.getFloat(R.styleable.SignSeekBar_ssb_max, max)
        progressUI = a.getFloat(R.styleable.SignSeekBar_ssb_progress, progressUI)
        trackColor = a.getColor(R.styleable.SignSeekBar_ssb_track_color, 0xFFE8ECF2.toInt())
        secondTrackColor = a.getColor(R.styleable.SignSeekBar_ssb_second_track_color, 0xFF0156FC.toInt())
        thumbColor = a.getColor(R.styleable.SignSeekBar_ssb_thumb_color, 0xFF0156FC.toInt())
        textPaint.color = a.getColor(R.styleable.SignSeekBar_ssb_sign_text_color, 0xFF1D2029.toInt())
        textPaint.textSize = a.getDimension(R.styleable.SignSeekBar_ssb_sign_text_size, 12f.dpToPx().toFloat())
        a.recycle()
        textPaint.textAlign = Paint.Align.CENTER
    }

    /** Sets the range the sign reads the progress in. */
    inner class ConfigBuilder {
        /**
         * Changing the range leaves the thumb where it is; only the value the label reads changes.
         */
        fun max(max: Float): ConfigBuilder = apply { this@SignSeekBar.max = max; invalidate() }

        fun min(min: Float): ConfigBuilder = apply { this@SignSeekBar.min = min; invalidate() }

        fun setMaxValue(max: Float): ConfigBuilder = max(max)

        fun setMinValue(min: Float): ConfigBuilder = min(min)
    }

    /** Moves the thumb to [progress] on the 0..[PROGRESS_SCALE] scale, kept within it. */
    open fun setProgressUI(progress: Float) {
        // Input outside the scale is clamped: 120000 becomes 100000 and -5 becomes 0.
        progressUI = progress.coerceIn(0f, PROGRESS_SCALE)
        invalidate()
    }

    fun setValueTextTypeFace(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    /** The value at the thumb, between min and max. */
    open fun valueText(): String = (min + (max - min) * progressUI / PROGRESS_SCALE).toString()

    protected val trackStart get() = paddingLeft + thumbRadius
    protected val trackEnd get() = width - paddingRight - thumbRadius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Leaves room for the label (two text sizes) and the thumb's diameter: 12dp text and a 7dp
        // radius need 38dp plus padding.
        val height = (textPaint.textSize * 2 + thumbRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val trackY = height - paddingBottom - thumbRadius
        // With trackStart 20, trackEnd 220 and progress 75000, the thumb sits at 20 + 200 * 0.75 =
        // 170.
        val thumbX = trackStart + (trackEnd - trackStart) * progressUI / PROGRESS_SCALE
        paint.strokeWidth = 3f.dpToPx().toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = trackColor
        canvas.drawLine(trackStart, trackY, trackEnd, trackY, paint)
        paint.color = secondTrackColor
        // Drawn after the full track so the filled part covers it from the start up to the thumb.
        canvas.drawLine(trackStart, trackY, thumbX, trackY, paint)
        paint.color = thumbColor
        canvas.drawCircle(thumbX, trackY, thumbRadius, paint)
        // The label's centre is kept two text sizes from each edge so it is not cut off, and its
        // baseline sits two radii above the track.
        canvas.drawText(valueText(), thumbX.coerceIn(textPaint.textSize * 2, width - textPaint.textSize * 2),
            trackY - thumbRadius * 2, textPaint)
    }
}
