/*
 * Draws the K, D and J lines of the KDJ indicator and their value labels in a sub-chart. The view
 * sets the vertical range of each item from getMaxValue and getMinValue. It then calls drawBetween
 * for each pair of neighbouring items and drawLabels for the selected position. The Any-typed
 * overrides cast to QuoteData and hand off to the typed helpers. Each series has its own Paint,
 * which draws both its line and its label text and is configured through the setters.
 */
package chart.indicator

import android.graphics.Canvas
import android.graphics.Paint
import app.prediction.QuoteData
import com.belrovio.base.ext.floatOrZero
import com.belrovio.customview.klineview.view.BaseKLineChartView
import com.belrovio.customview.klineview.view.KLineChartView
import draw.ChartIndicator
import draw.IValueFormatter
import formatter.DefaultIndicatorConfig

class KdjPainter constructor(view: KLineChartView) : ChartIndicator {
    /**
     * These are anti-aliased paints (flag 1), one per series. The setters change them one at a
     * time for color, but width and text size apply to all three together.
     */
    private val kPaint = Paint(1)
    private val dPaint = Paint(1)
    private val jPaint = Paint(1)

    override fun getMaxValue(item: Any): Float {
        item as QuoteData
        return this.calcMaxValue(item)
    }

    override fun getMinValue(item: Any): Float {
        item as QuoteData
        return this.calcMinValue(item)
    }

    override fun drawBetween(
        prePoint: Any?,
        curPoint: Any,
        startX: Float,
        stopX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    ) {
        this.drawSegment(prePoint as QuoteData?, curPoint as QuoteData, startX, stopX, canvas, view, position)
    }

    override fun drawLabels(canvas: Canvas, view: BaseKLineChartView, position: Int, startX: Float, startY: Float) {
        var label: String
        val point = view.getItemAt(position) as QuoteData
        // The labels depend on K: a zero K draws nothing. The title uses the view's text paint. K,
        // D and J then follow from left to right, each at an x moved forward by the width of the
        // previous label, measured in that label's own paint.
        if (point.kValue() != 0.0f) {
            canvas.drawText("KDJ(9,3,3)  ", startX, startY, view.textPaint)
            val prefixLength =  view.textPaint.measureText("KDJ(9,3,3)  ")

            var x = startX + prefixLength
            label = "K:${view.formatValue(point.kValue().floatOrZero())} "
            canvas.drawText(label, x , startY, this.kPaint)
            x += this.kPaint.measureText(label)
            // D and J appear together only when D is non-zero. J itself is not checked, so a zero
            // J still prints.
            if (point.dValue() != 0.0f) {
                label = "D:${view.formatValue(point.dValue().floatOrZero())} "
                canvas.drawText(label, x , startY, this.dPaint)
                x += this.dPaint.measureText(label)
                label = "J:${view.formatValue(point.jValue().floatOrZero())} "
                canvas.drawText(label, x , startY, this.jPaint)
            }
        }
    }

    override fun createConfig(): IValueFormatter {
        return DefaultIndicatorConfig()
    }


    fun drawSegment(
        prePoint: QuoteData?,
        curPoint: QuoteData,
        startX: Float,
        stopX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    ) {
        // With a null prePoint, the safe call yields null, which is not equal to 0.0f. The line is
        // still drawn and starts at 0 through the elvis fallback. A previous value of zero skips
        // the line.
        if (prePoint?.kValue() != 0.0f) {
            view.drawChildLine(canvas, this.kPaint, startX, prePoint?.kValue() ?: 0.0f, stopX, curPoint.kValue().floatOrZero())
        }

        if (prePoint?.dValue() != 0.0f) {
            view.drawChildLine(canvas, this.dPaint, startX, prePoint?.dValue() ?: 0.0f, stopX, curPoint.dValue().floatOrZero())
        }

        // J is checked on its own, separate from K and D. So, for example, J can be drawn while a
        // zero D is skipped.
        if (prePoint?.jValue() != 0.0f) {
            view.drawChildLine(canvas, this.jPaint, startX, prePoint?.jValue() ?: 0.0f, stopX, curPoint.jValue().floatOrZero())
        }
    }


    /**
     * The max is taken over all three series. For example, K=80, D=70 and J=100 give 100 here, and
     * calcMinValue gives 70.
     */
    fun calcMaxValue(point: QuoteData): Float {
        return kotlin.math.max(
            point.kValue().floatOrZero(),
            kotlin.math.max(
                point.dValue().floatOrZero(),
                point.jValue().floatOrZero()
            )
        )
    }


    fun calcMinValue(point: QuoteData): Float {
        return kotlin.math.min(
            point.kValue().floatOrZero(),
            kotlin.math.min(
                point.dValue().floatOrZero(),
                point.jValue().floatOrZero()
            )
        )
    }
    val tag = KdjPainter::class.java.simpleName
    fun setDColor(color : Int) { dPaint.color = color }
    fun setJColor(color : Int) { jPaint.color = color }
    fun setKColor(color : Int) { kPaint.color = color }
    /**
     * One stroke width applies to all three lines, so they stay the same weight.
     */
    fun setStrokeWidth(width: Float) { kPaint.strokeWidth = width; dPaint.strokeWidth = width; jPaint.strokeWidth = width }
    fun setTextSize(size: Float) { kPaint.textSize = size; dPaint.textSize = size; jPaint.textSize = size }
}
