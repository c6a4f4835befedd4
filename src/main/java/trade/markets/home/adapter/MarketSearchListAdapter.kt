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
        mBinding?.run {
            // 设置市场图标
            if (item.symbolIcon.isNullOrEmpty()) {
                ivProductIcon.visibility = View.GONE
                ivIcon.visibility = View.GONE
            } else {
                ivProductIcon.visibility = View.VISIBLE
                // Type 1 symbols use ivIcon and all other types use ivProductIcon with its own
                // loader, so only one of the two icons is visible.
                if (item.symbolType == 1) {
                    ivIcon.visibility = View.VISIBLE
                    UiUtils.loadImage(ivIcon, item.symbolIcon)
                    ivProductIcon.visibility = View.GONE
                } else {
                    ivIcon.visibility = View.GONE
                    ivProductIcon.visibility = View.VISIBLE
                    UiUtils.loadProductImage(ivProductIcon, item.symbolIcon)
                }
            }
            // 设置市场描述
            if (item.symbolDesc.isNullOrEmpty()) {
                tvSymbolDesc.visibility = View.GONE
            } else {
                tvSymbolDesc.visibility = View.VISIBLE
                tvSymbolDesc.text = item.symbolDesc
            }

            // 设置产品名称
            tvSymbol.text = item.symbol
            // 设置百分比变化
            val isRise = item.bidPrice.toBigDecimal() >= item.open.toBigDecimal()
            // Rise comes from comparing bid with open, and equal prices count as a rise. A fall
            // drops the sign and shows two decimals, so -1.5 becomes 1.50%.
            val percentChange = if (isRise) {
                OrderCalculator.calculatePercentChange(item.bidPrice, item.open) + "%"
            } else {
                DecimalFormat("0.00").format(abs(OrderCalculator.calculatePercentChange(item.bidPrice, item.open).toDouble())) + "%"
            }
            tvChg.text = percentChange

            // 根据百分比变化设置颜色
            tvChg.setTrendTextColor(isRise)
            // 设置涨跌箭头图标
            if (isRise) {
                tvChg.setLeftDrawable(MarketColorScheme.instance.roseIcon)
            } else {
                tvChg.setLeftDrawable(MarketColorScheme.instance.fallIcon)
            }
            // This is set on every bind because a recycled row would otherwise keep the star of
            // its previous symbol.
            ivStar.setImageResource(
                if (starredSymbols?.contains(item.symbol) == true) drawable.ic_star else drawable.ic_un_star
            )

            //收藏symbol
            holder.addOnClickListener(R.id.ivStar)
        }
    }

    fun TextView.setTrendTextColor(isRise: Boolean) {
        val colorResId = if (isRise) {
            MarketColorScheme.instance.riseColor
        } else {
            MarketColorScheme.instance.fallColor
        }
        setTextColor(getColor2(colorResId))
    }

    /**
     * While starredSymbols is null, nothing is recorded, but the row is still refreshed.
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
     * This replaces the contents of the held list, not the list itself. No rows are refreshed
     * here, so stars already on screen change only on their next bind.
     */
    fun setStarredSymbols(starredSymbols: List<String>) {
        if (this.starredSymbols == null){
            this.starredSymbols = mutableListOf()
        }
        this.starredSymbols?.clear()
        this.starredSymbols?.addAll(starredSymbols)
    }
}
