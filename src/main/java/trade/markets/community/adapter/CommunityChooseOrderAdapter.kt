/*
 * Binds a list of orders to selectable rows and tracks at most one selected row, so a user can
 * pick an order. `convert` fills each row from an `OrderInfo`, choosing its fields by order kind.
 * For a holdings order it shows the current price. Otherwise it shows the profit and the closing
 * price. `toggleSelection` changes `selectedPosition` and redraws only the rows whose check icon
 * changes, and `convert` reads that same field to choose each row's icon.
 */
package trade.markets.community.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.OrderCalculator
import app.binding2.AbstractPositionBinding
import app.text.translate
import app.quote.TradeTimeUtils
import app.quote.PriceFormatter.formatPrice
import app.market.theme.MarketColorScheme
import app.market.theme.LoginValidator
import java.math.BigDecimal
import app.util.DecimalUtils.Companion.formatDecimal
import app.util.isBlankText
import trade.markets.community.R

class CommunityChooseOrderAdapter(layoutResId: Int = R.layout.item_choose_order) : BaseQuickAdapter<OrderInfo, BaseDataBindingHolder<AbstractPositionBinding>>(layoutResId) {

    /**
     * Adapter position of the selected row, where -1 means nothing is selected.
     */
    var selectedPosition: Int = -1
    /**
     * The row that was selected just before the last switch, so its icon can be redrawn; it is -1
     * after a clear.
     */
    var previousPosition: Int = -1

    /**
     * Only resets both fields and calls no notify method, so icons already on screen stay as drawn
     * until their rows are bound again.
     */
    fun clearSelection() {
        previousPosition = -1
        selectedPosition = -1
    }

    override fun convert(holder: BaseDataBindingHolder<AbstractPositionBinding>, item: OrderInfo) {
        holder.viewBinding?.apply {
            // Falls back to 5 decimal places when the order carries no symbol info.
            val digits = item.symbolInfo?.digits ?: 5
            this.tvName.text = item.symbol
            // A market order shows its fill price (`openPrice`); any other order shows its set
            // `price`.
            val openPrice = if(OrderCalculator.isMarketOrder(item.cmdType)) item.openPrice else item.price
            this.tvOpenPrice.text = openPrice?.formatDecimal(digits)

            val opType = CreateOrderDataUtils.getOrderTypeName(item.cmdType)
            this.tvType.text = "$opType ${item.volume} ${translate("lots")}"

            // Take-profit and stop-loss each show "--" unless the validator accepts the value.
            this.tvLimit.text = valueOrDash(item.takeProfit)
            this.tvLoss.text = valueOrDash(item.stopLossPrice)

            this.tvTime.bindOpenTime(item.openTime)

            // Holdings orders hide the profit row and label the live price as the market price.
            // Other orders show profit rounded to 2 places beside the closing price, using the
            // symbol's digits.
            if (item.tradeOrderType is TradeOrderType.HoldingsOrder) {
                rlProfit.visibility = View.GONE
                tvNowPrice.text = item.currentNowPrice
                tvMarketPrice.text = translate("market_price")
            } else {
                tvProfit.bindProfit(formatPrice(item.profit, 2))
                rlProfit.visibility = View.VISIBLE
                tvMarketPrice.text = translate("closing_price")
                tvNowPrice.text = item.closePrice?.formatDecimal(digits)
            }
            // `layoutPosition` is compared with `selectedPosition`, so only the selected row gets
            // the selected icon.
            this.ivSelect.setImageResource(if(selectedPosition==holder.layoutPosition){ R.drawable.ic_community_order_selected}else{ R.drawable.ic_community_order_normal})

        }
    }

    /**
     * The `!!` is reached only after `isValidInput` has accepted the value.
     */
    fun valueOrDash(stopValue: String?): String = if (LoginValidator.isValidInput(stopValue)) stopValue!! else "--"

    // Tapping the selected row clears the selection; otherwise the tapped row becomes selected.
    fun toggleSelection(position: Int) {
        if(selectedPosition==position){
            selectedPosition = -1
            previousPosition = -1
            notifyItemChanged(position)
        }
        else if(selectedPosition>=0){
            previousPosition=selectedPosition
            selectedPosition=position
            notifyItemChanged(previousPosition)
            notifyItemChanged(position)
        }
        else{
            selectedPosition=position
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Zero and positive values get the rise colour and a leading "+". For example, "12.50" becomes
     * "+12.50" and "-3.00" stays "-3.00" in the fall colour. Any currency is appended after the
     * number, and a text `BigDecimal` cannot parse makes its constructor throw.
     */
    fun TextView.bindProfit(profit: String?, currency: String? = null) {
        when {
            profit.isBlankText() -> {
                setTextColor(getColor2(MarketColorScheme.INSTANCE.getRiseColor()))
                text = "--"
            }
            else -> {
                val value = BigDecimal(profit)
                when (value.compareTo(BigDecimal.ZERO)) {
                    1, 0 -> {
                        setTextColor(getColor2(MarketColorScheme.INSTANCE.getRiseColor()))
                        text = if (currency.isNullOrEmpty()) "+$profit" else "+$profit$currency"
                    }
                    -1 -> {
                        setTextColor(getColor2(MarketColorScheme.INSTANCE.getFallColor()))
                        text = if (currency.isNullOrEmpty()) "$profit" else "$profit$currency"
                    }
                }
            }
        }
    }


    fun TextView.bindOpenTime(time: Long?) {
        // A missing time is formatted as 0.
        this.text = TradeTimeUtils.formatDateTimeRaw(time ?: 0)
    }
}
