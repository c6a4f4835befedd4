/*
 * Draws the K and D lines of the KD indicator and their value labels in a sub-chart. The view sets
 * each item's vertical range from getMaxValue and getMinValue. It then calls drawBetween for each
 * pair of neighbouring items and drawLabels for the selected position. The Any-typed overrides
 * cast to QuoteData and pass on to the typed helpers. Each series has its own Paint, configured
 * through the setters.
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

class KdPainter constructor(view: KLineChartView) : ChartIndicator {
    /**
     * These are anti-aliased paints (flag 1), one per series. Each one draws both its series' line
     * and that series' label text.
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
        // Every label depends on K: a zero K draws no title and no values. Each label starts where
        // the previous one ended, measured with the paint that drew it, so spacing follows each
        // paint's text size.
        if (point.kValue() != 0.0f) {
            canvas.drawText("KD(9,3,3)  ", startX, startY, view.textPaint)
            var x = startX + view.textPaint.measureText("KD(9,3,3)  ")
            label = "K:${view.formatValue(point.kValue().floatOrZero())} "
            canvas.drawText(label, x, startY, this.kPaint)
            x += this.kPaint.measureText(label)
            // D is shown only when it is non-zero, and only inside the K branch.
            if (point.dValue() != 0.0f) {
                label = "D:${view.formatValue(point.dValue().floatOrZero())} "
                canvas.drawText(label, x, startY, this.dPaint)
                x += this.dPaint.measureText(label)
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
        // With a null prePoint, the safe call gives null, which does not equal 0.0f. The segment
        // is then still drawn, starting at 0 through the elvis fallback. A previous value of zero
        // skips the segment.
        if (prePoint?.kValue() != 0.0f) {
            view.drawChildLine(canvas, this.kPaint, startX, prePoint?.kValue()?: 0.0f, stopX, curPoint.kValue().floatOrZero())
        }

        // D follows the same rule but is checked apart from K, so one line can be drawn while the
        // other is skipped.
        if (prePoint?.dValue() != 0.0f) {
            view.drawChildLine(canvas, this.dPaint, startX, prePoint?.dValue()?:0.0f, stopX, curPoint.dValue().floatOrZero())
        }
    }


    /**
     * The range takes J as well as K and D. For example, K=40, D=35 and J=50 give a max of 50 and
     * a min of 35.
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
    val tag = KdPainter::class.java.simpleName
    fun setDColor(color : Int) { dPaint.color = color }
    fun setKColor(color : Int) { kPaint.color = color }

    /**
     * One width is set on all three paints, so the lines share the same weight.
     */
    fun setStrokeWidth(width: Float) { kPaint.strokeWidth = width; dPaint.strokeWidth = width; jPaint.strokeWidth = width }
    fun setTextSize(size: Float) {
        kPaint.textSize = size;
        dPaint.textSize = size;
        jPaint.textSize = size
    }

}
