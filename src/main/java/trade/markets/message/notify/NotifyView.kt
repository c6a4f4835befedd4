/*
 * A banner view that slides its content in from above on the first measure after each attach.
 * After three seconds it hides itself with a slide-out, and it removes itself from its window when
 * that slide-out ends or a dismiss gesture fires. On detach it cancels the pending hide, calls the
 * remove listener once, then drops both that listener and the touch listener.
 */
package trade.markets.message.notify

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.liveevent.PredictionEvents
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.NotifyType
import widget.DismissTouchListener
import trade.markets.message.R
import trade.markets.message.utils.MessageUtils

class NotifyView : FrameLayout {
    /**
     * Posted on attach and cancelled on tap-out, swipe dismiss and detach, so the timed hide does
     * not start a second slide-out.
     */
    private val hideRunnable = Runnable { animateOut() }
    private lateinit var rootView: ConstraintLayout
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private val animDuration = 500L
    private val displayDuration = 3000L
    private var removeListener:((View)->Unit)?=null
    private var slideInStarted = false
    constructor(ctx: Context) : super(ctx) {
        initView()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    /**
     * Moves rootView from 0 to -measuredHeight, for example to -120 for a 120 px banner. The view
     * is removed from the window only when the animation ends; a cancel leaves it attached.
     */
    fun animateOut() {
        removeCallbacks(hideRunnable) //取消自动隐藏
        val animOut = ObjectAnimator.ofFloat(rootView, "translationY", 0f, (measuredHeight * -1).toFloat())
        animOut.duration = animDuration
        animOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                removeFromWindow()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animOut.start()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_notify, this, false)
        rootView = view.findViewById(R.id.rootView)
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        // The touch listener is built around the inflated child but set on this FrameLayout. A
        // dismiss skips the slide-out and removes the window at once.
        val touchListener = DismissTouchListener(view)
        touchListener.setOnDismissListener { _ ->
            removeCallbacks(hideRunnable)
            removeFromWindow()
        }
        setOnTouchListener(touchListener)
        addView(view)
    }

    private fun removeFromWindow() {
        // Does nothing once detached, so a second removal after a dismiss or a finished slide-out
        // is skipped.
        if (context == null || !this.isAttachedToWindow) return
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.removeViewImmediate(this)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resetting the flag lets onMeasure run the slide-in again if this view is attached again.
        slideInStarted = false
        postDelayed(hideRunnable, displayDuration)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
        removeListener?.invoke(this)
        removeListener = null
        setOnTouchListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The slide-in runs once per attach, on the first measure pass, from -measuredHeight to 0.
        if (slideInStarted) return
        slideInStarted = true
        val animIn =
            ObjectAnimator.ofFloat(rootView, "translationY", (measuredHeight * -1).toFloat(), 0f)
        animIn.duration = animDuration
        animIn.start()
    }

    fun setContent(notifyBean: NotifyBean){
        // A null msgType falls back to 24 for the icon lookup. Prediction-type notifications also
        // post a prediction-success event while their content is set.
        this.ivIcon.setImageResource(MessageUtils.getMsgIcon(notifyBean.msgType ?: 24))
        this.tvTitle.text = notifyBean.title
        this.tvContent.text = notifyBean.content
        if(notifyBean.type == NotifyType.ProductPrediction.type){
            PredictionEvents.postPredictSuccess(notifyBean.symbol)
        }
    }
    fun setRemoveListener(onRemoveListener: ((View) -> Unit)?) {
        this.removeListener = onRemoveListener
    }
}
