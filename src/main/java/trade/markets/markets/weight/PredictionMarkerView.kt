/*
 * Chart marker that shows one prediction statistic: a date, an accuracy percentage and a count,
 * each under a translated title. The text views are looked up once at construction and are null if
 * the layout lacks them. updateStatistics fills them, and refreshContent only defers to the base
 * marker.
 */
package trade.markets.markets.weight

import android.content.Context
import android.widget.TextView
import com.belrovio.customview.charting.highlight.Highlight as ChartHighlight
import com.belrovio.customview.charting.components.MarkerView
import com.belrovio.customview.charting.data.Entry
import com.selraren.business.bean.StatisticList
import app.quote.TradeTimeUtils
import app.text.UiUtils
import trade.markets.markets.R

class PredictionMarkerView(context: Context?, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    var timeTitle: TextView? = findViewById(R.id.timeTitle)
    var percentTitle: TextView? = findViewById(R.id.percentTitle)
    var countTitle: TextView? = findViewById(R.id.countTitle)
    var dateTime: TextView? = findViewById(R.id.dateTime)
    var percent: TextView? = findViewById(R.id.percent)
    var predictCount: TextView? = findViewById(R.id.predictCount)

    override fun refreshContent(e: Entry?, highlight: ChartHighlight?) {
        super.refreshContent(e, highlight)

    }

    fun updateStatistics(data:StatisticList){
        timeTitle?.let { UiUtils.setTextByKey(it,"time") }
        percentTitle?.let { UiUtils.setTextByKey(it,"accuracy") }
        countTitle?.let { UiUtils.setTextByKey(it,"count") }
        // The date is divided by 1000 before it goes to formatMonthDay. Accuracy gets a percent
        // sign, so 87.5 shows as 87.5%, and the total is passed through toInt() before it is
        // shown.
        dateTime?.setText(TradeTimeUtils.formatMonthDay(data.date / 1000))
        percent?.setText("${data.accuracy}%")
        predictCount?.setText("${data.total.toInt()}")
    }
}
