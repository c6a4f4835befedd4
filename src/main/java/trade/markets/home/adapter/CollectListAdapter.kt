/*
 * Binds watchlist rows: each shows the symbol, its bid price coloured by the item's buy profit
 * state, and the percent change from open with a rise or fall arrow and colour. When batch is on,
 * rows also show a tick box. collectedSymbols holds the unticked symbols, so every row starts
 * ticked. Tick changes go through updateCollect, and getPendingSymbols returns the still-ticked
 * symbols in data order.
 */
package trade.markets.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setLeftDrawable
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import app.market.theme.MarketColorScheme
import app.databinding.BaseWatchlistBinding
import app.util.DecimalUtils.Companion.formatDecimal
import trade.markets.home.R
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

class CollectListAdapter(layoutResId: Int = R.layout.item_symbol_collect) :
    BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<BaseWatchlistBinding>>(layoutResId) {
    /**
     * Symbols the user has unticked; null or empty means every row is ticked.
     */
    @JvmField
    var collectedSymbols: MutableList<String>? = null

    /** Whether the list is a suggestion to collect in one batch: only then do rows show their tick boxes. */
    var batch = false
    override fun convert(
        holder: BaseDataBindingHolder<BaseWatchlistBinding>,
        item: SymbolInfo
    ) {
        val mBinding = holder.viewBinding
        mBinding?.run {
            tvName.text = item.symbol
            tvPrice.text = item.bidPrice.formatDecimal(item.digits)
            tvPrice.setTextColorByState(item.buyProfitState)
            val percent =
                OrderCalculator.calculatePercentChange(item.bidPrice, item.open)
            // A zero change counts as a rise. A percent of "-1.234" shows a fall arrow and
            // "1.23%", while "0.50" shows "0.50%" with a rise arrow.
            val isRise = percent.toBigDecimal() >= BigDecimal("0")
            tvChg.setTextColorByState(isRise)
            if (isRise) {
                tvChg.setLeftDrawable(MarketColorScheme.instance.roseIcon) // 上升箭头：使用配置图标
            } else {
                tvChg.setLeftDrawable(MarketColorScheme.instance.fallIcon) // 下降箭头：使用配置图标
            }
            // Falling values are shown as the absolute change with two decimals
            tvChg.text = if(isRise) percent + "%" else DecimalFormat("0.00").format(abs(percent.toDouble())) + "%"

            // The listener is set before isChecked below, so assigning isChecked re-runs
            // updateCollect with the state already held in collectedSymbols, leaving the list
            // unchanged.
            checkbox.setOnCheckedChangeListener { compoundButton, b ->
                updateCollect(b, holder.layoutPosition)
            }
            // A reused row takes this symbol's tick (unticked ones are in collectedSymbols).
            checkbox.isChecked = collectedSymbols?.contains(item.symbol) != true
            checkbox.visibility = if (batch) View.VISIBLE else View.GONE
        }
    }

    /**
     * Records a tick change for the row at position: ticking drops the symbol from
     * collectedSymbols, and unticking adds it only if absent, so duplicates never appear. A null
     * or empty list is swapped for a new one first.
     */
    fun updateCollect(isChecked: Boolean, position: Int) {
        if (collectedSymbols == null || collectedSymbols!!.isEmpty()) {
            collectedSymbols = mutableListOf()
        }
        val model = data.get(position)
        val symbol = model.symbol
        if (isChecked) {
            collectedSymbols?.remove(symbol)
        } else {
            if (!collectedSymbols!!.contains(symbol)) {
                collectedSymbols?.add(symbol)
            }
        }
    }

    // Symbols of all items that are not in collectedSymbols
    fun getPendingSymbols(): List<String> {
        // With data [A, B, C] and collectedSymbols [B], the result is [A, C].
        return if(collectedSymbols == null || collectedSymbols!!.isEmpty()){
            data.map { it.symbol }
        }else{
            data.filter { !collectedSymbols!!.contains(it.symbol) }.map { it.symbol }
        }
    }

    fun TextView.setTextColorByState(isRise: Boolean) {
        val colorResId = if (isRise) {
            MarketColorScheme.instance.riseColor
        } else {
            MarketColorScheme.instance.fallColor
        }
        setTextColor(getColor2(colorResId))
    }
}
