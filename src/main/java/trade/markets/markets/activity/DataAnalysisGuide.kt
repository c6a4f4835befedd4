/*
 * A guide hint placed below its target; when laid out, it sets the tvContent text from the
 * "data_analysis" key and forces the left margin to zero.
 */
package trade.markets.markets.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.hubert.guide.model.RelativeGuide
import app.text.setTextByKey
import trade.markets.markets.R

class DataAnalysisGuide(style: Int) : RelativeGuide(style, Gravity.BOTTOM) {
    public override fun offsetMargin(
        margin: MarginInfo?,
        parent: ViewGroup?,
        view: View?
    ) {
        view?.findViewById<TextView>(R.id.tvContent)?.apply {
            setTextByKey("data_analysis")
        }
        margin?.leftMargin = 0
    }
}
