package widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets [view] be swiped up out of sight. A drag moves it up with the finger; let go past a third
 * of its height and the dismiss listener gets it, else it slides back. A touch that never drags
 * is left to the view, so its click still fires.
 */
class DismissTouchListener(private val view: View) : View.OnTouchListener {
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downY = 0f
    private var swiping = false
    private var onDismiss: ((View) -> Unit)? = null

    fun setOnDismissListener(listener: (View) -> Unit) {
        onDismiss = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!swiping && dy < -touchSlop) swiping = true
                if (swiping) view.translationY = minOf(0f, dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!swiping) return false
                swiping = false
                if (-view.translationY > view.height / 3f) onDismiss?.invoke(view)
                else view.animate().translationY(0f).start()
                return true
            }
        }
        return swiping
    }
}
