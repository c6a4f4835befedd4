package widget

import android.widget.TextView
import app.market.theme.MarketColorScheme
import com.belrovio.base.ext.getColor2

/**
 * Signed values on text views.
 */
object TextViewUtils {
    /** Shows [value] in the fall colour when it is negative, else in the rise colour. */
    fun setValueText(textView: TextView, value: String) {
        textView.text = value
        textView.setTextColor(getColor2(if (value.startsWith("-")) MarketColorScheme.fallColor else MarketColorScheme.riseColor))
    }
}
