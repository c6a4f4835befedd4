/*
 * Renders the main price pane of a K-line chart, either as candlesticks with optional MA, BOLL,
 * BBI or MIKE overlays, or as a close-price line with a gradient area or a pair of up/down lines.
 * The chart view calls getMaxValue and getMinValue per item to scale the pane, drawBetween for
 * each adjacent pair of items to paint segments, and drawLabels to paint the legend and, when
 * enabled, the info box for the selected item. The mutable fields isLineMode, isDefaultStyle,
 * status and bandVisible decide what is drawn. bandVisible is written while drawing and read back
 * by the range calculations, so the range depends on the last drawn segment. Most paints get their
 * colors and sizes only through the setters, so these must be called before drawing.
 */
package app.chart.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader

import androidx.core.content.ContextCompat

import draw.ChartIndicator
import draw.IDateTimeFormatter
import draw.IValueFormatter
import formatter.DefaultDateTimeFormatter
import formatter.DefaultIndicatorConfig
import app.prediction.QuoteData
import app.settings.AppSettings
import app.util.DecimalUtils

import com.belrovio.R
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.floatOrZero
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.klineview.view.BaseKLineChartView
import com.belrovio.customview.klineview.view.KLineChartView
import com.belrovio.customview.klineview.view.MainKlineViewStatus

import kotlin.math.max
import kotlin.math.min

/**
 * Implements ChartIndicator for the main pane. The view passed in supplies the Context for color
 * lookups, supplies pricePrecision for the info box, and receives candle-width changes from
 * setCompactMode.
 */
class MainIndicatorRenderer(kLineChartView: KLineChartView) : ChartIndicator {
    //绘制面积
    private val fillPaint: Paint = Paint()
    /**
     * When true, drawIndicatorLine draws a close-price line instead of candles, and calcHighValue
     * and calcLowValue switch to their line branches. updateLineMode and setCompactMode change it.
     */
    var isLineMode = false
    /**
     * Paint for the close-price line. Its stroke width is reset on every line-mode segment to 2dp
     * or 1dp, which overrides any width set by setStrokeWidths.
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * upLinePaint traces the previous-close series and downLinePaint the close series, both with a
     * 1dp stroke from init, but only when the previous item has a positive previous close.
     */
    private val upLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val downLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //绘制K线实体
    private val candleUpPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fills falling candles. Its color, like candleUpPaint's, comes only from setCandleColors.
     */
    private val candleDownPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Full candle body width in pixels. drawCandle spreads half of it to each side of the item x,
     * so the default 0 gives no visible body.
     */
    var candleWidth = 0f
    /**
     * Wick width, also used as the outline stroke of hollow rising candles.
     */
    var lineWidth = 0f

    //绘制均线
    private val ma5Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * ma10Paint is also used for the BOLL upper band, the BBI line and the line-mode MA60 or BOLL
     * legend. ma5Paint draws the BOLL middle band and ma20Paint the BOLL lower band.
     */
    private val ma10Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ma20Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ma30Paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The six MIKE paints get their colors in init, and setTextSize fixes their text size at 8dp.
     */
    private val wrPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mrPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val srPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val msPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ssPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //信息框画笔
    private val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Value paint of the info box. drawInfoBox sets it to right alignment, and that alignment
     * stays on the paint afterwards.
     */
    private val valuePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill of the info box, set through setBackgroundColor.
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Outline of the info box. It has stroke style from init and its width from setStrokeWidths.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Kept for its pricePrecision when the info box formats prices.
     */
    private val chartView: KLineChartView

    private val tag = MainIndicatorRenderer::class.java.simpleName
    /**
     * Affects only rising candles. Falling and flat candles are always drawn filled.
     */
    var solidCandle = true  //是否使用实心蜡烛图
    /**
     * Rewritten by every line-mode call to drawIndicatorLine, so calcHighValue and calcLowValue
     * see the state left by the most recently drawn segment. Candle mode neither writes nor reads
     * it.
     */
    private var bandVisible = true    //折线模式下为false时，高低值按收盘价与前收盘价计算
    var context: Context
    /**
     * Selects the overlay. For range purposes every status other than BOLL and MIKE, including
     * NONE and BBI, uses the ma30-based rule.
     */
    var status = MainKlineViewStatus.NONE


    /**
     * Returns a new DefaultIndicatorConfig on each call.
     */
    override fun createConfig(): IValueFormatter {
        return DefaultIndicatorConfig()
    }

