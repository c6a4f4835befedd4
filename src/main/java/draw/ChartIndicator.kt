package draw

import android.graphics.Canvas
import com.belrovio.customview.klineview.view.BaseKLineChartView

/**
 * One painter of the K-line chart: the main panel, the volume panel or a child indicator panel.
 * Items are the adapter's entries, passed as Any.
 */
interface ChartIndicator {

    /** Draws the item at [position] and the segment that joins it to the previous item. */
    fun drawBetween(
        prePoint: Any?,
        curPoint: Any,
        startX: Float,
        stopX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    )

    /** Draws the values of the item at [position] as a legend starting at (startX, startY). */
    fun drawLabels(canvas: Canvas, view: BaseKLineChartView, position: Int, startX: Float, startY: Float)

    /** The highest value this painter plots for the item. */
    fun getMaxValue(item: Any): Float

    /** The lowest value this painter plots for the item. */
    fun getMinValue(item: Any): Float

    /** The formatter of the panel's axis values. */
    fun createConfig(): IValueFormatter
}
