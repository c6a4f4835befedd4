/*
 * Binds one SymbolInfo quote into a list row: name, optional icon and description, bid and ask
 * prices, spread, update time, percent change and a trade-status label. Prices and the change are
 * colored by direction. Open products get MarketColorScheme rise or fall colors through
 * setShadowBackground and setTextColorByState, and Closed products get fixed grey. Rows are
 * recycled, so each branch sets visibility, text and colors both ways. The itIsCollect block runs
 * last and overwrites what came before with dashes and grey.
 */
package com.dorvoFen.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setLeftDrawable
import com.dorvoFen.R
import com.lihang.ShadowLayout
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import app.databinding2.QuoteItemBaseBinding
import app.quote.TradeTimeUtils
import app.market.theme.MarketColorScheme
import app.util.DecimalMath
import app.text.UiUtils.loadImage
import app.text.UiUtils.loadProductImage
import app.text.UiUtils.setTextByKey
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

class SymbolMarketAdapter(layoutResId: Int = R.layout.item_symbol_market) :
    BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<QuoteItemBaseBinding>>(layoutResId)
{
    override fun convert(holder: BaseDataBindingHolder<QuoteItemBaseBinding>, item: SymbolInfo) {
        // If the holder has no binding, nothing in the row is bound.
        val binding = holder.getViewBinding() ?: return
        binding.nameText.text = item.symbol
        // Registers the buy and sell buttons as child views, so their taps reach the adapter's
        // item-child click listener rather than the row click.
        holder.addOnClickListener(R.id.slBuy, R.id.slSell)
        // 产品图标和描述
        if (item.symbolIcon.isNullOrEmpty() && item.symbolDesc.isNullOrEmpty()) {
            // Only when both icon and description are empty is the whole info block hidden.
            binding.infoLayout.visibility = View.GONE
        } else {
            binding.infoLayout.visibility = View.VISIBLE
            // 加载icon
            if (item.symbolIcon.isNullOrEmpty()) {
                binding.icon.visibility = View.GONE
                binding.forexIcon.visibility = View.GONE
            } else {
                binding.icon.visibility = View.VISIBLE
                // symbolType 1 shows the icon in forexIcon via loadImage, and any other type uses
                // icon via loadProductImage, so at most one of the two views is visible.
                if (item.symbolType==1){
                    binding.forexIcon.visibility = View.VISIBLE
                    loadImage(binding.forexIcon, item.symbolIcon)
                    binding.icon.visibility = View.GONE
                }else{
                    binding.forexIcon.visibility = View.GONE
                    binding.icon.visibility = View.VISIBLE
                    loadProductImage(binding.icon, item.symbolIcon)
                }
            }

            // 加载描述
            if (item.symbolDesc.isNullOrEmpty()) {
                binding.descText.visibility = View.GONE
            } else {
                binding.descText.visibility = View.VISIBLE
                binding.descText.text = item.symbolDesc
            }
        }
        // 买价 askPrice
        binding.buyPriceText.text = DecimalMath.formatDecimal(item.askPrice, item.digits)
        // 卖价
        binding.sellPriceText.text = DecimalMath.formatDecimal(item.bidPrice, item.digits)

        val view: TextView = binding.spreadText
        // 价差
        view.text =
            OrderCalculator.calculateSpread(item.askPrice, item.bidPrice, item.digits)
        // 报价更新时间
        binding.timeText.text = TradeTimeUtils.formatTime(item.datetimeUtc)
        // 根据卖价和开盘价计算涨幅
        val percentChange: String =
            OrderCalculator.calculatePercentChange(item.bidPrice, item.open)
        // The BigDecimal comparison decides direction; a string from calculatePercentChange that
        // is not a valid number throws NumberFormatException here.
        val data = BigDecimal(percentChange)
        val zero = BigDecimal("0")
        val mComparativeVal = data.compareTo(zero)

        // result is false only for a negative change, so zero, such as 0.00, counts as rising.
        var result = true
        if (mComparativeVal < 0) {
            result = false
        }
        // Closed products get grey text, pass the light grey value to r on both layouts and use
        // closed-market arrows, ignoring buyProfitState and sellProfitState.
        if (item.tradeStatus is ProductTradeStatus.Closed) {
            binding.nameText.setTextColor(getColor2(R.color.color_999B9F))
            binding.buyPriceText.setTextColor(getColor2(R.color.color_999B9F))
            binding.sellPriceText.setTextColor(getColor2(R.color.color_999B9F))
            binding.buyLayout.r(getColor2(R.color.color_F5F7FA))
            binding.sellLayout.r(getColor2(R.color.color_F5F7FA))
            binding.changeText.setTextColor(getColor2(R.color.color_999B9F))
            if (result) {
                binding.changeText.setLeftDrawable(R.drawable.ic_closed_market_up)
            } else {
                binding.changeText.setLeftDrawable(R.drawable.ic_closed_market_down)
            }
        } else {
            binding.nameText.setTextColor(getColor2(R.color.color_1D2029))
            // Open products color each price side by its own profit state, independent of the
            // overall change direction.
            setShadowBackground(binding.buyLayout, item.buyProfitState)
            setTextColorByState(binding.buyPriceText, item.buyProfitState)
            setShadowBackground(binding.sellLayout, item.sellProfitState)
            setTextColorByState(binding.sellPriceText, item.sellProfitState)
            // 涨或跌
            setTextColorByState(binding.changeText, result)
            if (result) {
                binding.changeText.setLeftDrawable(MarketColorScheme.INSTANCE.roseIcon)
            } else {
                binding.changeText.setLeftDrawable(MarketColorScheme.INSTANCE.fallIcon)
            }

        }
        // 符号百分比涨幅
        binding.changeText.text = if (result) {
            percentChange + "%"
        } else {
            // Non-negative values are shown as returned. Negatives drop the sign and are
            // reformatted to two decimals, e.g. "-1.5" becomes "1.50%", leaving the direction to
            // the arrow and color.
            DecimalFormat("0.00").format(abs(percentChange.toDouble())) + "%"
        }


        // Each listed status shows a localized label through setTextByKey; any other status hides
        // and clears the label, so a recycled row keeps no stale text.
        if (item.tradeStatus is ProductTradeStatus.No) {
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "not_tradable")
        } else if (item.tradeStatus is ProductTradeStatus.CloseOnly) {
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "close_only")
        } else if (item.tradeStatus is ProductTradeStatus.BuyOnly) {
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "long_only")
        } else if (item.tradeStatus is ProductTradeStatus.SellOnly) {
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "short_only")
        } else if (item.tradeStatus is ProductTradeStatus.Closed) {
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "close")
        } else {
            binding.stateText.visibility = View.GONE
            binding.stateText.text = ""
        }
        // Runs after all other binding, so it overrides the Closed or open styling, prices,
        // change, spread, time, description and icons, and replaces the status label with
        // off_shelf.
        if (item.itIsCollect) {
            binding.nameText.setTextColor(getColor2(R.color.color_999B9F))
            // 当前行情 买价
            binding.buyPriceText.text = "--"
            // 当前行情 卖价
            binding.sellPriceText.text = "--"
            binding.buyPriceText.setTextColor(getColor2(R.color.color_999B9F))
            binding.sellPriceText.setTextColor(getColor2(R.color.color_999B9F))
            binding.buyLayout.r(getColor2(R.color.color_F5F7FA))
            binding.sellLayout.r(getColor2(R.color.color_F5F7FA))

            // 涨跌幅
            binding.changeText.text = "--"
            binding.changeText.setTextColor(getColor2(R.color.color_999B9F))
            // Clears the arrow drawable that both earlier branches set.
            binding.changeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // 交易状态
            binding.stateText.visibility = View.VISIBLE
            setTextByKey(binding.stateText, "off_shelf")

            // 点差
            binding.spreadText.text = "--"
            // 更新时间
            binding.timeText.text = ""
            //产品描述
            binding.descText.visibility = View.GONE
            // 产品图标
            binding.icon.visibility = View.GONE
            binding.forexIcon.visibility = View.GONE
        }
    }

    /**
     * Picks riseBgColor when state is true, else fallBgColor, resolves it with getColor2 and
     * passes it to the layout's r.
     */
    fun setShadowBackground(shadowLayout: ShadowLayout, state: Boolean) {
        shadowLayout.r(
            getColor2(
                if (state) MarketColorScheme.INSTANCE.riseBgColor else MarketColorScheme.INSTANCE.fallBgColor,
            ),
        )
    }

    /**
     * Makes the same true/false choice as setShadowBackground but for text color; convert also
     * uses it for changeText with the computed direction.
     */
    fun setTextColorByState(textView: TextView, state: Boolean) {
        textView.setTextColor(
            getColor2(
                if (state) MarketColorScheme.INSTANCE.riseColor else MarketColorScheme.INSTANCE.fallColor,
            ),
        )
    }
}
