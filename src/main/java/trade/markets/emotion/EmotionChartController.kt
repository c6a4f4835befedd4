/*
 * Draws a history series of TimeData as one smoothed line chart, choosing the hourly list or a
 * slice of the daily list from the days value. showLineChart stores the chosen list in
 * chartListData, styles the chart and its axes, attaches the marker and a selection listener, and
 * then passes the list to setChartData. The x-axis label formatter and the selection listener both
 * read chartListData later by point index, so they always see the list from the latest
 * showLineChart call. The marker view is created once per controller and reused, and release drops
 * it so the next call builds a new one.
 */
package trade.markets.emotion

import android.content.Context
import com.belrovio.base.ext.getColor
import com.belrovio.customview.charting.charts.BarChart
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.AxisBase
import com.belrovio.customview.charting.components.XAxis
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.BarEntry
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineData
import com.belrovio.customview.charting.data.LineDataSet
import com.belrovio.customview.charting.highlight.Highlight
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener
import com.dorvoFen.R
import com.selraren.business.bean.NewsHistoryData
import com.selraren.business.bean.TimeData
import app.text.translate
import app.quote.TradeTimeUtils as TimeFormatter
import trade.markets.markets.weight.EmotionMarkerView

/**
 * Controller for the emotion line chart.
 */
class EmotionChartController {


    /**
     * Must be set by showLineChart before formatXLabel or the selection listener runs; each
     * entry's x value is an index into this list.
     */
    private lateinit var chartListData: List<TimeData>

    /**
     * Built on the first showLineChart call and kept for later calls; release sets it back to
     * null.
     */
    private var markerView: EmotionMarkerView? = null

    private var barChart: BarChart? = null


    companion object {
        /**
         * Returns a new controller that has no list or marker yet.
         */
        fun create(): EmotionChartController {
            return EmotionChartController()
        }
    }

    /**
     * Shows the history data in the line chart
     *
     * @param lineChart the line chart
     * @param data      the data
     * @param days      24 for the hourly list, 7, 30 or 90 for the daily list
     */
    fun showLineChart(ctx: Context, lineChart: LineChart, data: NewsHistoryData, days: Int) {
        // The marker keeps the context from its first creation but is re-attached to whichever
        // chart is passed in each call.
        if (markerView == null) {
            markerView = EmotionMarkerView(ctx, trade.markets.markets.R.layout.view_emotion_line_chart_marker)
        }
        markerView?.setChartView(lineChart)
        // 24 takes the whole hourly list, 7 and 30 take the first 7 or 30 daily entries, and 90
        // takes the whole daily list; take returns fewer entries when the list is shorter, so days
        // 30 with 20 daily entries stores all 20. Any other days value leaves chartListData as it
        // was.
        when (days) {
            24 -> {
                chartListData = data.hourlyList
            }
            7 -> {
                chartListData = data.dailyList.take(7)
            }
            30 -> {
                chartListData = data.dailyList.take(30)
            }
            90 -> {
                chartListData = data.dailyList
            }
        }
        lineChart.setBackgroundColor(R.color.white.getColor())
        lineChart.setNoDataText(translate("data_null"))
        lineChart.setNoDataTextColor(R.color.color_F5F7FA.getColor())
        lineChart.legend.setEnabled(false)// 不显示图例
        lineChart.description.setText("")// 不显示描述
        lineChart.setDoubleTapToZoomEnabled(false)
        lineChart.setScaleEnabled(false)// 缩放平移
        lineChart.setMarker(markerView)
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // setChartData uses the list position as x, so truncating x gives the index into
                // chartListData; a null entry falls back to index 0.
                val index = e?.x?.toInt() ?: 0
                if (h == null) return
                // Skips the marker update when the index is past the end, for example x = 30 when
                // the stored list has 20 points.
                if (index >= chartListData.size) return
                // The hourly view labels the marker with the point's hour, and every daily view
                // uses month and day; all of them show the point's total.
                when (days) {
                    24 -> {
                        if(markerView!=null){
                            markerView?.setLabels(
                                TimeFormatter.formatHour(chartListData[index].timestamp),
                                chartListData[index].total.toString()
                            )

                        }
                    }
                    7 -> {
                        if(markerView!=null){
                            markerView?.setLabels(
                                TimeFormatter.formatMonthDay(chartListData[index].timestamp),
                                chartListData[index].total.toString()
                            )

                        }

                    }
                    30 -> {
                        if (markerView == null) return
                        markerView?.setLabels(
                            TimeFormatter.formatMonthDay(chartListData[index].timestamp),
                            chartListData[index].total.toString()
                        )

                    }
                    else -> {
                        if (markerView == null) return
                        markerView?.setLabels(
                            TimeFormatter.formatMonthDay(chartListData[index].timestamp),
                            chartListData[index].total.toString()
                        )

                    }
                }
            }

