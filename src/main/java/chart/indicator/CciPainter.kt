/*
 * Draws the CCI line and its value label in a sub-chart of the K-line view. The view asks
 * getMaxValue and getMinValue for each item to set the vertical range. It then calls drawBetween
 * for each pair of neighbouring items and drawLabels for the selected position. Each Any-typed
 * override casts to QuoteData and passes the work to a typed helper. One Paint, set up through the
 * setters, draws both the line and the value text.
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

class CciPainter constructor(view: KLineChartView) : ChartIndicator {


    /**
     * Paint(1) sets the anti-alias flag. This single paint strokes the line and also draws the
     * value text, so setColor and setTextSize change both.
     */
    private val paint = Paint(1)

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

    fun drawSegment(
        prePoint: QuoteData?,
        curPoint: QuoteData,
        startX: Float,
        stopX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    ) {
        // A previous value of exactly zero skips the segment, so no line is drawn out of a zero
        // point. The current value is not checked.
        if (prePoint!!.cciValue() != 0.0f) {
            view.drawChildLine(canvas, this.paint, startX, prePoint.cciValue().floatOrZero(), stopX, curPoint.cciValue().floatOrZero())
        }
    }

    override fun drawLabels(canvas: Canvas, view: BaseKLineChartView, position: Int, startX: Float, startY: Float) {
        var label: String
        val point = view.getItemAt(position) as QuoteData
        // When the value is zero, neither the title nor the value is drawn. The title uses the
        // view's shared text paint, and the value starts right after the title's measured width.
        if (point.cciValue() != 0.0f) {
            canvas.drawText("CCI(14):", startX, startY, view.textPaint)
            val prefixLength =  view.textPaint.measureText("CCI(14):")
            label = "  CCI:${view.formatValue(point.cciValue().floatOrZero())} "
            canvas.drawText(label, startX + prefixLength, startY, this.paint)

        }
    }

    override fun createConfig(): IValueFormatter {
        return DefaultIndicatorConfig()
    }


    /**
     * With a single series, the max and min of an item are the same number. The view's vertical
     * range therefore comes only from the spread across items.
     */
    fun calcMaxValue(point: QuoteData): Float {
        return point.cciValue().floatOrZero()
    }


    fun calcMinValue(point: QuoteData): Float {
        return point.cciValue().floatOrZero()
    }

    val tag = CciPainter::class.java.simpleName
    fun setColor(color : Int) { paint.color = color }
    fun setStrokeWidth(width: Float) { paint.strokeWidth= width }
    fun setTextSize(size: Float) { paint.textSize = size }
}
