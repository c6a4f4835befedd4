/*
 * Binds each OrderInfo into a holdings, pending or history order row, choosing what to show from
 * the orderType fixed at construction. convert fills every view on each bind and hands price, stop
 * tags, time, current price, closing label and profit to private helpers, each of which branches
 * on orderType and the item's fields. Colours and tag backgrounds come from
 * MarketColorScheme.INSTANCE, and visible labels come from UiUtils translation keys.
 */
package trade.markets.trade.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColor2 as getColorInt
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator

import app.market.theme.MarketColorScheme
import app.market.theme.LoginValidator

import trade.order.binding.PositionItemBindingBase

import java.math.BigDecimal

import app.util.DecimalMath

import app.text.UiUtils

import trade.markets.trade.R

import app.quote.PriceFormatter
import app.quote.TradeTimeUtils

/**
 * 持仓/挂单/历史订单
 * @param layoutResId 条目布局
 */
class TradeOrderAdapter(private val orderType: TradeOrderType,layoutResId: Int = R.layout.item_rv_trad) :
    BaseQuickAdapter<OrderInfo, BaseDataBindingHolder<PositionItemBindingBase>>(layoutResId) {


    override fun convert(
        holder: BaseDataBindingHolder<PositionItemBindingBase>,
        item: OrderInfo
    ) {

        // When the holder has no binding the row is left untouched, so it keeps whatever a
        // recycled view last showed.
        holder.getViewBinding()?.let {binding ->
            val digits = item.symbolInfo?.digits ?: 5

            binding.nameText.text = item.symbol
            binding.openPriceText.text = formatOrderPrice(item)
            binding.volumeText.text = item.volume

            setStopText(binding.stopText,item)
            // History rows show when the order closed; holdings and pending rows show when it
            // opened.
            setOpenTime(binding.timeText,if (orderType is TradeOrderType.HistoriesOrder) item.closeTime else item.openTime)
            setNowPrice(binding.nowPriceText,item)

            //持仓才有平仓
            val isHoldingsType = orderType is TradeOrderType.HoldingsOrder
            binding.closeText.visibility = if (isHoldingsType) View.VISIBLE else View.GONE
            UiUtils.setTextByKey(binding.closeText, "close_position")

            //平仓方式, 1: 触发止盈；2: 触发止损；3: 强制平仓
            binding.closeStatusText.text = setClosingLabel(item.closingType,binding.closeStatusText)

            // The click is registered on every row whatever the order type, so the host's
            // child-click listener decides what to do with it.
            holder.addOnClickListener(R.id.tvClose)

            //历史订单/持仓展示盈亏
            if (orderType == TradeOrderType.HoldingsOrder || orderType == TradeOrderType.HistoriesOrder) {
                binding.profitText.visibility = View.VISIBLE
                // Profit is rounded to 2 decimals first, and setProfitText then colours it by
                // sign.
                setProfitText(binding.profitText,PriceFormatter.formatPrice(item.profit, 2))
            }else{
                binding.profitText.visibility = View.GONE
            }

            // The label text comes from CreateOrderCheckUtils.isBuyType, while the background
            // below comes from OrderCalculator.isBuyOrder, which is a separate check.
            val switchBuySellUtil = CreateOrderCheckUtils.isBuyType(item.cmdType)

            binding.tagText.text = UiUtils.translate(if (switchBuySellUtil) "sc_f_buy" else "sc_f_sell")

            //买卖标签背景
            if (OrderCalculator.isBuyOrder(item.cmdType)) {
                binding.tagText.background = ContextCompat.getDrawable(
                    mContext,
                    MarketColorScheme.INSTANCE.getRiseBgShape()
                )
            } else {
                binding.tagText.background = ContextCompat.getDrawable(
                    mContext,
                    MarketColorScheme.INSTANCE.getFallBgShape()
                )
            }

            //挂单才展示订单类型状态
            binding.statusText.run {
                // The status text is filled for every type but is visible only on pending rows.
                visibility = if (orderType is TradeOrderType.PendingOrder) View.VISIBLE else View.GONE
                text = getOrderTypeLabel(item.cmdType)
            }
            binding.lotText.text = UiUtils.translate("lots")

            //跟单
            binding.copyOrderText.run {
                // Only socialCopyFlag equal to 1 marks a copied order; null or any other value
                // hides it.
                visibility = if (item.socialCopyFlag == 1) View.VISIBLE else View.GONE
                text = UiUtils.translate("sc_f_copy")
            }
            //分割线仅持仓展示
            binding.dividerView.visibility = if (orderType is TradeOrderType.HoldingsOrder) View.VISIBLE else View.GONE

            //挂单需要更改约束
            if (orderType is TradeOrderType.PendingOrder) {
                // With the ConstraintSet constants, 6 is START, 7 is END and 0 is PARENT_ID. The
                // block clears the start side of constraintRange and pins its end to the parent's
                // end with a 12dp margin. It rebuilds from the current layout on every pending
                // bind.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.rootLayout)
                constraintSet.clear(binding.constraintRange.id, 6)
                constraintSet.connect(binding.constraintRange.id, 7, 0, 7,
                    dp2px(12f))
                constraintSet.applyTo(binding.rootLayout)
            }

        }
    }

    /**
     * History rows show openPrice. Other rows show openPrice for market orders and the order's own
     * price otherwise, with 5 digits when symbolInfo is absent.
     */
    private fun formatOrderPrice(item: OrderInfo): String {
        val digits = item.symbolInfo?.digits ?: 5
        return when (orderType) {
            is TradeOrderType.HistoriesOrder -> {
                DecimalMath.formatDecimal(item.openPrice, digits)
            }
            else -> {
                val price = if (OrderCalculator.isMarketOrder(item.cmdType)) item.openPrice else item.price
                DecimalMath.formatDecimal(price, digits)
            }
        }
    }

    /**
     * Command codes come in pairs: 0 is buy and 1 is sell, 2 and 3 are limit, and 4 and 5 are
     * stop. Code 6 and any unknown code, for example 9, show stop_limit.
     */
    private fun getOrderTypeLabel(type: Int): String {
        return when (type) {
            0 -> UiUtils.translate("buy")
            1 -> UiUtils.translate("sell")
            2 -> UiUtils.translate("limit")
            3 -> UiUtils.translate("limit")
            4 -> UiUtils.translate("stop")
            5 -> UiUtils.translate("stop")
            6 -> UiUtils.translate("stop_limit")
            else -> UiUtils.translate("stop_limit")
        }
    }


    /**
     * 根据盈亏状态设置字体颜色
     */
    private fun setProfitColor(textView: TextView, state: Boolean) {
        // true selects the rise colour and false the fall colour.
        textView.setTextColor(getColorInt(if (state) MarketColorScheme.INSTANCE.getRiseColor()
            else MarketColorScheme.INSTANCE.getFallColor()))
    }

    /**
     * The label is visible only on history rows whose closingType is non-null and not 0, for
     * example 2 on a history row shows activate_sl.
     */
    private fun setClosingLabel(closingType: Int?,closeView: TextView): String {
        //activate_tp 到达止盈点激活  activate_sl到达止损点激活 activate_so 强平激活
        closeView.visibility =  if (orderType is TradeOrderType.HistoriesOrder && closingType != null && closingType != 0) View.VISIBLE else View.GONE
        val isClosing = when (closingType) {
            1 -> "activate_tp"
            2 -> "activate_sl"
            3 -> "activate_so"
            else -> ""
        }
        return UiUtils.translate(isClosing)
    }

    private fun setNowPrice(tvNowPrice: TextView, item: OrderInfo) {

        val digits = item.symbolInfo?.digits ?: 5
        tvNowPrice.text = if (orderType is TradeOrderType.HistoriesOrder) {
            DecimalMath.formatDecimal(item.closePrice, digits)
        } else {
            // 处理非历史订单情况：当 nowPrice 为 0 时使用 closePrice
            if (item.nowPrice.toFloatOrNull() == 0f) {
                DecimalMath.formatDecimal(item.closePrice, digits)
            } else {
                DecimalMath.formatDecimal(item.nowPrice, digits)
            }
        }
    }

    //设置止盈止损
    private fun setStopText(stopText: TextView, orderInfo: OrderInfo) {
        // LoginValidator.isValidInput decides whether a take-profit or stop-loss value counts as
        // set.
        val hasTakeProfit = LoginValidator.isValidInput(orderInfo.takeProfit)
        val hasStopLoss = LoginValidator.isValidInput(orderInfo.stopLossPrice)
        stopText.visibility = when {
            hasTakeProfit || hasStopLoss -> View.VISIBLE
            else -> View.GONE
        }
        if (stopText.visibility == View.VISIBLE) {
            // Take-profit and stop-loss together show "TP/SL", and either one alone shows its own
            // tag.
            stopText.text = when {
                hasTakeProfit && hasStopLoss -> "TP/SL"
                hasTakeProfit -> "TP"
                else -> "SL"
            }
        }

    }

    private fun setProfitText(textView: TextView, profit: String){
        // An empty profit shows "--" in the rise colour.
        if (profit.isEmpty()){
            setProfitColor(textView,true)
            textView.text = "--"
        }else{
            // The sign sets the colour: "-3.20" gets the fall colour, and "0.00" gets the rise
            // colour because zero counts as non-negative.
            val bdProfit = BigDecimal(profit)
            setProfitColor(textView,bdProfit >= BigDecimal.ZERO)
            textView.text = profit
        }
    }

    private fun setOpenTime(textView: TextView, time: Long?){
        // A null time is formatted as 0.
        val formattedTime = TradeTimeUtils.formatDateTimeLocal(time ?: 0)
        textView.text = formattedTime
    }
}