            override fun onNothingSelected() {
                /* 不做任何处理*/
            }
        })
        // Styles the bottom x-axis; its labels come from formatXLabel through the lambda below.
        val xAxis = lineChart.xAxis
        xAxis.setEnabled(true)
        xAxis.setTextColor(R.color.color_999B9F.getColor())
        xAxis.J(R.color.color_999B9F.getColor())
        xAxis.R(5, true)
        xAxis.M(false)
        xAxis.O(true)
        xAxis.N(false)
        xAxis.K(1f)
        xAxis.L(1)
        xAxis.Z(XAxis.XAxisPosition.BOTTOM)
        xAxis.Y(true)
        // x 轴标签显示对应数据点的时间
        xAxis.U { value, axis ->
            formatXLabel(
                days,
                value,
                axis
            )
        }

        // Only the left y-axis is shown, with the same grey as the x-axis.
        val yAxisLeft = lineChart.getAxis(YAxis.AxisDependency.LEFT)
        yAxisLeft.J(R.color.color_999B9F.getColor())
        yAxisLeft.setTextColor(R.color.color_999B9F.getColor())
        yAxisLeft.setEnabled(true)
        yAxisLeft.M(false)
        yAxisLeft.K(1f)
        yAxisLeft.O(true)
        yAxisLeft.k(5f, 2f, 0f)
        yAxisLeft.N(true)
        yAxisLeft.H = 0f

        // 关闭右侧Y轴，只显示左侧Y轴
        val yAxisRight = lineChart.getAxis(YAxis.AxisDependency.RIGHT)
        yAxisRight.setEnabled(false)

        // Data is applied last, and setChartData ends with invalidate, so the chart redraws with
        // all the settings above.
        setChartData(lineChart, chartListData)

    }

    /**
     * Turns an x-axis value into a time label by truncating it to an index into chartListData.
     * Days 24 gives an hour, and every other value gives month and day. An index past the last
     * point gives an empty string, for example 5.0 when the list has 5 points.
     */
    private fun formatXLabel(days: Int, f: Float, axis: AxisBase?): String {
        val index = f.toInt()
        val str: String
        if (index > chartListData.size - 1) {
            str = ""
        } else {
            str = when (days) {
                24 -> {
                    TimeFormatter.formatHour(chartListData[index].timestamp)
                }
                7 -> {
                    TimeFormatter.formatMonthDay(chartListData[index].timestamp)
                }
                30 -> {
                    TimeFormatter.formatMonthDay(chartListData[index].timestamp)

                }
                90 -> {
                    TimeFormatter.formatMonthDay(chartListData[index].timestamp)
                }
                else -> {
                    TimeFormatter.formatMonthDay(chartListData[index].timestamp)
                }
            }
        }
        return str
    }

    /**
     * Clears the held references; a later showLineChart creates a fresh marker.
     */
    fun release() {
        markerView = null
        barChart = null
    }

    /**
     * Set line data
     *
     * @param chart 图表
     * @param list  折线的数据
     */
    private fun setChartData(chart: LineChart, list: List<TimeData>) {
        // With no points, any earlier data is cleared and the no-data text shows, using this colour
        // instead of the one set in showLineChart.
        if (list.isEmpty()) {
            chart.setNoDataText(translate("data_null"))
            chart.setNoDataTextColor(R.color.color_999B9F.getColor())
            chart.setData(null)
            chart.invalidate()
            return
        }

        // Each point gets its list position as x and its total as y, which lets formatXLabel and
        // the selection listener map x back to chartListData.
        var values: ArrayList<BarEntry> = ArrayList()
        list.forEachIndexed { index, data ->
            values.add(BarEntry(index.toFloat(), data.total))
        }

        // The data set has an empty label, and the legend is turned off in showLineChart.
        val dataSet = LineDataSet(values, "")
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT) // 该dataSet对应右侧Y轴
        dataSet.E0(R.color.black.getColor())
        dataSet.setColor(R.color.color_1460FF.getColor())
        dataSet.L0(true)

        dataSet.N0(R.color.color_1460FF.getColor())
        dataSet.M0(20)
        dataSet.O0(1.5f)
        dataSet.K0(0.5f)
        dataSet.R0(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.P0(0.05f)
        dataSet.setDrawValues(false)
        dataSet.Q0(false)
        dataSet.F0(5.0f, 2.0f, 0.0f)
        dataSet.J0(true)
        dataSet.H0(true)
        dataSet.G0(R.color.color_1460FF.getColor())

        // The single data set is wrapped in LineData, then notifyDataSetChanged and invalidate
        // make the chart take up and redraw the new entries.
        val dataSets: MutableList<LineDataSet> = mutableListOf()
        dataSets.add(dataSet)
        val data = LineData(dataSets)
        chart.setData(data)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

}
