/*
 * Draws three RSI lines and a row of value labels in a sub-chart. The view gets each item's
 * vertical range from getMaxValue and getMinValue, taken over all three series. It then calls
 * drawBetween for each pair of neighbouring items and drawLabels for the selected position. The
 * Any-typed overrides cast to QuoteData and pass on to the typed helpers. Each series has its own
 * Paint, which draws both its line and its label and is configured through the setters.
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

class RsiPainter constructor(view: KLineChartView) : ChartIndicator {
    /**
     * These are anti-aliased paints (flag 1), one per RSI series. Each one draws both the line and
     * the label text for its series.
     */
    private val rsi1Paint = Paint(1)
    private val rsi2Paint = Paint(1)
    private val rsi3Paint = Paint(1)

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
        // The item is cast to a nullable type, so a null item skips the labels instead of
        // throwing.
        val point = view.getItemAt(position) as QuoteData?
        if (point != null) {
            canvas.drawText("RSI(6,12,24)  ", startX, startY, view.textPaint)
            var xLabel = startX + view.textPaint.measureText("RSI(6,12,24)  ")
            // The values are drawn even when zero. The RSI2 and RSI3 labels begin with a space
            // instead of ending with one, so the gap between labels comes from the label text
            // itself.
            label = "RSI1: ${view.formatValue(point.rsi1Value().floatOrZero())}"
            canvas.drawText(label, xLabel, startY, this.rsi1Paint)
            xLabel += this.rsi1Paint.measureText(label)
            label = " RSI2: ${view.formatValue(point.rsi2Value().floatOrZero())}"
            canvas.drawText(label, xLabel, startY, this.rsi2Paint)
            xLabel += this.rsi2Paint.measureText(label)
            label = " RSI3: ${view.formatValue(point.rsi3Value().floatOrZero())}"
            canvas.drawText(label, xLabel, startY, this.rsi3Paint)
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
        // No line is drawn into the first item, where prePoint is null. Unlike the KD painters,
        // zero values do not skip a line.
        if (prePoint != null) {
            // rsi1Value() is nullable here. The elvis gives 0 for the previous end of the line,
            // while the current end goes through floatOrZero.
            view.drawChildLine(canvas, this.rsi1Paint, startX, prePoint.rsi1Value() ?: 0.0f, stopX, curPoint.rsi1Value().floatOrZero())
            view.drawChildLine(canvas, this.rsi2Paint, startX, prePoint.rsi2Value() ?: 0.0f, stopX, curPoint.rsi2Value().floatOrZero())
            view.drawChildLine(canvas, this.rsi3Paint, startX, prePoint.rsi3Value() ?: 0.0f, stopX, curPoint.rsi3Value().floatOrZero())
        }
    }


    /**
     * The range covers all three series. For example, RSI1=72, RSI2=65 and RSI3=58 give a max of
     * 72 and a min of 58.
     */
    fun calcMaxValue(point: QuoteData): Float {
        return kotlin.math.max(
            point.rsi1Value().floatOrZero(),
            kotlin.math.max(
                point.rsi2Value().floatOrZero(),
                point.rsi3Value().floatOrZero()
            )
        )
    }


    fun calcMinValue(point: QuoteData): Float {
        return kotlin.math.min(
            point.rsi1Value().floatOrZero(),
            kotlin.math.min(
                point.rsi2Value().floatOrZero(),
                point.rsi3Value().floatOrZero()
            )
        )
    }
    
    val tag = RsiPainter::class.java.simpleName
    fun setStrokeWidth(width: Float) { rsi1Paint.strokeWidth = width; rsi2Paint.strokeWidth = width; rsi3Paint.strokeWidth = width }
    fun setRsi1Color(color: Int) { rsi1Paint.color = color }
    fun setRsi2Color(color: Int) { rsi2Paint.color = color }
    fun setRsi3Color(color: Int) { rsi3Paint.color = color }
    /**
     * One text size applies to all three paints, which keeps the measured label widths consistent
     * along the row.
     */
    fun setTextSize(size: Float) { rsi2Paint.textSize = size; rsi3Paint.textSize = size; rsi1Paint.textSize = size }
}
