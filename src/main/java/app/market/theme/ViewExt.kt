/*
 * TextView extensions that write a price difference or a percent change and choose the rise or
 * fall color from MarketColorScheme.
 */
package app.market.theme

import android.widget.TextView
import com.belrovio.base.ext.getColor2
import com.selraren.business.utils.OrderCalculator
import app.util.DecimalMath

/**
 * 根据布尔值设置文字颜色 (true为涨/正，false为跌/负)
 */
fun TextView.applyChangeColor(rise: Boolean) {
    val colorScheme = MarketColorScheme.INSTANCE
    setTextColor(getColor2(if (rise) colorScheme.riseColor else colorScheme.fallColor))
}

fun TextView.setComparisonText(
    bid: String,
    open: String,
    scale: Int
) {
    val result = DecimalMath.subtractScaled(bid, open, scale)
    text = result
    // The sign is read from the text, so any '-' means fall and a zero result counts as rise.
    if (result.contains("-")) {
        setTextColor(getColor2(MarketColorScheme.INSTANCE.fallColor))
    } else {
        setTextColor(getColor2(MarketColorScheme.INSTANCE.riseColor))
    }
}


fun TextView.setPercentText(bid: String, open: String) {

    val currentPrice = bid
    val buyPrice = open


    val percentText =
        OrderCalculator.calculatePercentChange(currentPrice, buyPrice)
    // 根据涨跌设置文字和颜色
    if (percentText.contains("-")) {

        text = "$percentText%"
        setTextColor(getColor2(MarketColorScheme.INSTANCE.fallColor))
    } else {
        // Non-negative values get an explicit plus, so "1.25" shows as "+1.25%" and "-0.8" shows
        // as "-0.8%".
        text = "+$percentText%"
        setTextColor(getColor2(MarketColorScheme.INSTANCE.riseColor))
    }

}
