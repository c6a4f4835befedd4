/*
 * Draws the volume panel of a candlestick chart, one bar per item plus a "VOL:" label. drawBetween
 * casts each item to QuoteData and passes it through drawBar to drawVolumeBar. drawVolumeBar fills
 * a rectangle from the volume's Y position down to the bottom of the view's volume rectangle,
 * using the rise paint when close is at least open and the fall paint otherwise. drawLabels
 * formats the volume with a formatter built from the current decimals. getMaxValue and getMinValue
 * pass the item's volume through maxFloat and minFloat. Both the disabled flag and the view's
 * enableVolume must allow drawing before bars or the label appear.
 */
package app.chart.indicator

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import draw.ChartIndicator
import draw.IValueFormatter
import app.chart.format.DecimalFormatter
import app.comparator.maxFloat
import app.comparator.minFloat
import app.prediction.QuoteData
import com.belrovio.R
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.floatOrZero
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.klineview.view.BaseKLineChartView
import com.belrovio.customview.klineview.view.KLineChartView

/**
 * 成交量指标
 */
class KLineVolumeIndicator(view: KLineChartView) : ChartIndicator {
    private val tag = KLineVolumeIndicator::class.java.simpleName

    private val basePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val fallPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val risePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)//指标名称

    private var decimals: Int

    /**
     * Bar width in whole pixels. drawVolumeBar halves it with integer division, so a width of 3
     * gives a half-width of 1 and a bar spanning curX - 1 to curX + 1.
     */
    private var barWidth: Int

    private var disabled = false

    init {
        decimals = 2
        barWidth = dp(1F)
        // Default label colour, which setTextColor can replace at any time.
        setTextColor(getColor2(R.color.color_A1A1A1))
    }

    override fun createConfig(): IValueFormatter {
        // A new formatter is built on every call, so a later setDecimals takes effect on the next
        // label drawn.
        return DecimalFormatter(decimals)
    }

    override fun getMaxValue(bean: Any): Float {
        return getHighPosition((bean as QuoteData))
    }

    override fun drawBetween(
        lastItem: Any?,
        curPoint: Any,
        lastX: Float,
        curX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int,
    ) {
        // lastItem may be null, for example for the first item; curPoint must be a QuoteData.
        drawBar(
            lastItem as QuoteData?,
            curPoint as QuoteData,
            lastX,
            curX,
            canvas,
            view,
            position
        )
    }

    override fun drawLabels(
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int,
        x: Float,
        y: Float,
    ) {
        // disabled is checked before enableVolume, and either one suppresses the label.
        if (disabled) return

        if (!view.enableVolume) {
            return
        }
        // Items must be QuoteData; any other type throws ClassCastException here.
        val bean = view.getItemAt(position) as QuoteData
        // The volume is converted with floatOrZero before formatting, and trailing spaces are
        // appended to the text.
        val text = "VOL:" + createConfig().format(bean.volume.floatOrZero()) + "     "
        canvas.drawText(text, x + dp(5f), y, textPaint)

    }

    override fun getMinValue(bean: Any): Float {
        return getLowPosition(bean as QuoteData)
    }


    private fun drawVolumeBar(
        canvas: Canvas, curPoint: QuoteData, lastPoint: QuoteData?,
        curX: Float, view: BaseKLineChartView, position: Int,
    ) {
        if (!view.enableVolume) {
            return
        }
        val r = (barWidth / 2).toFloat()
        // openY is the screen Y of this item's volume, and highY is the bottom edge of the volume
        // area, so the bar spans from the volume level down to the baseline.
        val openY = view.getVolY(curPoint.volume.floatOrZero())
        val highY = view.volRect.bottom.toFloat()
        val close = curPoint.close.floatOrZero()
        val open = curPoint.open.floatOrZero()
        // A close equal to open counts as a rise and gets the rise paint.
        if (close >= open) {
            // For example, if openY and highY are both 200, the rectangle spans 199 to 200, so it
            // still has one pixel of height.
            if (openY == highY) {
                //柱顶与底部重合时，画一个像素线
                canvas.drawRect(curX - r, openY - 1, curX + r, highY, risePaint)
            } else {
                canvas.drawRect(curX - r, openY, curX + r, highY, risePaint)
            }
        } else {
            if (openY == highY) {
                //柱顶与底部重合时，画一个像素线
                canvas.drawRect(curX - r, openY - 1, curX + r, highY, fallPaint)
            } else {
                canvas.drawRect(curX - r, openY, curX + r, highY, fallPaint)
            }
        }
    }

    /**
     * 画线
     *
     * @param lastArrayPos 上一个位置
     * @param curArrayPos  当前位置
     * @param lastX        上一个点在屏幕上的X位置
     * @param curX         当前点在屏幕上的X位置
     * @param canvas       画布
     * @param view         需要数据
     * @param position     当前索引
     */
    fun drawBar(
        lastArrayPos: QuoteData?, curArrayPos: QuoteData, lastX: Float, curX: Float,
        canvas: Canvas, view: BaseKLineChartView, position: Int,
    ) {
        // Returning here skips drawVolumeBar, so no bar is drawn for this item.
        if (disabled) return

        drawVolumeBar(canvas, curArrayPos, lastArrayPos, curX, view, position)
    }

    /**
     * 获取Y轴相对应的高点位置
     */
    fun getHighPosition(point: QuoteData): Float {
        return maxFloat(point.volume.floatOrZero())
    }

    /**
     * 获取Y轴相对应的底点位置
     */
    fun getLowPosition(point: QuoteData): Float {
        return minFloat(point.volume.floatOrZero())
    }


    fun setVolumeColors(@ColorInt upColor: Int, @ColorInt downColor: Int) {
        // The up colour goes to the rise paint and the down colour to the fall paint, and the next
        // drawn bars use them.
        fallPaint.color = downColor
        risePaint.color = upColor
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }


    fun setLineWidth(lineWidth: Float) {
        linePaint.strokeWidth = lineWidth
        labelPaint.strokeWidth = lineWidth
    }

    /**
     * 设置指标标签颜色
     *
     * @param color color
     */
    fun setLabelColor(@ColorInt color: Int) {
        labelPaint.color = color
    }

    /**
     * 设置线条颜色
     *
     * @param color color
     */
    fun setLineColor(@ColorInt color: Int) {
        linePaint.color = color
    }

    /**
     * 设置需要保留的小数位
     *
     * @param decimals 位数
     */
    fun setDecimals(decimals: Int) {
        // Only the decimals field is stored here; createConfig reads it when the next label is
        // formatted.
        this.decimals = decimals
    }


    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    fun setTextSize(textSize: Float) {
        linePaint.textSize = textSize
        labelPaint.textSize = textSize
        // All three paints get the same size, and drawLabels draws its text with textPaint.
        textPaint.textSize = textSize
    }

    /**
     * 设置标签的字体颜色
     *
     * @param color 字体颜色
     */
    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color
    }


}
