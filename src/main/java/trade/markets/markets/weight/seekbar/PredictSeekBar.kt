package trade.markets.markets.weight.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.dorvoFen.ui.customview.seekbar.SignSeekBar

/**
 * The prediction price bar: the user drags the thumb, and the listener hears the progress on the
 * 0..[SignSeekBar.PROGRESS_SCALE] scale, which the screen maps onto its price band. A touch beyond
 * either end of the track stops at that end, so the price never leaves the band.
 */
class PredictSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SignSeekBar(context, attrs, defStyleAttr) {

    interface OnProgressChangedListener {
        fun onProgressChanged(seekBar: PredictSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: PredictSeekBar, progress: Int, progressFloat: Float)

        fun onStopTrackingTouch(seekBar: PredictSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    var onProgressChangedListener: OnProgressChangedListener? = null
    private var valueFormatListener: ((Float) -> String)? = null

    /** The sign shows what [listener] makes of the progress instead of the plain value. */
    fun setValueFormatListener(listener: (Float) -> String) {
        valueFormatListener = listener
        invalidate()
    }

    override fun valueText(): String = valueFormatListener?.invoke(progressUI) ?: super.valueText()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || trackEnd <= trackStart) return false
        setProgressUI((event.x - trackStart) / (trackEnd - trackStart) * PROGRESS_SCALE)
        val listener = onProgressChangedListener ?: return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener.onStartTrackingTouch(this, progressUI.toInt(), progressUI)
            }
            MotionEvent.ACTION_MOVE -> listener.onProgressChanged(this, progressUI.toInt(), progressUI, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                listener.onStopTrackingTouch(this, progressUI.toInt(), progressUI, true)
        }
        return true
    }
}
