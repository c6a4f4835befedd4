/*
 * Renders one row per SymbolInfo showing the symbol, the bid price rounded to the symbol's digits,
 * and the change from the open price. The price colour and the change colour are chosen
 * separately. setTrendColor maps a boolean to the scheme's rise or fall colour for both.
 */
package trade.markets.markets.adapter

import android.widget.TextView
import app.market.theme.MarketColorScheme
import app.util.DecimalMath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setLeftDrawable
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs
import trade.markets.binding.TripleTextBaseBinding
import trade.markets.markets.R

class MarketsHotRvAdapter(
    layoutResId: Int = R.layout.item_market_hot_rv
) : BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<TripleTextBaseBinding>>(layoutResId) {

    override fun convert(
        helper: BaseDataBindingHolder<TripleTextBaseBinding>,
        item: SymbolInfo
    ) {
        helper.viewBinding?.apply {
            valueText.text = item.symbol
            // Price colour follows buyProfitState, while titleText follows the sign of percentChange,
            // so the two can differ.
            subtitleText.text = DecimalMath.formatDecimal(item.bidPrice, item.digits)
            setTrendColor(subtitleText, item.buyProfitState)

            // Returns a string; the BigDecimal constructor below throws if it is not a plain
            // number.
            val percentChange = OrderCalculator.calculatePercentChange(item.bidPrice, item.open)
            // Zero counts as positive, so an unchanged price gets the rise colour and the rise
            // icon.
            val isPositive = BigDecimal(percentChange) >= BigDecimal("0")

            setTrendColor(titleText, isPositive)
            if (isPositive) titleText.setLeftDrawable(MarketColorScheme.roseIcon)
            else titleText.setLeftDrawable(MarketColorScheme.fallIcon)
            // A positive value is shown exactly as returned. A negative one loses its sign and is
            // reformatted to two decimals, so "-1.234" becomes "1.23%". In that case only the
            // colour and the fall icon carry the direction.
            titleText.text = if (isPositive) {
                "$percentChange%"
            } else {
                DecimalFormat("0.00").format(abs(percentChange.toDouble())) + "%"
            }
        }
    }

    /**
     * 根据涨跌设置颜色
     */
    fun setTrendColor(textView: TextView, isUp: Boolean) {
        // Public, and also used for subtitleText above with buyProfitState.
        textView.setTextColor(getColor2(if (isUp) MarketColorScheme.riseColor else MarketColorScheme.fallColor))
    }
}
