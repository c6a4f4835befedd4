/*
 * Colours the text with the market rise colour when state is true, otherwise with the fall colour.
 */
package app.market.theme

import android.widget.TextView
import com.belrovio.base.ext.getColor2

/**
 * 文字颜色变化
 */
fun TextView.setTextColorByState(state: Boolean) {
    this.setTextColor(getColor2(if (state) MarketColorScheme.riseColor else MarketColorScheme.fallColor))
}
