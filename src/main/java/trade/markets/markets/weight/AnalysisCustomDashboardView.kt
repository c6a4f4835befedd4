/*
 * Draws a 240-degree gauge: a grey background arc, a gradient progress arc, a triangle marker at
 * the progress end, the value as centred text and a ring of ticks. Every constructor calls
 * initPaints to build the paints, path and animator once. onDraw reads the single progress field
 * on each frame. setProgress starts the animator, whose listener writes progress and invalidates.
 */
package trade.markets.markets.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.belrovio.base.ext.dimenPx
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * 仪表盘样式的进度视图
 */
class AnalysisCustomDashboardView : View {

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

    private lateinit var basePaint :Paint
    private lateinit var arcPaint: Paint
    private lateinit var tickPaint :Paint
    /**
     * Value in 0..100 shared by onDraw, the animator listener and setProgress; it maps linearly to
     * a sweep of progress/100*240 degrees.
     */
    private var progress = 0
    private var animator: ValueAnimator? = null

    private lateinit var triangleBitmap: Bitmap
    private lateinit var markerPaint: Paint
    private lateinit var markerPath: Path

    private fun initPaints() {
        basePaint =  Paint();
        basePaint.color = Color.TRANSPARENT
        arcPaint = Paint()
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = dimenPx(10f).toFloat()
        arcPaint.strokeCap = Paint.Cap.ROUND

        tickPaint = Paint().apply {
            color = getColor2(R.color.color_F5F7FA)
            strokeWidth = 0.5f
        }

        // Both ends are 0 here; setProgress replaces them with setIntValues before each start.
        animator = ValueAnimator.ofInt(0, progress).apply {
            duration = 100
            addUpdateListener {
                progress = it.animatedValue as Int
                invalidate()
            }
        }

        triangleBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.icon_triangle)

        markerPaint = Paint().apply {
            style = Paint.Style.FILL;
            isAntiAlias = true
            color = getColor2(R.color.color_0156FC)
        }
        markerPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        // The radius comes from half the measured width only, inset by dimenPx(10f).
        val radius = centerX - dimenPx(10f)
        canvas.drawColor(Color.TRANSPARENT)
        // Both arcs share arcPaint, so the shader is cleared first or the previous frame's
        // gradient would tint the background arc.
        arcPaint.shader = null
        arcPaint.color = getColor2(R.color.color_F5F7FA)
        val rectF = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )
        // 绘制背景弧
        canvas.drawArc(rectF, 150f, 240f, false, arcPaint)

        // 绘制进度条
        val sweep = progress / 100f * 240
        // Rotating the gradient by sweep degrees moves where its ramp from the 30% colour to the
        // full colour begins as progress changes.
        val gradient = SweepGradient(
            centerX.toFloat(),
            centerY.toFloat(),
            intArrayOf(getColor2(R.color.color_0156FC_30), getColor2(R.color.color_0156FC)),
            null
        )
        val matrix = Matrix().apply { setRotate(sweep, centerX.toFloat(), centerY.toFloat()) }
        gradient.setLocalMatrix(matrix)
        arcPaint.shader = gradient


        // Example: progress 50 gives a sweep of 120, so the filled arc runs from 150 to 270
        // degrees, ending straight above the centre.
        canvas.drawArc(
            rectF,
            150f,
            sweep,
            false,
            arcPaint
        )

        canvas.save()
        // The triangle is built at the top of the view (270 degrees), so sweep-120 brings it to
        // the arc end: sweep 0 rotates by -120 to 150 degrees, sweep 240 by +120 to 30 degrees.
        canvas.rotate((sweep-120).toFloat(), centerX.toFloat(), centerY.toFloat())

        markerPaint.alpha = 255
        markerPaint.style = Paint.Style.FILL
        markerPath.reset()
        val triangleHeight = dimenPx(5f)

        // 绘制三角形的三个顶点
        markerPath.moveTo(centerX.toFloat(), dimenPx(28f).toFloat())
        // Apex at (centerX, dimenPx(28f)); the relative lines add a base dimenPx(4f) wide,
        // triangleHeight lower.
        markerPath.rLineTo(-dimenPx(2f).toFloat(), triangleHeight.toFloat())
        markerPath.rLineTo(dimenPx(4f).toFloat(), 0f)
        markerPath.close()
        canvas.drawPath(markerPath, markerPaint)
        canvas.restore()

        drawPercentage(canvas, centerX, centerY, progress.toString())

        drawTicks(canvas, centerX.toFloat(), centerY.toFloat(), radius.toFloat(), 150f, 240f,-70f)
    }

    // 绘制刻度线
    private fun drawTicks(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        startAngle: Float,
        sweepAngle: Float,
        tickGap:Float,
    ) {

        val tickCount = 100
        // 101 positions at sweepAngle/100 apart (2.4 degrees), so the first and last fall on the
        // arc's ends.
        val tickStep = sweepAngle / tickCount

        for (i in 0..tickCount) {
            //每隔20一个skip
            val skip = i % 20 == 0;
            // Positions 0, 20, 40, 60, 80 and 100 are major: blue, wider, with length dimenPx(5f)
            // against dimenPx(7f).
            val tickLength = if (skip) {
                dimenPx(5f)
            } else
                dimenPx(7f)
            // 设置刻度线的样式
            if (skip) {
                tickPaint.color = getColor2(R.color.color_0156FC)
                tickPaint.strokeWidth = dimenPx(1f).toFloat()
            } else {
                tickPaint.color = getColor2(R.color.color_999B9F)
                tickPaint.strokeWidth = dimenPx(0.2f).toFloat()
            }
            // Each line runs along this angle from radius + tickGap + tickLength to radius -
            // dimenPx(5f) - tickLength.
            val rad = Math.toRadians((startAngle + i * tickStep).toDouble())
            // 起点
            val startX = centerX + (radius + tickGap+ tickLength) * cos(rad).toFloat()
            val startY = centerY + (radius + tickGap + tickLength) * sin(rad).toFloat()
            // 终点
            val endX = centerX + (radius - dimenPx(5f) - tickLength) * cos(rad).toFloat()
            val endY = centerY + (radius - dimenPx(5f) - tickLength) * sin(rad).toFloat()
            // Only even positions are drawn, giving 51 lines; all six major positions are even.
            if (i % 2 == 0) {
                // 绘制刻度线
                canvas.drawLine(startX, startY, endX, endY, tickPaint)
            }
        }
    }

    // 绘制百分比
    private fun drawPercentage(canvas: Canvas, centerX: Int, centerY: Int, percentage: String) {
        val textPaint = TextPaint().apply {
            color = getColor2(R.color.color_1D2029)
            textSize = dimenPx(30f).toFloat()
            isAntiAlias = true
        }
        val textWidth = textPaint.measureText(percentage)
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // 绘制百分比文字
        canvas.drawText(percentage, centerX - textWidth / 2, centerY + dimenPx(13f).toFloat(), textPaint)
    }

    /**
     * Out-of-range input is clamped without animation, e.g. -5 shows 0 and 150 shows 100; 0..100
     * animates from the current value over 100 ms.
     */
    fun setProgress(progress: Int) {
        if (progress < 0) {
            this.progress = 0
        } else if (progress > 100) {
            this.progress = 100
        } else {
            animator!!.setIntValues(this.progress!!, progress)
            animator!!.start()
        }
        invalidate()
    }

    companion object
}
