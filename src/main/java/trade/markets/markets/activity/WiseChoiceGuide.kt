/*
 * A guide hint placed above its target with the given offset; when laid out, it sets the tvContent
 * text from the "wise_choice" key and zeroes the left margin.
 */
package trade.markets.markets.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.hubert.guide.model.RelativeGuide
import app.text.setTextByKey
import trade.markets.markets.R

class WiseChoiceGuide(style: Int, offset: Int) : RelativeGuide(
    style,
    Gravity.TOP, offset
) {
    public override fun offsetMargin(
        margin: MarginInfo?, parent: ViewGroup?, view: View?
    ) {
        view?.findViewById<TextView>(R.id.tvContent)?.apply {
            setTextByKey("wise_choice")
        }
        margin?.leftMargin = 0
    }
}
