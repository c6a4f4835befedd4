package chart

import com.belrovio.base.ext.getColor2
import com.belrovio.customview.charting.charts.PieChart
import com.belrovio.customview.charting.data.PieData
import com.belrovio.customview.charting.data.PieDataSet
import com.belrovio.customview.charting.data.PieEntry
import com.dorvoFen.R

/**
 * The news-source pie of the analysis page: one slice per share (news media, web, social), in
 * that order and in three colours.
 */
class PieChartHelper {
    fun showPie(pieChart: PieChart, shares: List<Float>) {
        val dataSet = PieDataSet(shares.map { PieEntry(it) }, "")
        dataSet.setColors(getColor2(R.color.color_0156FC), getColor2(R.color.color_00BD85), getColor2(R.color.color_5da8ff))
        pieChart.setData(PieData(dataSet))
        pieChart.invalidate()
    }
}
