/*
 * Lets the user drag a child of this layout with a ViewDragHelper and, on release, animates it
 * into bounds or against a screen edge. Touch events go to the helper, which moves the captured
 * child. The release callback computes finalLeft and finalTop, and settleCapturedViewAt starts the
 * animation. computeScroll then advances that animation frame by frame. Once finalLeft has been
 * set, onLayout stops calling the LinearLayout layout pass, so a later layout does not undo the
 * dragged position.
 */
package com.belrovio.customview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.customview.widget.ViewDragHelper
import com.belrovio.R

class DragConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var dragHelper: ViewDragHelper? = null
    /**
     * Read once at construction from the default display, so edge snapping uses the screen width
     * rather than this layout's width.
     */
    private val screenWidth: Int
    /**
     * Read from the direction attribute: 1 hides part of the child past the left edge, 2 past the
     * right edge, 3 picks the nearer side, and any other value only keeps the child inside the
     * layout.
     */
    private val direction: Int
    /**
     * Stays at -1 until the first release; onLayout uses this value as the sign that no drag has
     * happened yet.
     */
    var finalLeft = -1
    var finalTop = -1
    var atLeft = false
    var atRight = true
    /**
     * The fraction of the child's width left visible when it snaps to an edge; 1 shows the whole
     * child.
     */
    private var showPercent: Float = 1F

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DraggableFrameLayout)
        direction = typedArray.getInt(R.styleable.DraggableFrameLayout_direction, 0)
        showPercent = typedArray.getFloat(R.styleable.DraggableFrameLayout_showPercent, 1f)
        typedArray.recycle()

        screenWidth = getDisplayWidth(context)
        initDragHelper()
    }

    /**
     * 执行拖动操作
     */
    override fun computeScroll() {
        super.computeScroll()
        // Each call moves the settle animation one step, and invalidate schedules the next
        // computeScroll until the animation ends.
        if (dragHelper!!.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * desc   : 获取屏幕宽度
     */
    private fun getDisplayWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    private fun initDragHelper() {
        // 创建ViewDragHelper, this为需要监控的布局
        dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // 可以添加判断，某些情况不能捕获到
                return true
            }

            // A nonzero range lets ViewDragHelper treat movement past touch slop on this axis as a
            // drag it may intercept.
            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - child.measuredWidth
            }

            // Positions are not limited while dragging, so the child may go off the layout; bounds
            // are applied only on release.
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return left
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return top
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                super.onViewCaptured(capturedChild, activePointerId)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                val releasedChildWidth = releasedChild.width
                val releasedChildHeight = releasedChild.height
                val left = releasedChild.left
                val top = releasedChild.top

                // For example, with a 300-pixel-tall layout, a 100-pixel child and top 250,
                // finalTop becomes 300 - 100 = 200.
                finalTop = if (top < 0) 0 else top
                finalLeft = if (left < 0) 0 else left
                if (finalTop + releasedChildHeight > height) {
                    finalTop = height - releasedChildHeight
                }
                if (finalLeft + releasedChildWidth > width) {
                    finalLeft = width - releasedChildWidth
                }
                // 按方向贴到屏幕边缘，只露出 showPercent 比例的宽度
                when (direction) {
                    1 -> {
                        finalLeft =
                            -((releasedChildWidth * (1 - showPercent)).toInt())
                    }
                    2 -> {
                        finalLeft = screenWidth - (showPercent * releasedChildWidth).toInt()
                    }
                    3 -> {
                        finalLeft = -(releasedChildWidth * (1 - showPercent)).toInt()
                        // For example, with screenWidth 1080, a child width of 200, showPercent
                        // 0.5 and left 600, locationX is 700, which is past 540, so finalLeft =
                        // 1080 - 100 = 980.
                        val locationX: Int = left + releasedChildWidth / 2
                        if (locationX > screenWidth / 2) {
                            finalLeft = screenWidth - (showPercent * releasedChildWidth).toInt()
                        }
                    }
                }

                atLeft = finalLeft <= 0
                // Compares against the child's width, not this layout's.
                atRight = finalLeft >= screenWidth - releasedChildWidth

                // settleCapturedViewAt only starts the animation; computeScroll carries it on.
                dragHelper!!.settleCapturedViewAt(finalLeft, finalTop)
                invalidate()
            }
        })
    }

    /**
     * 点击坐标是否在容器的子View内
     */
    private fun isTouchOnChild(ev: MotionEvent): Boolean {
        val rect = Rect()
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            // view.x includes translation, so the hit test uses the child's drawn position.
            val x = view.x.toInt()
            val y = view.y.toInt()
            rect.set(x, y, x + view.width, y + view.height)
            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                return true
            }
        }

        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dragHelper!!.shouldInterceptTouchEvent(ev!!)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Skipping the parent layout keeps the offsets that ViewDragHelper applied to the child.
        if (finalLeft == -1) {
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper!!.processTouchEvent(event)

        // Returning true on a touch-down over a child keeps the following events coming here;
        // touches elsewhere are not consumed.
        return isTouchOnChild(event)
    }
}
