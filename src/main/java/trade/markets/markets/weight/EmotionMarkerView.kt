/*
 * A chart marker popup that shows a time and an amount, each under a title looked up by
 * translation key.
 */
package trade.markets.markets.weight

import android.content.Context
import android.widget.TextView
import com.belrovio.customview.charting.components.MarkerView
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.highlight.Highlight as ChartHighlight
import app.text.UiUtils
import trade.markets.markets.R

class EmotionMarkerView : MarkerView {
    private var dateTimeView: TextView? = null
    private var countView: TextView? = null

    private var timeTitleView: TextView? = null
    private var countTitleView: TextView? = null

    /**
     * The views are looked up once from the inflated marker layout. Any id the layout lacks stays
     * null, and setLabels then skips that view.
     */
    constructor(context: Context, layoutResource: Int) : super(context, layoutResource) {
        dateTimeView = findViewById<TextView>(R.id.dateTime)
        countView = findViewById<TextView>(R.id.countTv)

        timeTitleView = findViewById(R.id.timeTitle)
        countTitleView = findViewById(R.id.countTitle)
    }

    /**
     * It only delegates, so the shown text changes only through setLabels.
     */
    override fun refreshContent(entry: Entry, highlight: ChartHighlight) {
        super.refreshContent(entry, highlight)
    }

    /**
     * The titles are re-translated on every call, from the keys "time" and "amount".
     */
    fun setLabels(time: String, count: String) {
        timeTitleView?.let{
            UiUtils.setTextByKey(it, "time")
        }
        countTitleView?.let{
            UiUtils.setTextByKey(it, "amount")
        }
        dateTimeView?.text = time
        countView?.text = count
    }
}
