/*
 * Binds search result rows: each shows an optional icon, an optional description, the symbol name,
 * the percent change of bid against open with a rise or fall colour and arrow, and a filled or
 * empty star. The star reads starredSymbols. setStarredSymbols replaces the contents of
 * starredSymbols, and toggleStar flips one symbol and redraws that row. Star taps are forwarded to
 * the adapter's child click listener, for whoever sets that listener.
 */
package trade.markets.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setLeftDrawable
import com.dorvoFen.R.drawable
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import app.market.theme.MarketColorScheme
import app.databinding.BaseQuoteBinding
import app.text.UiUtils
import trade.markets.home.R
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * 市场搜索列表适配器
 */
class MarketSearchListAdapter(layoutResId: Int = R.layout.item_market_search) :
    BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<BaseQuoteBinding>>(layoutResId) {
    @JvmField
    var starredSymbols: MutableList<String>? = null

    override fun convert(holder: BaseDataBindingHolder<BaseQuoteBinding>, item: SymbolInfo) {
        val mBinding = holder.viewBinding
        // Rows are reused for other items, so each branch sets visibility on both icons and the
        // description, not only on the one shown.
        mBinding?.run {
            // 设置市场图标
            if (item.symbolIcon.isNullOrEmpty()) {
                ivIc.visibility = View.GONE
                ivIcForex.visibility = View.GONE
            } else {
                ivIc.visibility = View.VISIBLE
                // Type 1 symbols use ivIcForex and all other types use ivIc with its own
                // loader, so only one of the two icons is visible.
                if (item.symbolType == 1) {
                    ivIcForex.visibility = View.VISIBLE
                    UiUtils.loadImage(ivIcForex, item.symbolIcon)
                    ivIc.visibility = View.GONE
                } else {
                    ivIcForex.visibility = View.GONE
                    ivIc.visibility = View.VISIBLE
                    UiUtils.loadProductImage(ivIc, item.symbolIcon)
                }
            }
            // 设置市场描述
            if (item.symbolDesc.isNullOrEmpty()) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = item.symbolDesc
            }

            // 设置产品名称
            tvName.text = item.symbol
            // 设置百分比变化
            val isRise = item.bidPrice.toBigDecimal() >= item.open.toBigDecimal()
            // Rise is decided by comparing bid with open directly, and equal values count as a
            // rise. When bid is below open the change is negative, and its absolute value is shown
            // with two decimals: a change of "-2.4" appears as "2.40%" beside the fall arrow.
            val percentChange = if (isRise) {
                OrderCalculator.calculatePercentChange(item.bidPrice, item.open) + "%"
            } else {
                DecimalFormat("0.00").format(abs(OrderCalculator.calculatePercentChange(item.bidPrice, item.open).toDouble())) + "%"
            }
            tvIncrease.text = percentChange

            // 根据百分比变化设置颜色
            tvIncrease.setTrendTextColor(isRise)
            // 设置涨跌箭头图标
            if (isRise) {
                tvIncrease.setLeftDrawable(MarketColorScheme.INSTANCE.roseIcon)
            } else {
                tvIncrease.setLeftDrawable(MarketColorScheme.INSTANCE.fallIcon)
            }
            // A null starredSymbols gives the empty star for every row.
            ivStar.setImageResource(
                if (starredSymbols?.contains(item.symbol) == true) drawable.ic_star else drawable.ic_un_star
            )

            //收藏symbol
            holder.addOnClickListener(R.id.ivStar)
        }
    }

    fun TextView.setTrendTextColor(isRise: Boolean) {
        val colorResId = if (isRise) {
            MarketColorScheme.INSTANCE.riseColor
        } else {
            MarketColorScheme.INSTANCE.fallColor
        }
        setTextColor(getColor2(colorResId))
    }

    /**
     * If starredSymbols is still null, neither branch changes anything and the row is only
     * redrawn.
     */
    fun toggleStar(symbol: String,position: Int) {
        if (starredSymbols?.contains(symbol) == true) {
            starredSymbols?.remove(symbol)
        } else {
            starredSymbols?.add(symbol)
        }
        notifyItemChanged(position)
    }

    /**
     * Copies the given list into the adapter's own list, creating that list on first use. No rows
     * are redrawn here, so the new stars appear when rows are next bound.
     */
    fun setStarredSymbols(starredSymbols: List<String>) {
        if (this.starredSymbols == null){
            this.starredSymbols = mutableListOf()
        }
        this.starredSymbols?.clear()
        this.starredSymbols?.addAll(starredSymbols)
    }
}
