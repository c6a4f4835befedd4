/*
 * Draws a half-circle gauge with a grey track arc over the top half, a blue arc whose sweep
 * follows progress, the progress number at the centre and a ring of tick marks. setProgress either
 * clamps progress or animates it. Each animation frame writes progress and invalidates, and onDraw
 * reads it to derive the sweep and the text. Every constructor calls initPaints, so the paints and
 * animator exist before the first draw or setProgress call.
 */
package com.belrovio.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.belrovio.R
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import kotlin.math.cos
import kotlin.math.sin

class CustomDashboardView : View {
    private lateinit var basePaint: Paint
    private lateinit var arcPaint: Paint
    /**
     * Kept within 0..100 by setProgress and rewritten on every animation frame; onDraw reads it
     * for the arc sweep and the number.
     */
    private var progress = 0
    /**
     * Created with the range 0..0; setProgress resets the range before every start, so that
     * initial range is never animated.
     */
    private lateinit var animator: ValueAnimator
    private lateinit var tickPaint: Paint
    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    // 绘制大刻度和小刻度
    private fun drawTicks(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        startAngle: Float,
        sweepAngle: Float,
        stickOffset: Float
    ) {
        // i runs over 0..100, which gives 101 positions 1.8 degrees apart across the 180-degree
        // sweep. Only even i are drawn, so 51 lines appear, 3.6 degrees apart.
        val tickCount = 100 // 刻度数
        val tickAngle = sweepAngle / tickCount // 每个刻度之间的角度


        // 绘制每个刻度
        for (i in 0..tickCount) {

            if (i % 2 == 0) {
                // Positions 0, 26, 50, 76 and 100 are major ticks: blue, dpToPx(1f) wide, with
                // stickHeight dpToPx(3f). The rest are grey, dpToPx(0.2f) wide, with dpToPx(4f).
                // tickPaint is shared, so both colour and width are set for every tick.
                val stickHeight = when(i) {
                    0,26,50,76,100 -> {
                        tickPaint.setColor(getColor2(R.color.color_0184fd))

                        tickPaint.setStrokeWidth(dpToPx(1f).toFloat())  // 刻度的宽度
                         dpToPx(3f)
                    }
                    else -> {
                        tickPaint.setColor(getColor2(R.color.color_858585))    // 灰色

                        tickPaint.setStrokeWidth(dpToPx(0.2f).toFloat())  // 刻度的宽度
                         dpToPx(4f)
                    }

                }

                // Canvas angles grow clockwise with y pointing down, so with startAngle -180, i =
                // 0 points left, i = 50 points straight up (-90) and i = 100 points right.
                val angle = startAngle + tickAngle * i
                // 计算刻度的坐标
                val outerX =  (centerX + (radius + stickOffset+stickHeight)* cos(Math.toRadians(angle.toDouble()))).toFloat() // 外部圆的X坐标
                val outerY =  (centerY + (radius + stickOffset+stickHeight)* sin(Math.toRadians(angle.toDouble()))).toFloat()  // 外部圆的Y坐标

                val innerX =  (centerX + (radius-dpToPx(10f)- stickHeight)* cos(Math.toRadians(angle.toDouble()))).toFloat()  // 内部圆的X坐标
                val innerY =  (centerY + (radius-dpToPx(10f)- stickHeight)* sin(Math.toRadians(angle.toDouble()))).toFloat()  // 内部圆的Y坐标

                canvas.drawLine(
                    outerX ,
                    outerY,
                    innerX ,
                    innerY ,
                    tickPaint
                )

            }

        }
    }

    // 绘制百分比
    private fun drawPercentage(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        percentage: String
    ) {
        // A new bold, anti-aliased TextPaint is built on every draw.
        val textPaint = TextPaint()
        textPaint.setColor(getColor2(R.color.color_0184fd))

        textPaint.textSize = dpToPx(25f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        val textWidth = textPaint.measureText(percentage)

        // x subtracts half the measured width to centre the text horizontally; y is the baseline,
        // so the digits sit above the centre line, inside the half-circle.
        canvas.drawText(
            percentage,
            centerX - textWidth / 2,
            centerY.toFloat(),
            textPaint
        )
    }

    private fun initPaints() {
        basePaint = Paint()
        basePaint.setColor(Color.TRANSPARENT) // 背景颜色

        arcPaint = Paint()
        arcPaint.setStyle(Paint.Style.STROKE) // 弧线不填充
        arcPaint.setStrokeWidth(dpToPx(10f).toFloat()) // 弧线宽度
        arcPaint.setStrokeCap(Paint.Cap.ROUND) // 弧线末端圆形

        // 初始化刻度画笔
        tickPaint = Paint()
        tickPaint.setColor(getColor2(R.color.color_f6f6f6)) // 刻度颜色

        tickPaint.setStrokeWidth(0.5f) // 线宽

        // 设置动画
        animator = ValueAnimator.ofInt(0, progress)
        animator.setDuration(100)
        animator.addUpdateListener { animation: ValueAnimator ->
            progress = animation.animatedValue as Int
            invalidate() // 刷新视图
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width: Int = measuredWidth
        val height: Int = measuredHeight
        val centerX = width / 2
        val centerY = height / 2
        // The radius leaves 15 dp between the arc's centre line and the left and right edges; the
        // height is not considered, so a short view clips the top of the arc.
        val radius = centerX - dpToPx(15f)

        // 背景
        canvas.drawColor(Color.TRANSPARENT)

        // 画背景圆弧
        arcPaint.setColor(getColor2(R.color.color_f6f6f6)) // 背景圆弧颜色
        val oval = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )
        // -180 is the 9 o'clock direction; a 180-degree clockwise sweep runs over the top to 3
        // o'clock.
        canvas.drawArc(oval, -180f, 180f, false, arcPaint) // 画背景弧

        // 画进度圆弧
        val sweepAngle = progress.toFloat() / 100 * 180 // 计算进度角度
        arcPaint.setColor(getColor2(R.color.color_0184fd))
        canvas.drawArc(oval, -180f, sweepAngle, false, arcPaint) // 画进度弧

        // 绘制百分比文本
        drawPercentage(canvas, centerX, centerY, "" + progress)

        // Ticks span the same -180 to 180 range as the arcs; the -70 stickOffset is not passed
        // through dpToPx, unlike the sizes inside drawTicks.
        drawTicks(
            canvas,
            centerX.toFloat(),
            centerY.toFloat(),
            radius.toFloat(),
            -180f,
            180f,
            -70f,
        ) // 绘制刻度
    }

    fun setProgress(value: Int) {
        // Values below 0 or above 100 set progress to 0 or 100 at once, without animation. Values
        // in range animate from the current progress to the new value over 100 ms.
        if (value < 0) {
            this.progress = 0
        } else if (value > 100) {
            this.progress = 100
        } else {
            animator.setIntValues(this.progress, value)
            animator.start()
        }
        invalidate()
    }

    companion object

}
