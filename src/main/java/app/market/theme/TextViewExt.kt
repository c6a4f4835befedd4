package app.market.theme

import android.widget.TextView
import com.belrovio.base.ext.getColor2
import app.market.theme.MarketColorScheme as ThemeColors

/**
 * 文字颜色变化
 */
fun TextView.setTextColorByState(state: Boolean) {
    // true uses the rise color, false uses the fall color.
    this.setTextColor(getColor2(if (state) ThemeColors.riseColor else ThemeColors.fallColor))
}
