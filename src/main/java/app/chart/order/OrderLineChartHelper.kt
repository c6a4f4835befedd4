/*
 * Draws one smoothed line from a list of candles for a single order, with icon markers where the
 * order opened and where it closed or, for a still-open order, at the current price.
 * bindOrderChart stores the candles and the order, turns off the legend, axes, touch and zoom on
 * the chart, and then calls buildChart. buildChart walks the candles once, using each candle's
 * index as x and its close price as y, and puts icon entries carrying formatted price strings at
 * the open, close and now points. The two fields are the state shared by both methods, so
 * buildChart relies on bindOrderChart having run first.
 */
package app.chart.order

import androidx.core.content.ContextCompat
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineDataSet
import com.dorvoFen.R
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.belrovio.customview.charting.data.LineData
import app.text.UiUtils
import app.util.ActivityStack
import app.util.AppLogger
import app.util.DecimalMath

/**
 * 订单走势线图：用K线收盘价绘制折线，并标记开仓、平仓和当前价格点。
 */
class OrderLineChartHelper {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up on the
     * next buildChart call. Because it is lateinit, reading it before bindOrderChart has assigned
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var chartListData: ArrayList<KlineDataBean>
    /**
     * Its open and close times pick the marker candles. It stays null until bindOrderChart runs,
     * and while it is null buildChart adds no entries at all.
     */
    private var orderInfo: OrderInfo? = null

    companion object {
        /**
         * Plain factory that returns a new helper on each call, so charts built from separate
         * calls share no stored candles or order.
         */
        fun create(): OrderLineChartHelper {
            return OrderLineChartHelper()
        }
    }