    /**
     * Only the line, border, up/down and MIKE paints get colors here. The candle, MA, label, value
     * and background paints rely on the setters.
     */
    init {
        chartView = kLineChartView
        context = kLineChartView.context
        linePaint.color = ContextCompat.getColor(context, R.color.color_0077EE)
        borderPaint.color = ContextCompat.getColor(context, R.color.color_F8F9FB)
        borderPaint.style = Paint.Style.STROKE
        upLinePaint.color = ContextCompat.getColor(context, R.color.color_5EBA89)
        upLinePaint.setStyle(Paint.Style.STROKE)
        upLinePaint.strokeWidth = dpToPx(1.0f)
        downLinePaint.color = ContextCompat.getColor(context, R.color.color_E35461)
        downLinePaint.setStyle(Paint.Style.STROKE)
        downLinePaint.strokeWidth = dpToPx(1.0f)

        wrPaint.color = ContextCompat.getColor(context, R.color.chart_ma5)
        mrPaint.color = ContextCompat.getColor(context, R.color.chart_ma10)
        srPaint.color = ContextCompat.getColor(context, R.color.chart_ma30)
        wsPaint.color = ContextCompat.getColor(context, R.color.color_313150)
        msPaint.color = ContextCompat.getColor(context, R.color.color_5EBA89)
        ssPaint.color = ContextCompat.getColor(context, R.color.color_E35461)
    }

    fun setLabelColor(color: Int) {
        labelPaint.color = color
    }

    /**
     * True selects the blue gradient fill and a 1dp close line. False selects a white gradient and
     * a 2dp line. updateLineMode always clears it, and setCompactMode sets or clears it depending
     * on scaleFactor.
     */
    var isDefaultStyle = true
    fun setValueColor(color: Int) {
        valuePaint.color = color
    }

    /**
     * Stored by updateLineMode. Its only use is the exact comparison with 0.2f in setCompactMode.
     */
    private var scaleFactor = 1.0f

    /**
     * The same view as chartView. setCompactMode sends candle-width changes to it.
     */
    private var mainChartView: KLineChartView = kLineChartView

    /**
     * Switches line mode, always drops the default style, and records the scale that a later
     * setCompactMode checks.
     */
    fun updateLineMode(lineMode: Boolean, scaleFactor: Float) {
        this.isLineMode = lineMode
        this.isDefaultStyle = false
        this.scaleFactor = scaleFactor
    }

    /**
     * The four MA paints take the given size, while the six MIKE paints are pinned to 8dp whatever
     * the argument.
     */
    fun setTextSize(textSize: Float) {
        ma30Paint.textSize = textSize
        ma10Paint.textSize = textSize
        ma20Paint.textSize = textSize
        ma5Paint.textSize = textSize
        wsPaint.textSize = dpToPx(8f)
        msPaint.textSize = dpToPx(8f)
        ssPaint.textSize = dpToPx(8f)
        srPaint.textSize = dpToPx(8f)
        mrPaint.textSize = dpToPx(8f)
        wrPaint.textSize = dpToPx(8f)
    }

    /**
     * Casts the item to QuoteData, so any other item type throws ClassCastException.
     */
    override fun getMaxValue(point: Any): Float {
        return calcHighValue(point as QuoteData)
    }


    /**
     * Gives the upper bound of one item for pane scaling. In line mode with bandVisible false,
     * only close and previous close count: close 10.2 and prevClose 10.5 give 10.5. Otherwise BOLL
     * takes the larger of high and the upper band, MIKE takes SR, and every other status takes the
     * larger of high and ma30. A zero band value falls back to high.
     */
    fun calcHighValue(point: QuoteData): Float {
        if (isLineMode) {
            return if (!bandVisible) {
                max(floatOrZero(point.close()), floatOrZero(point.prevClose()))
            } else {
                if (status == MainKlineViewStatus.BOLL) {
                    val f = point.bollUpper()
                    if (f == Float.NaN) {
                        floatOrZero(if (point.bollUpper() == 0f) point.high() else point.bollUpper())
                    } else if (f == 0f) {
                        floatOrZero(point.high())
                    } else {
                        // Example: high 105 with upper band 108 gives 108, so the band line fits
                        // inside the pane.
                        max(floatOrZero(point.high()), floatOrZero(point.bollUpper()))
                    }
                } else if (status == MainKlineViewStatus.MIKE) {
                    val f = point.sr()
                    if (f == Float.NaN) {
                        floatOrZero(if (point.sr() == 0f) point.high() else point.mr())
                    } else if (f == 0f) {
                        floatOrZero(point.high())
                    } else {
                        // A nonzero SR is returned as is, without comparison to high.
                        floatOrZero(point.sr())
                    }
                } else {
                    // 默认MA
                    max(floatOrZero(point.high()), floatOrZero(point.ma30()))
                }
            }
        } else {
            // Candle mode ignores bandVisible and applies the same per-status rules as the band
            // branch of line mode.
            return if (status == MainKlineViewStatus.BOLL) {
                val f = point.bollUpper()
                if (f == Float.NaN) {
                    floatOrZero(if (point.bollUpper() == 0f) point.high() else point.bollUpper())
                } else if (f == 0f) {
                    floatOrZero(point.high())
                } else {
                    max(floatOrZero(point.high()), floatOrZero(point.bollUpper()))
                }
            } else if (status == MainKlineViewStatus.MIKE){
                val f = point.sr()
                if (f == Float.NaN) {
                    floatOrZero(if (point.sr() == 0f) point.high() else point.mr())
                } else if (f == 0f) {
                    floatOrZero(point.high())
                } else {
                    floatOrZero(point.sr())
                }
            } else {
                // 默认MA
                max(floatOrZero(point.high()), floatOrZero(point.ma30()))
            }
        }
    }

