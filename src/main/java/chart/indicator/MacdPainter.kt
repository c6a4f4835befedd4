/*
 * Draws the MACD sub-chart: a histogram bar for each item, DEA and DIFF lines, and a label row
 * with the three values. The view sets the vertical range from getMaxValue and getMinValue. It
 * then calls drawBetween for each pair of neighbouring items and drawLabels for the selected
 * position. The Any-typed overrides cast to QuoteData and pass the work to the typed helpers. Bar
 * width and all paint colours come only from the setters, so they should be set before the first
 * draw.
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

class MacdPainter constructor(view: KLineChartView) : ChartIndicator {

    /**
     * fallPaint and risePaint fill the bars. diffPaint and deaPaint draw both the lines and their
     * label text. macdPaint only draws the MACD label text.
     */
    private val fallPaint = Paint(1)
    private val risePaint = Paint(1)
    private val diffPaint = Paint(1)
    private val deaPaint = Paint(1)
    private val macdPaint = Paint(1)

    /**
     * The full bar width in pixels. It stays 0 until setBarWidth is called, which gives zero-width
     * bars.
     */
    private var barWidth = 0.0f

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
        // No value is checked for zero here: the title and all three values are always drawn. Each
        // label is placed after the measured width of the previous label, using that label's
        // paint.
        canvas.drawText("MACD(12,26,9)  ", startX, startY, view.textPaint)
        var x = startX + view.textPaint.measureText("MACD(12,26,9)  ")
        label = "DIFF:${view.formatValue(point.diffValue().floatOrZero())}  "
        canvas.drawText(label, x , startY, this.diffPaint)
        x += this.diffPaint.measureText(label)
        label = "DEA:${view.formatValue(point.deaValue().floatOrZero())}  "
        canvas.drawText(label, x ,startY, this.deaPaint)
        x += this.deaPaint.measureText(label)
        label = "MACD:${view.formatValue(point.macdValue().floatOrZero())}"
        canvas.drawText(label, x ,startY, this.macdPaint)
    }

    override fun createConfig(): IValueFormatter {
        return DefaultIndicatorConfig()
    }


    // Histogram bar from the zero line up (rise) or down (fall) to the value
    fun drawBar(canvas: Canvas, view: BaseKLineChartView, x: Float, value: Float) {
        val top = view.getChildY(value)
        // Half the width goes on each side of x. For example, barWidth 8 at x=100 spans 96 to 104.
        val barRadius = this.barWidth / 2
        val zero = view.getChildY(0.0f)
        // A value of exactly 0 takes the fall branch. There top equals zero, so the rect has no
        // height.
        if (value > 0.0f) {
            canvas.drawRect(x - barRadius, top, x + barRadius, zero, this.risePaint)
        } else {
            canvas.drawRect(x - barRadius, zero, x + barRadius, top, this.fallPaint)
        }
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
        // The bar is drawn at stopX, the current item's x. It is drawn before the lines, so the
        // lines paint over it. A null prePoint starts both lines at 0 through the elvis fallback.
        this.drawBar(canvas, view, stopX, curPoint.macdValue().floatOrZero())
        view.drawChildLine(canvas, this.deaPaint, startX, prePoint?.deaValue() ?: 0.0f, stopX, curPoint.deaValue().floatOrZero())
        view.drawChildLine(canvas, this.diffPaint, startX, prePoint?.diffValue() ?: 0.0f, stopX, curPoint.diffValue().floatOrZero())
    }


    /**
     * The range covers the bar value and both lines. For example, MACD=-0.4, DEA=0.2 and DIFF=0.5
     * give a max of 0.5 and a min of -0.4.
     */
    fun calcMaxValue(point: QuoteData): Float {
        return kotlin.math.max(
            point.macdValue().floatOrZero(),
            kotlin.math.max(
                point.deaValue().floatOrZero(),
                point.diffValue().floatOrZero()
            )
        )
    }


    fun calcMinValue(point: QuoteData): Float {
        return kotlin.math.min(
            point.macdValue().floatOrZero(),
            kotlin.math.min(
                point.deaValue().floatOrZero(),
                point.diffValue().floatOrZero()
            )
        )
    }

    val tag = MacdPainter::class.java.simpleName
    fun setDeaColor(color: Int) { deaPaint.color = color }
    fun setDiffColor(color: Int) { diffPaint.color = color }
    /**
     * The arguments come rise first, then fall, while the assignments set fall first.
     */
    fun setBarColors(riseColor: Int, fallColor: Int) { fallPaint.color = fallColor; risePaint.color = riseColor }
    fun setStrokeWidth(width: Float) { deaPaint.strokeWidth = width; diffPaint.strokeWidth = width; macdPaint.strokeWidth = width }
    fun setMacdColor(color: Int) { macdPaint.color = color }
    fun setBarWidth(width: Float) { this.barWidth = width }
    fun setTextSize(size: Float) { deaPaint.textSize = size; diffPaint.textSize = size; macdPaint.textSize = size }
}