    /**
     * The steps run in a fixed order: store the data, style the chart, then build. buildChart
     * reads both fields that are set here.
     */
    fun bindOrderChart(
        chartView: LineChart,
        list: ArrayList<KlineDataBean>?,
        orderData: OrderInfo
    ) {
        // A null or empty list returns before anything is stored or styled. The chart and any data
        // this helper stored earlier stay as they were.
        if (list.isNullOrEmpty()) return
        chartListData = list
        this.orderInfo = orderData
        chartView.setBackgroundColor(getColor2(R.color.color_F5F7FA)) // 设置图表的背景颜色
        chartView.setNoDataText(UiUtils.translate("data_null"))
        chartView.setNoDataTextColor(getColor2(R.color.color_1D2029))
        chartView.getLegend().setEnabled(false)
        chartView.getDescription().setText("")
        chartView.setDoubleTapToZoomEnabled(false)
        chartView.setScaleEnabled(false)
        chartView.setPinchZoom(false)
        chartView.setTouchEnabled(false)  // 禁止点击
        // Twice the candle count keeps this cap above the number of entries buildChart can make,
        // which is at most one per candle plus one extra marker. For 30 candles the cap is 60,
        // against at most 31 entries.
        chartView.setMaxVisibleValueCount(chartListData.size * 2)
        // With the X axis and both Y axes disabled, only the line and its markers are drawn.
        chartView.getXAxis().setEnabled(false)
        chartView.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false)
        chartView.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false)

        buildChart(chartView)
    }

    /**
     * Builds the dataset from chartListData and orderInfo. A closeTime above zero marks a closed
     * order, which gets an open marker and a close marker. Otherwise the order is treated as open
     * and gets an open marker plus a now marker at the end. Markers are entries with a drawable
     * and a two-item list of formatted prices. Plain points have no drawable and carry the data 0.
     */
    fun buildChart(chart: LineChart) {
        // An empty list reaches this check only if the caller emptied the list it passed in,
        // because bindOrderChart refuses empty input.
        if (chartListData.isNotEmpty()) {
            val entriesList: ArrayList<Entry> = ArrayList()
            // Decimal places for the price labels: the symbol's digits, or 5 when the order has no
            // symbol info or no digits value.
            var extraLimitDigits: Int = orderInfo?.symbolInfo?.digits ?: 5
            orderInfo?.let {
                //下方，绘制订单信息
                val limit = chartListData.size
                // closeTime and openTime are read with !!, so an order missing either one throws
                // NullPointerException here or in the loops. A closeTime of 0 or below selects the
                // open-order branch instead.
                if (it.closeTime!! > 0) {//已平仓
                    // These two flags keep each marker to at most one entry, even though several
                    // candles can pass its time test.
                    var orderOpended = false
                    var orderClosed = false
                    chartListData.forEachIndexed { index, dataBean ->
                        if (dataBean.ctm >= it.openTime!! && !orderOpended) {
                            // The first candle whose time reaches openTime becomes the open
                            // marker, and the flag sends later candles past this branch. Example
                            // with candle times 10, 20, 30, 40, 50, openTime 20 and closeTime 40:
                            // the entries land at x0 (plain), x1 (open icon), x2 (plain) and x4
                            // (close icon at candle 3's close), and candle 4 adds nothing.
                            orderOpended = true
                            AppLogger.getLogger("Dynamic").log("添加开仓icon")
                            // Buy orders get the open icon and all other types get the sell
                            // variant. The data list holds the formatted open and close prices.
                            entriesList.add(
                                Entry(
                                    index.toFloat(),
                                    dataBean.close?.toFloat() ?: 0.toFloat(),
                                    if (CreateOrderCheckUtils.isBuyType(
                                            it.cmdType ?: 0
                                        )
                                    )
                                        ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_open
                                        )
                                    else ContextCompat.getDrawable(
                                        ActivityStack.getInstance().topActivity,
                                        R.drawable.ic_dynamic_linechart_order_open_sell
                                    )
                                    ,
                                    arrayListOf(
                                        DecimalMath.formatDecimal(it.openPrice,extraLimitDigits),
                                        DecimalMath.formatDecimal(it.closePrice,extraLimitDigits)
                                    )
                                )
                            )
                            // If the open candle is also the last one, no later candle can reach
                            // the close branch. The close marker is therefore added here, one x
                            // step past the last candle and at that candle's close price.
                            if (index == chartListData.size - 1 && !orderClosed) {//最后一个节点，需要添加平仓
                                orderClosed = true
                                AppLogger.getLogger("Dynamic").log("添加平仓icon")
                                entriesList.add(
                                    Entry(
                                        (index + 1).toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_close
                                        ),
                                        arrayListOf(
                                            DecimalMath.formatDecimal(it.openPrice,extraLimitDigits),
                                            DecimalMath.formatDecimal(it.closePrice,extraLimitDigits)
                                        )
                                    )
                                )
                            }
                        } else if (dataBean.ctm >= (it.closeTime ?: 0L)) {
                            // Once the close marker exists, every later candle falls into this
                            // branch and is dropped, so the line ends at the close point. The
                            // close marker sits at index + 1, which leaves x = index with no
                            // point.
                            if (!orderClosed) {
                                orderClosed = true
                                AppLogger.getLogger("Dynamic").log("添加平仓icon")
                                entriesList.add(
                                    Entry(
                                        (index + 1).toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_close
                                        ),
                                        arrayListOf(
                                            DecimalMath.formatDecimal(it.openPrice,extraLimitDigits),
                                            DecimalMath.formatDecimal(it.closePrice,extraLimitDigits)
                                        )
                                    )
                                )
                            }
                        } else {
                            // Candles before the opening, and between opening and closing, become
                            // plain points. The exception is the last candle, which needs marker
                            // handling.
                            if (index != limit - 1) {
                                entriesList.add(
                                    Entry(
                                        index.toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        null,
                                        0
                                    )
                                )//平仓前
                            } else {
                                // When openTime is later than every candle, the open marker goes
                                // on the last candle instead of being left out.
                                if (!orderOpended) {
                                    AppLogger.getLogger("Dynamic").log("添加第二次开仓icon")
                                    orderOpended = true
                                    entriesList.add(Entry(
                                        index.toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        if (CreateOrderCheckUtils.isBuyType(it.cmdType ?: 0))
                                            ContextCompat.getDrawable(
                                                ActivityStack.getInstance().topActivity,
                                                R.drawable.ic_dynamic_linechart_order_open
                                            ) else ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_open_sell
                                        ), arrayListOf(DecimalMath.formatDecimal(it.openPrice,extraLimitDigits), DecimalMath.formatDecimal(it.closePrice,extraLimitDigits))
                                    ))
                                } else {
                                    // The order already opened earlier, so the last candle is an
                                    // ordinary point, followed by the close marker below.
                                    entriesList.add(Entry(
                                        index.toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        null,
                                        0
                                    ))
                                }

                                // When closeTime is later than every candle, the close marker is
                                // forced in at index + 1. Across all branches, a closed order
                                // therefore always ends with exactly one close marker.
                                if (!orderClosed) {//有账单时，最后一根K线处理平仓标记点
                                    AppLogger.getLogger("Dynamic").log("添加平仓icon")
                                    orderClosed = true
                                    entriesList.add(Entry((index + 1).toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_close
                                        ), arrayListOf(
                                            DecimalMath.formatDecimal(it.openPrice,extraLimitDigits),
                                            DecimalMath.formatDecimal(it.closePrice,extraLimitDigits)
                                        )
                                    ))
                                }
                            }
                        }
                    }
                } else {
                    // Open-order branch: there is no close point, and a now marker ends the line
                    // instead.
                    var orderOpened = false
                    chartListData.forEachIndexed { index, dataBean ->
                        if (dataBean.ctm >= it.openTime!! && !orderOpened) {
                            orderOpened = true
                            AppLogger.getLogger("Dynamic").log("添加开仓icon")
                            entriesList.add(
                                Entry(
                                    index.toFloat(),
                                    dataBean.close?.toFloat() ?: 0.toFloat(),
                                    if (CreateOrderCheckUtils.isBuyType(
                                            it.cmdType ?: 0
                                        )
                                    ) ContextCompat.getDrawable(
                                        ActivityStack.getInstance().topActivity,
                                        R.drawable.ic_dynamic_linechart_order_open
                                    ) else ContextCompat.getDrawable(
                                        ActivityStack.getInstance().topActivity,
                                        R.drawable.ic_dynamic_linechart_order_open_sell
                                    ),
                                    arrayListOf(
                                        DecimalMath.formatDecimal(
                                            it.openPrice,
                                            extraLimitDigits
                                        ), DecimalMath.formatDecimal(it.closePrice, extraLimitDigits)
                                    )
                                )
                            )
                            // When the open candle is the last one, the now marker goes one step
                            // past it. Its y is the symbol's bidPrice when that string is
                            // non-empty, or else the candle's close, and a non-numeric bidPrice
                            // makes toFloat throw NumberFormatException. Its data pairs the open
                            // price with the candle's close, not with bidPrice.
                            if (index == chartListData.size - 1) {
                                entriesList.add(Entry(
                                    (index + 1).toFloat(),
                                    (if (!it.symbolInfo?.bidPrice.isNullOrEmpty()) it.symbolInfo?.bidPrice?.toFloat() else dataBean.close?.toFloat()) ?: 0.toFloat(),
                                    ContextCompat.getDrawable(
                                        ActivityStack.getInstance().topActivity,
                                        R.drawable.ic_dynamic_linechart_order_now
                                    ), arrayListOf(DecimalMath.formatDecimal(it.openPrice,extraLimitDigits), DecimalMath.formatDecimal(dataBean.close,extraLimitDigits))))
                            }
                        } else {
                            // Every candle except the last becomes a plain point, both before and
                            // after the open candle. So, unlike in the closed branch, the line
                            // runs all the way to the end.
                            if (index != limit - 1) {
                                entriesList.add(
                                    Entry(
                                        index.toFloat(),
                                        dataBean.close?.toFloat() ?: 0.toFloat(),
                                        null,
                                        0
                                    )
                                )//普通走势点
                            } else {//绘制当前icon
                                AppLogger.getLogger("Dynamic").log("添加当前icon")
                                if (orderOpened) {
                                    // index + 1.toFloat() adds an Int to a Float and gives the
                                    // same value as (index + 1).toFloat(). For index 9, the now
                                    // marker sits at x = 10.
                                    entriesList.add(Entry(
                                        index + 1.toFloat(),
                                        (if (!it.symbolInfo?.bidPrice.isNullOrEmpty()) it.symbolInfo?.bidPrice?.toFloat() else dataBean.close?.toFloat()) ?: 0.toFloat(),
                                        ContextCompat.getDrawable(
                                            ActivityStack.getInstance().topActivity,
                                            R.drawable.ic_dynamic_linechart_order_now
                                        ), arrayListOf(DecimalMath.formatDecimal(
                                            it.openPrice,
                                            extraLimitDigits
                                        ), DecimalMath.formatDecimal(dataBean.close, extraLimitDigits))))
                                } else {
                                    // When openTime is later than every candle, the last candle
                                    // takes the open marker and the now marker follows at the next
                                    // x, the same as in the opened case.
                                    orderOpened = true
                                    entriesList.add(
                                        Entry(
                                            index.toFloat(),
                                            dataBean.close?.toFloat() ?: 0.toFloat(),
                                            if (CreateOrderCheckUtils.isBuyType(it.cmdType ?: 0))
                                                ContextCompat.getDrawable(
                                                    ActivityStack.getInstance().topActivity,
                                                    R.drawable.ic_dynamic_linechart_order_open
                                                ) else ContextCompat.getDrawable(
                                                ActivityStack.getInstance().topActivity,
                                                R.drawable.ic_dynamic_linechart_order_open_sell
                                            )
                                            ,
                                            arrayListOf(DecimalMath.formatDecimal(it.openPrice,extraLimitDigits), DecimalMath.formatDecimal(it.closePrice,extraLimitDigits))
                                        )
                                    )
                                    entriesList.add(
                                        Entry(
                                            index + 1.toFloat(),
                                            (if (!it.symbolInfo?.bidPrice.isNullOrEmpty()) it.symbolInfo?.bidPrice?.toFloat() else dataBean.close?.toFloat()) ?: 0.toFloat(),
                                            ContextCompat.getDrawable(
                                                ActivityStack.getInstance().topActivity,
                                                R.drawable.ic_dynamic_linechart_order_now
                                            ), arrayListOf(DecimalMath.formatDecimal(it.openPrice,extraLimitDigits), DecimalMath.formatDecimal(dataBean.close,extraLimitDigits))
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // All entries go into a single dataset with an empty label, which fits the legend that
            // bindOrderChart switches off.
            val set = LineDataSet(entriesList, "")
            set.setColor(getColor2(R.color.color_0156FC))//折线颜色
            set.setDrawValues(true)//是否显示绘制文本
            set.setDrawCircles(false)//折线节点是否具有小圆圈
            set.setCircleColor(getColor2(R.color.color_0156FC))  // 折线节点的小圆圈的颜色
            set.setCircleRadius(10f)  // 折线节点小圆圈的 半径
            set.setLineWidth(1.5f)
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER)//设置折线的类型
            set.setCubicIntensity(0.2f) // 设置线条的平滑度

            set.setDrawCircleHole(false)//折线节点小圆圈是否绘制圆孔
            set.setDrawFilled(false)//节点以下的区域是否要填充
            set.setHighlightEnabled(true)

            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(set) // add the datasets
            val lineData = LineData(dataSets)
            chart.setData(lineData)
            // The chart is told its data changed before invalidate asks for a redraw, so the
            // redraw uses the new dataset.
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            // This fallback only sets the empty-state text and colour, replacing the colour from
            // bindOrderChart. Data already on the chart is not cleared here.
            chart.setNoDataText(UiUtils.translate("data_null"))
            chart.setNoDataTextColor(getColor2(R.color.color_00BD85))
        }
    }
}