    /**
     * Casts the item to QuoteData in the same way as getMaxValue.
     */
    override fun getMinValue(point: Any): Float {
        return calcLowValue(point as QuoteData)
    }

    /**
     * Mirrors calcHighValue for the lower bound. In line mode without band, it takes the minimum
     * of close and previous close. Otherwise BOLL uses the lower band, MIKE uses SS, and other
     * statuses use the minimum of ma30 and low. A zero indicator falls back to low. Line-mode BOLL
     * returns the lower band alone, while candle-mode BOLL compares it with low.
     */
    fun calcLowValue(point: QuoteData): Float {
        if (isLineMode) {
            return if (!bandVisible) {
                min(floatOrZero(point.close()), floatOrZero(point.prevClose()))
            } else {
                if (status == MainKlineViewStatus.BOLL) {
                    floatOrZero(if (point.bollLower() == 0f) point.low() else point.bollLower())
                } else if (status == MainKlineViewStatus.MIKE) {
                    floatOrZero(if (point.ss() == 0f) point.low() else point.ss())
                } else {
                    //默认MA
                    if (floatOrZero(point.ma30()) == 0f) {
                        floatOrZero(point.low())
                    } else {
                        min(floatOrZero(point.ma30()), floatOrZero(point.low()))
                    }
                }
            }
        } else {
            return if (status == MainKlineViewStatus.BOLL) {
                // Example: low 50 with lower band 52 gives 50, while a lower band of 0 gives low
                // directly.
                floatOrZero(if (point.bollLower() == 0f) point.low() else min(floatOrZero(point.low()), floatOrZero(point.bollLower())))
            } else if (status == MainKlineViewStatus.MIKE) {
                // A nonzero SS is returned as is, without comparison to low.
                floatOrZero(if (point.ss() == 0f) point.low() else point.ss())
            } else {
                //默认MA
                if (floatOrZero(point.ma30()) == 0f) {
                    floatOrZero(point.low())
                } else {
                    min(floatOrZero(point.ma30()), floatOrZero(point.low()))
                }
            }
        }
    }

    /**
     * curPoint must be a non-null QuoteData or the cast throws; prevPoint may be null.
     */
    override fun drawBetween(
        prevPoint: Any?,
        curPoint: Any,
        prevX: Float,
        curX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    ) {
        drawIndicatorLine(
            prevPoint as QuoteData?,
            curPoint as QuoteData,
            prevX,
            curX,
            canvas,
            view,
            position
        )
    }

