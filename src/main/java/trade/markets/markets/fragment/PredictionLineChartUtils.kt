/*
 * Builds a two-axis line chart from a list of daily statistics, with accuracy on the left Y axis
 * and prediction totals on the right. setupChart stores the list in shared object state, styles
 * the chart, axes and marker, then calls updateChartData, which uses each item's list position as
 * its x value. The label formatter, the selection listener and updateChartData all read the list
 * and single-item flag that the most recent setupChart call stored, so updateChartData must not
 * run before setupChart has assigned the list.
 */
package trade.markets.markets.fragment

import android.content.Context
import android.graphics.DashPathEffect
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.XAxis
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineDataSet
import com.dorvoFen.R
import com.selraren.business.bean.StatisticList
import com.belrovio.customview.charting.data.LineData
import com.belrovio.customview.charting.highlight.Highlight
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener
import app.util.AppLogger
import app.text.UiUtils
import app.quote.TradeTimeUtils
import trade.markets.markets.weight.PredictionMarkerView

object PredictionLineChartUtils {

    /**
     * True only when setupChart saw exactly one statistic; the X label formatter then shows a
     * single centered label.
     */
    private var singleItemMode = false

    /**
     * Holds the same list object the caller passed in, so padding done in updateChartData is
     * visible to the caller; reading it before setupChart runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lineDataList: ArrayList<StatisticList>

    /**
     * 配置图表
     */
    fun setupChart(ctx: Context, lineChart: LineChart, list: ArrayList<StatisticList>) {
        this.lineDataList = list
        // Reset on every call so a previous single-item chart does not carry its label behaviour
        // into a new dataset.
        singleItemMode = false
        if (lineChart.data != null) {
            lineChart?.d()
            lineChart?.c()
        }
        // 创建自定义 Marker View
        var marker = PredictionMarkerView(ctx, trade.markets.markets.R.layout.view_predict_line_chart_marke)
        marker.setChartView(lineChart)

        // 图表基础设置
        lineChart.apply {
            setBackgroundColor(getColor2(R.color.white))
            setScaleYEnabled(false)
            setDrawMarkers(true) //设置图表支持画Marker
            setDoubleTapToZoomEnabled(false)
            setNoDataText(UiUtils.translate("data_null")) //文本
            setNoDataTextColor(getColor2(R.color.color_1D2029))//文本颜色
            description.setEnabled(false)
            setGridBackgroundColor(getColor2(R.color.white))
            legend.setEnabled(false)
            setExtraTopOffset(20f) // 增加顶部边距
            // 为图表设置自定义的Marker view，使它在==选中移动==的时候有数据弹出
            setMarker(marker)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    h?.let {
                        // Entry x values are list indices, so e.x maps straight back to the
                        // StatisticList shown in the marker; a null entry throws here because of
                        // the non-null assertion.
                        lineDataList[e?.x!!.toInt()].also { statisticListBean ->
                            marker.updateStatistics(statisticListBean)
                        }
                    }
                }

                override fun onNothingSelected() { // 可选：隐藏 Marker
                }
            })
        }

        // X轴设置
        lineChart.xAxis.apply {
            setEnabled(true)
            J(getColor2(R.color.color_1D2029))
            // 减少x坐标刻度数量
            setLabelCount(if (lineDataList.size < 5) {
                if (lineDataList.size == 1) {
                    singleItemMode = true
                    3
                } else {
                    lineDataList.size
                }
            } else {
                5
            }, true)
            M(false)
            O(true)
            N(false)
            K(1f)
            i(15f)
            position = XAxis.XAxisPosition.BOTTOM
            setValueFormatter { value, axis ->
                AppLogger.getLogger("PredictionLineChartUtils").log("$value  ${axis.n}")
                var label = ""
                // With one original item the list is padded to three identical points at x 0, 1
                // and 2, so only the middle value 1 gets a date and the outer ticks stay blank.
                if (axis.n == 3 && singleItemMode) {
                    if (value == 1f) {
                        label = TradeTimeUtils.formatMonthDay(lineDataList[value.toInt()].date / 1000)
                    }
                } else if (value.toInt() < lineDataList.size && value.toInt() >= 0) {
                    label = TradeTimeUtils.formatMonthDay(lineDataList[value.toInt()].date / 1000)
                }
                label
            }
        }

        // 左侧Y轴 (准确度) 设置
        lineChart.getAxis(YAxis.AxisDependency.LEFT).apply {
            setEnabled(true)
            M(false)
            K(1f)
            O(true)
            N(true)
            setLabelCount(5, true)
            P(DashPathEffect(floatArrayOf(6f, 6f), 3f))
            setValueFormatter { value, _ ->
                val labelValue = value.toInt()
                // Values are truncated toward zero, so 87.9 shows as "87%", and any tick above 100
                // gets an empty label.
                if (labelValue > 100) {
                    ""
                } else {
                    "${labelValue}%"
                }
            }
        }

        // 右侧Y轴 (预测数量) 设置
        lineChart.getAxis(YAxis.AxisDependency.RIGHT).apply {
            setEnabled(true)
            K(1f)
            M(false)
            O(true)
            N(true)
            setLabelCount(5, true)
            P(DashPathEffect(floatArrayOf(6f, 6f), 3f))
            setValueFormatter { value, _ ->
                val labelValue = value.toInt()
                "$labelValue"
            }
        }

        updateChartData(lineChart)
    }

    /**
     * 更新数据
     */
    fun updateChartData(chart: LineChart) {
        // An empty list only sets the no-data text and returns without building or setting new
        // chart data.
        if (lineDataList.isEmpty()) {
            chart.setNoDataText(UiUtils.translate("data_null"))
            chart.setNoDataTextColor(getColor2(R.color.color_1D2029))
            return
        }
        //数据只有一个的时候显示造两条数据
        if (lineDataList.size == 1) {
            lineDataList.add(
                0,
                StatisticList(lineDataList[0].date, lineDataList[0].accuracy, lineDataList[0].total)
            )
            lineDataList.add(
                1,
                StatisticList(lineDataList[0].date, lineDataList[0].accuracy, lineDataList[0].total)
            )
        }
        val accuracyEntries = ArrayList<Entry>()
        val predictionEntries = ArrayList<Entry>()
        // The index, not the date, becomes the x value, which the selection listener and the X
        // label formatter both rely on.
        lineDataList.forEachIndexed { index, daily ->
            accuracyEntries.add(Entry(index.toFloat(), daily.accuracy))
            predictionEntries.add(Entry(index.toFloat(), daily.total))
        }

        // 预测数量数据集 (右侧Y轴)
        val predictionDataSet =
            LineDataSet(predictionEntries, "预测数量").apply {
                setColor(
                    getColor2(R.color.color_00BD85))
                setAxisDependency(YAxis.AxisDependency.RIGHT)
                E0(getColor2(R.color.black))
                O0(1.5f)
                K0(0.5f)
                mode = LineDataSet.Mode.CUBIC_BEZIER //显示曲线
                P0(0.1f)
                setDrawValues(false)
                Q0(false)
                F0(5f, 2f, 0f)
                J0(true)
                I0(false)
                H0(true)

            }

        // 准确度数据集 (左侧Y轴)
        val accuracyDataSet = LineDataSet(accuracyEntries, "准确度").apply {
            setColor(getColor2(R.color.color_0156FC))
            O0(1.5f)
            setAxisDependency(YAxis.AxisDependency.LEFT)
            E0(getColor2(R.color.black))
            K0(0.5f)
            J0(true)
            I0(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER //弧线
            P0(0.1f)
            setDrawValues(false)
            Q0(false)
            F0(5f, 2f, 0f)
            L0(true)
            N0(getColor2(R.color.color_1460FF))
            M0(10)
            H0(true)
        }

        // Accuracy is added first and prediction second, so the data set indices are 0 and 1 in
        // that order.
        val chartData =
            LineData(arrayListOf<LineDataSet>().apply {
                add(accuracyDataSet)
                add(predictionDataSet)
            })

        chart.setData(chartData)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
