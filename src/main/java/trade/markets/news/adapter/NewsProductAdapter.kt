/*
 * Binds a symbol row showing its name, the bid at its digit count and the percent change of bid
 * price from open, with color and arrow icon chosen by the direction of that change.
 */
package trade.markets.news.adapter

import android.widget.TextView
import app.market.theme.MarketColorScheme
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setLeftDrawable
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import app.util.DecimalUtils.Companion.formatDecimal
import trade.markets.news.R
import news.ProductItemBinding
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.absoluteValue

class NewsProductAdapter(layoutResId: Int = R.layout.item_news_product) :
    BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<ProductItemBinding>>(layoutResId) {
    override fun convert(helper: BaseDataBindingHolder<ProductItemBinding>, item: SymbolInfo) {
        helper.getViewBinding()?.apply {
            productNameText.text = item.symbol
            sellText.text = item.bid.formatDecimal(item.digits)
            val increaseAmountValue = OrderCalculator.calculatePercentChange(item.bidPrice, item.open)
            // A change of exactly zero counts as rising, so it gets the rise color and icon.
            val isRising = BigDecimal(increaseAmountValue).compareTo(BigDecimal("0")) >= 0
            // The bid color follows sellProfitState, independent of the direction of the percent
            // change.
            sellText.setTextColorByState(item.sellProfitState)
            increaseText.setTextColorByState(isRising)
            if (isRising) {
                increaseText.setLeftDrawable(MarketColorScheme.INSTANCE.getRoseIcon())
            } else {
                increaseText.setLeftDrawable(MarketColorScheme.INSTANCE.getFallIcon())
            }
            increaseText.text =
                if (isRising) {
                    "$increaseAmountValue%"
                } else {
                    // Falling values lose their sign and show two decimals, so -1.5 becomes 1.50%,
                    // leaving the fall icon to show direction; rising values keep the calculator's
                    // own text.
                    val decimalFormat = DecimalFormat("0.00")
                    val value = decimalFormat.format(increaseAmountValue.toDouble().absoluteValue)
                    "$value%"
                }
        }
    }

    /**
     * Maps true to the rise color and false to the fall color.
     */
    fun TextView.setTextColorByState(state: Boolean) {
        setTextColor(
            getColor2(if (state) MarketColorScheme.INSTANCE.getRiseColor() else MarketColorScheme.INSTANCE.getFallColor())
        )
    }
}