    /**
     * Draws the segment from the previous item to the current one. Line mode draws the close line,
     * then either the prevClose and close pair or a gradient area under the close line. Candle
     * mode draws the current candle, then the overlay segments for the chosen status. Each overlay
     * segment is skipped when the previous item's value is zero.
     */
    fun drawIndicatorLine(
        prevPoint: QuoteData?,
        curPoint: QuoteData,
        prevX: Float,
        curX: Float,
        canvas: Canvas,
        view: BaseKLineChartView,
        position: Int
    ) {
        if (isLineMode) {
            if (!isDefaultStyle) {
                // The width is chosen on every call, so it overrides setStrokeWidths while in line
                // mode.
                linePaint.strokeWidth = dpToPx(2f)
            } else {
                linePaint.strokeWidth = dpToPx(1f)
            }
            // When prevPoint is null, the segment starts at price 0.
            view.drawMainLine(
                canvas,
                linePaint,
                prevX,
                prevPoint?.close() ?: 0f,
                curX,
                floatOrZero(curPoint.close())
            )
            // Reset on each call, so the range rules fall back to the band logic unless this
            // segment finds a previous close.
            bandVisible = true
            // The previous point's prevClose must be non-null. When it is above zero, both series
            // are drawn and bandVisible turns false, so the range uses only close and previous
            // close.
            if (prevPoint != null && prevPoint.prevClose()!! > 0f) {
                bandVisible = false
                view.drawMainLine(
                    canvas,
                    upLinePaint,
                    prevX,
                    prevPoint.prevClose() ?: 0f,
                    curX,
                    floatOrZero(curPoint.prevClose())
                )
                // The close series is drawn after the previous-close series, so it paints on top
                // where they cross.
                view.drawMainLine(
                    canvas,
                    downLinePaint,
                    prevX,
                    prevPoint.close() ?: 0f,
                    curX,
                    floatOrZero(curPoint.close())
                )
            } else {
                // A new LinearGradient is built for each segment. It runs from transparent at 60%
                // of displayHeight up to the solid color at y=0, and CLAMP keeps everything below
                // 60% transparent.
                if (isDefaultStyle) {
                    fillPaint.shader = LinearGradient(
                        0f, view.displayHeight * 0.6f, 0f, 0f,
                        0, getColor2(R.color.color_0077EE),
                        Shader.TileMode.CLAMP
                    )
                } else {
                    fillPaint.shader = LinearGradient(
                        0f, view.displayHeight * 0.6f, 0f, 0f,
                        0, getColor2(R.color.white),
                        Shader.TileMode.CLAMP
                    )
                }
                // Fills under the segment from prevPoint's close, or 0 when it is null, to the
                // current close.
                view.drawMainArea(
                    canvas,
                    fillPaint,
                    prevX,
                    prevPoint?.close() ?: 0f,
                    curX,
                    floatOrZero(curPoint.close())
                )
            }
        } else {
            // The candle is drawn before the overlays so the indicator lines paint over it.
            drawCandle(
                view,
                canvas,
                curX,
                floatOrZero(curPoint.high()),
                floatOrZero(curPoint.low()),
                floatOrZero(curPoint.open()),
                floatOrZero(curPoint.close())
            )
            // The overlay branches dereference prevPoint with !!, so candle mode with MA, BOLL,
            // BBI or MIKE needs a previous point. Only the previous value is checked for zero, not
            // the current one.
            if (status == MainKlineViewStatus.MA) {
                if (prevPoint!!.ma5() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma5Paint,
                        prevX,
                        floatOrZero(prevPoint.ma5()),
                        curX,
                        floatOrZero(curPoint.ma5())
                    )
                }
                if (prevPoint.ma10() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma10Paint,
                        prevX,
                        floatOrZero(prevPoint.ma10()),
                        curX,
                        floatOrZero(curPoint.ma10())
                    )
                }
                if (prevPoint.ma20() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma20Paint,
                        prevX,
                        floatOrZero(prevPoint.ma20()),
                        curX,
                        floatOrZero(curPoint.ma20())
                    )
                }
                if (prevPoint.ma30() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma30Paint,
                        prevX,
                        floatOrZero(prevPoint.ma30()),
                        curX,
                        floatOrZero(curPoint.ma30())
                    )
                }
            } else if (status == MainKlineViewStatus.BOLL) {
                // BOLL reuses the MA paints: ma10 for the upper band, ma5 for the middle band and
                // ma20 for the lower band.
                if (prevPoint!!.bollUpper() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma10Paint,
                        prevX,
                        floatOrZero(prevPoint.bollUpper()),
                        curX,
                        floatOrZero(curPoint.bollUpper())
                    )
                }
                if (prevPoint.bollMid() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma5Paint,
                        prevX,
                        floatOrZero(prevPoint.bollMid()),
                        curX,
                        floatOrZero(curPoint.bollMid())
                    )
                }
                if (prevPoint.bollLower() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma20Paint,
                        prevX,
                        floatOrZero(prevPoint.bollLower()),
                        curX,
                        floatOrZero(curPoint.bollLower())
                    )
                }
            } else if (status == MainKlineViewStatus.BBI) {
                // BBI is a single line drawn with ma10Paint.
                if (prevPoint!!.bbi() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ma10Paint,
                        prevX,
                        floatOrZero(prevPoint.bbi()),
                        curX,
                        floatOrZero(curPoint.bbi())
                    )
                }
            } else if (status == MainKlineViewStatus.MIKE) {
                // MIKE draws six lines, each with its own paint, and skips each one when the
                // previous point's value is zero.
                if (prevPoint!!.sr() != 0f) {
                    view.drawMainLine(
                        canvas,
                        srPaint,
                        prevX,
                        floatOrZero(prevPoint.sr()),
                        curX,
                        floatOrZero(curPoint.sr())
                    )
                }
                if (prevPoint.mr() != 0f) {
                    view.drawMainLine(
                        canvas,
                        mrPaint,
                        prevX,
                        floatOrZero(prevPoint.mr()),
                        curX,
                        floatOrZero(curPoint.mr())
                    )
                }
                if (prevPoint.wr() != 0f) {
                    view.drawMainLine(
                        canvas,
                        wrPaint,
                        prevX,
                        floatOrZero(prevPoint.wr()),
                        curX,
                        floatOrZero(curPoint.wr())
                    )
                }
                if (prevPoint.ms() != 0f) {
                    view.drawMainLine(
                        canvas,
                        msPaint,
                        prevX,
                        floatOrZero(prevPoint.ms()),
                        curX,
                        floatOrZero(curPoint.ms())
                    )
                }
                if (prevPoint.ws() != 0f) {
                    view.drawMainLine(
                        canvas,
                        wsPaint,
                        prevX,
                        floatOrZero(prevPoint.ws()),
                        curX,
                        floatOrZero(curPoint.ws())
                    )
                }
                if (prevPoint.ss() != 0f) {
                    view.drawMainLine(
                        canvas,
                        ssPaint,
                        prevX,
                        floatOrZero(prevPoint.ss()),
                        curX,
                        floatOrZero(curPoint.ss())
                    )
                }
            }
        }
    }

    /**
     * Converts the four prices to screen y with getMainY. The branches treat openY > closeY as a
     * rising candle and openY < closeY as a falling one.
     */
    fun drawCandle(
        view: BaseKLineChartView,
        canvas: Canvas,
        x: Float,
        high: Float,
        low: Float,
        open: Float,
        close: Float
    ) {
        val highY = view.getMainY(high)
        val lowY = view.getMainY(low)
        val openY = view.getMainY(open)
        val closeY = view.getMainY(close)

        // 根据candleWidth和lineWidth计算半宽
        val halfCandle = candleWidth / 2f
        // Example: candleWidth 12 and lineWidth 2 give a body from x-6 to x+6 and a wick from x-1
        // to x+1.
        val halfLine = lineWidth / 2f

        if (openY > closeY) {
            // A solid rising candle is a filled body plus a full-length wick rectangle drawn over
            // it in the same paint.
            if (solidCandle) {
                // 上涨方块
                canvas.drawRect(x - halfCandle, closeY, x + halfCandle, openY, candleUpPaint)
                // 影线
                canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, candleUpPaint)
            } else {
                // 空心蜡烛：使用多条线画矩形边框

                // 1. 绘制上下影线
                candleUpPaint.strokeWidth = lineWidth
                // A hollow rising candle draws its wicks only from high to the body top and from
                // the body bottom to low, so no line crosses the empty body.
                canvas.drawLine(x, highY, x, closeY, candleUpPaint)  // 上影线
                // The side lines below are inset by halfLine, so their stroke stays within the
                // body width.
                canvas.drawLine(x, openY, x, lowY, candleUpPaint)   // 下影线

                // 2. 左右边线
                canvas.drawLine(x - halfCandle + halfLine, openY, x - halfCandle + halfLine, closeY, candleUpPaint)  // 左边线
                canvas.drawLine(x + halfCandle - halfLine, openY, x + halfCandle - halfLine, closeY, candleUpPaint)  // 右边线
                // 3. 在开盘价和收盘价处画横线，宽度为candleWidth
                candleUpPaint.strokeWidth = lineWidth * view.scaleX
                // The horizontal edges span the full candleWidth, with stroke lineWidth times
                // view.scaleX, so they reach past the inset side lines.
                canvas.drawLine(x - halfCandle, openY, x + halfCandle, openY, candleUpPaint)  // 下边线
                canvas.drawLine(x - halfCandle, closeY, x + halfCandle, closeY, candleUpPaint)  // 上边线
            }
        } else if (openY < closeY) {
            // 下跌方块
            canvas.drawRect(x - halfCandle, openY, x + halfCandle, closeY, candleDownPaint)
            // 影线
            canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, candleDownPaint)
        } else {
            // 平盘蜡烛
            canvas.drawRect(x - halfCandle, openY, x + halfCandle, closeY + 1, candleUpPaint)
            // This is the wick of the flat candle. Its body above is one pixel tall because open
            // and close map to the same y, and both parts use the up paint.
            canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, candleUpPaint)
        }
    }

    /**
     * Returns the tight text-bounds width in valuePaint plus 5 pixels. drawInfoBox uses it to
     * shift the box when the box moves to the right side.
     */
    fun measureLabelWidth(sampleText: String): Int {
        val bounds = Rect()
        valuePaint.getTextBounds(sampleText, 0, sampleText.length, bounds)
        return bounds.width()+5
    }

    /**
     * Draws the legend for the item at currentPosition on one baseline 5 pixels above startY, then
     * the info box when showInfoBox is set. In candle mode, each entry moves the x position by its
     * measured width so that the entries follow one another.
     */
    override fun drawLabels(
        canvas: Canvas,
        view: BaseKLineChartView,
        currentPosition: Int,
        startX: Float,
        startY: Float
    ) {
        // The cast allows null, but every status branch below dereferences curPoint with !!.
        val curPoint = view.getItemAt(currentPosition) as QuoteData?

        if (isLineMode) {
            // Line mode shows a single entry: MA60 for MA, or the BOLL middle band for BOLL.
            if (status == MainKlineViewStatus.MA) {
                if (curPoint!!.ma60() != 0f) {
                    canvas.drawText(
                        "MA60:${view.formatValue(floatOrZero(curPoint.ma60()))}     ",
                        startX + dpToPx(5f),
                        startY - 5,
                        ma10Paint
                    )
                }
            } else if (status == MainKlineViewStatus.BOLL) {
                // This entry is placed 5dp from the canvas origin, not from startX.
                if (curPoint!!.bollMid() != 0f) {
                    canvas.drawText(
                        "BOLL:${view.formatValue(floatOrZero(curPoint.bollMid()))}     ",
                        dpToPx(5f),
                        startY - 5,
                        ma10Paint
                    )
                }
            }

        } else {
            if (status == MainKlineViewStatus.MA) {
                var legendX = startX
                if (curPoint!!.ma5() != 0f) {
                    val ma5Text =
                        "MA5:${view.formatValue(floatOrZero(curPoint.ma5()))}     "
                    canvas.drawText(ma5Text, legendX + dpToPx(5f), startY - 5, ma5Paint)
                    // Only MA5 gets the 5dp indent. If ma5Text measures 80px, MA10 starts at
                    // startX + 80.
                    legendX += ma5Paint.measureText(ma5Text)
                }
                if (curPoint.ma10() != 0f) {
                    val ma10Text =
                        "MA10:${view.formatValue(floatOrZero(curPoint.ma10()))}     "
                    canvas.drawText(ma10Text, legendX, startY - 5, ma10Paint)
                    legendX += ma10Paint.measureText(ma10Text)
                }
                if (curPoint.ma20() != 0f) {
                    val ma20Text =
                        "MA20:${view.formatValue(floatOrZero(curPoint.ma20()))}     "
                    canvas.drawText(ma20Text, legendX, startY - 5, ma20Paint)
                    legendX += ma20Paint.measureText(ma20Text)
                }
                // MA30 is the last entry, so it has no trailing spaces and is not measured.
                if (curPoint.ma30() != 0f) {
                    val ma30Text =
                        "MA30:${view.formatValue(floatOrZero(curPoint.ma30()))}"
                    canvas.drawText(ma30Text, legendX, startY - 5, ma30Paint)
                }

            } else if (status == MainKlineViewStatus.BOLL) {
                // All three BOLL values are printed when the middle band is nonzero. The upper and
                // lower bands are not checked separately.
                if (curPoint!!.bollMid() != 0f) {
                    var legendX = startX
                    val ma5Text =
                        "(20,2) MID:${view.formatValue(floatOrZero(curPoint.bollMid()))}     "
                    canvas.drawText(ma5Text, legendX + dpToPx(5f), startY - 5, ma5Paint)
                    legendX += ma5Paint.measureText(ma5Text)
                    val ma10Text =
                        "UPPER:${view.formatValue(floatOrZero(curPoint.bollUpper()))}     "
                    canvas.drawText(ma10Text, legendX, startY - 5, ma10Paint)
                    legendX += ma10Paint.measureText(ma10Text)
                    val ma20Text =
                        "LOWER:${view.formatValue(floatOrZero(curPoint.bollLower()))}"
                    canvas.drawText(ma20Text, legendX, startY - 5, ma20Paint)
                }

            } else if (status == MainKlineViewStatus.BBI) {
                if (curPoint!!.bbi() != 0f) {
                    canvas.drawText(
                        "BBI:${view.formatValue(floatOrZero(curPoint.bbi()))}     ",
                        startX + dpToPx(5f),
                        startY - 5,
                        ma10Paint
                    )
                }

            } else if (status == MainKlineViewStatus.MIKE) {
                // The MIKE legend appears only when MR is nonzero, and it prints all six values
                // starting 5dp past startX.
                if (curPoint!!.mr() != 0f) {
                    var mikeStartX = startX + dpToPx(5f)
                    // WR指标
                    val wrText = "WR:${view.formatValue(floatOrZero(curPoint.wr()))}   "
                    canvas.drawText(wrText, mikeStartX, startY - 5, wrPaint)
                    // Each MIKE step measures with the next entry's paint. All six paints share
                    // the 8dp size set by setTextSize, so the widths come out the same as with the
                    // paint that drew the text.
                    mikeStartX += mrPaint.measureText(wrText)
                    // MR指标
                    val mrText = "MR:${view.formatValue(floatOrZero(curPoint.mr()))}  "
                    canvas.drawText(mrText, mikeStartX, startY - 5, mrPaint)
                    mikeStartX += srPaint.measureText(mrText)
                    // SR指标
                    val srText = "SR:${view.formatValue(floatOrZero(curPoint.sr()))}  "
                    canvas.drawText(srText, mikeStartX, startY - 5, srPaint)
                    mikeStartX += wsPaint.measureText(srText)
                    // ws指标
                    val wsText = "WS:${view.formatValue(floatOrZero(curPoint.ws()))}  "
                    canvas.drawText(wsText, mikeStartX, startY - 5, wsPaint)
                    mikeStartX += msPaint.measureText(wsText)
                    // ms指标
                    val msText = "MS:${view.formatValue(floatOrZero(curPoint.ms()))}  "
                    canvas.drawText(msText, mikeStartX, startY - 5, msPaint)
                    mikeStartX += ssPaint.measureText(msText)
                    // ss指标
                    val ssText = "SS:${view.formatValue(floatOrZero(curPoint.ss()))}  "
                    canvas.drawText(ssText, mikeStartX, startY - 5, ssPaint)
                }

            }
        }
        // The info box is drawn after the legend, so it covers the legend where they overlap.
        if (view.showInfoBox) {
            drawInfoBox(view, canvas)
        }
    }

    /**
     * Draws a rounded box with five label/value rows for view.selectedIndex. Its width is 135dp,
     * and its height is eight 5dp gaps plus five text heights. Example with 5dp = 10px and a text
     * height of 30px: the height is 80 + 150 = 230, and the rectangle adds 10px more at the
     * bottom.
     */
    private fun drawInfoBox(  view: BaseKLineChartView, canvas: Canvas){
        val textHeight = labelPaint.fontMetrics.let { it.descent - it.ascent }
        val position = view.selectedIndex
        var infoBoxWidth = dpToPx(125f) + dpToPx(5f) * 2
        var infoBoxHeight = 8 * dpToPx(5f) + 5 * textHeight
        var infoBoxX = dpToPx(10f)
        // The box starts 10dp below the view's top padding.
        var infoBoxY = view.topPadding + dpToPx(10f)

        // The selected index must hold a QuoteData, or the cast throws.
        val curPoint = view.getItemAt(position) as QuoteData
        // The insertion order of linkedMapOf fixes the row order: time, high, low, open, close.
        // timestamp() is dereferenced with !!, and prices are formatted from their toString with
        // the chart's pricePrecision.
        val labelMap = linkedMapOf(
            AppSettings.timeLabel to createDateFormatter().format(curPoint.timestamp()!!),
            AppSettings.highLabel to DecimalUtils.formatDecimal(curPoint.high().toString(),chartView.pricePrecision),
            AppSettings.lowLabel to DecimalUtils.formatDecimal(curPoint.low().toString(),chartView.pricePrecision),
            AppSettings.openLabel to DecimalUtils.formatDecimal(curPoint.open().toString(),chartView.pricePrecision),
            AppSettings.closeLabel to DecimalUtils.formatDecimal(curPoint.close().toString(),chartView.pricePrecision),
        )
        val curClose = floatOrZero(curPoint.close())
        val curOpen = floatOrZero(curPoint.open())
        // Only the formatted open price is measured, plus 1.5dp. This value becomes the extra
        // shift when the box moves right.
        val valueWidth = measureLabelWidth(DecimalUtils.formatDecimal(curPoint.open().toString(),chartView.pricePrecision)) + dpToPx(1.5f)
        // This is true when the selected item's screen x lies in the right half of the chart, and
        // the box then stays at the left edge. Otherwise it moves right: chartWidth 1000, width
        // 270, margin 20 and valueWidth 100 give x = 610.
        val isSelectedPositionOnLeft = view.toScreenX(view.getXByIndex(position)) > view.chartWidth / 2
        if (!isSelectedPositionOnLeft) { // 靠右显示
            infoBoxX =  view.chartWidth - infoBoxWidth - infoBoxX  - valueWidth
        }
        // 绘制信息盒子背景
        val infoBoxRect = RectF(infoBoxX, infoBoxY, infoBoxX + infoBoxWidth, infoBoxHeight + infoBoxY + dpToPx(5f))
        // The background is filled before the border stroke is drawn, so the border stays visible
        // on top.
        canvas.drawRoundRect(infoBoxRect, dpToPx(5f), dpToPx(5f), backgroundPaint)
        // 绘制边框
        canvas.drawRoundRect(infoBoxRect, dpToPx(5f), dpToPx(5f), borderPaint)
        // 绘制所有标签
        var infoStartY = infoBoxY + dpToPx(5f) * 2 + (textHeight - labelPaint.fontMetrics.bottom - labelPaint.fontMetrics.top) / 2
        // 设置对齐方式
        valuePaint.textAlign = Paint.Align.RIGHT
        // Values are right-aligned 5dp inside the right edge of the box. The first baseline sits
        // two 5dp gaps below the top, adjusted by the font metrics.
        val valueX = infoBoxWidth - dpToPx(5f) + infoBoxX
        val textColor = valuePaint.color
        labelMap.forEach { (label, value) ->
            canvas.drawText(label, infoBoxX + dpToPx(5f), infoStartY, labelPaint)
            canvas.drawText(value, valueX, infoStartY, valuePaint)
            // Each row moves down by one text height plus 5dp, which matches the gaps counted in
            // the height formula.
            infoStartY += textHeight + dpToPx(5f)
        }
    }

    //指标配色区
    fun setCandleColors(upColor: Int, downColor: Int) {
        // These are the only candle colors. The paints keep Paint's default FILL style, so
        // drawRect fills the bodies.
        candleUpPaint.color = upColor
        candleDownPaint.color = downColor
    }

    /**
     * The label and value paints share one size, which sets textHeight and so the info box height.
     */
    fun setInfoTextSize(infoTextSize: Float) {
        labelPaint.textSize = infoTextSize
        valuePaint.textSize = infoTextSize
    }

    /**
     * Sets the stroke for the MA, MIKE, line and border paints. Line mode later overrides
     * linePaint on each segment, and the candle and up/down paints are not touched.
     */
    fun setStrokeWidths(strokeWidth: Float) {
        ma30Paint.strokeWidth = strokeWidth
        ma10Paint.strokeWidth = strokeWidth
        ma20Paint.strokeWidth = strokeWidth
        ma5Paint.strokeWidth = strokeWidth
        linePaint.strokeWidth = strokeWidth
        borderPaint.strokeWidth = strokeWidth
        wsPaint.strokeWidth = strokeWidth
        msPaint.strokeWidth = strokeWidth
        ssPaint.strokeWidth = strokeWidth
        srPaint.strokeWidth = strokeWidth
        mrPaint.strokeWidth = strokeWidth
        wrPaint.strokeWidth = strokeWidth
    }
    /**
     * When scaleFactor is exactly 0.2 and the request is non-compact, this forces line mode with
     * the non-default style and leaves the candle width alone. Otherwise it restores the default
     * style and makes line mode follow isCompact. The candle width changes only when the mode
     * actually flips: 7dp for compact, 6dp otherwise. For example, isLineMode false with isCompact
     * true gives line mode and 7dp.
     */
    fun setCompactMode(isCompact: Boolean) {
        if (scaleFactor == 0.2f && !isCompact) {
            isLineMode = true
            isDefaultStyle = false
        } else {
            isDefaultStyle = true
            if (isLineMode != isCompact) {
                isLineMode = isCompact
                if (isCompact) {
                    mainChartView.setCandleWidth(dpToPx(7f))
                } else {
                    mainChartView.setCandleWidth(dpToPx(6f))
                }
            }
        }
    }

    /**
     * Sets the fill color of the info box.
     */
    fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
    }

    /**
     * Returns a new formatter on each call, and drawInfoBox calls it on every draw.
     */
    fun createDateFormatter(): IDateTimeFormatter {
        return DefaultDateTimeFormatter()
    }
    fun setMa30Color(color: Int) {
        ma30Paint.color = color
    }

    fun setMa5Color(color: Int) {
        ma5Paint.color = color
    }

    /**
     * This color also shows for the BOLL upper band, for BBI, and for the line-mode legend
     * entries.
     */
    fun setMa10Color(color: Int) {
        ma10Paint.color = color
    }

    /**
     * This color also shows for the BOLL lower band.
     */
    fun setMa20Color(color: Int) {
        ma20Paint.color = color
    }
}
