/*
 * Shows ranked predicted symbols, where each row's label and badge background come from its
 * position. Rank labels start at 2, and the first two rows use one badge shape while the rest use
 * another.
 */
package trade.markets.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.PredictTopData
import app.binding2.AbstractSymbolItemBinding
import trade.markets.community.R

class ReleasePredictTopAdapter(layoutResId: Int = R.layout.item_predict_top) :
    BaseQuickAdapter<PredictTopData, BaseDataBindingHolder<AbstractSymbolItemBinding>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<AbstractSymbolItemBinding>, item: PredictTopData) {
        helper.viewBinding?.apply {
            // The label is the position plus 2, so position 0 reads "TOP 2" and position 1 reads
            // "TOP 3".
            tvTop.text="TOP ${helper.layoutPosition+2}"
            tvTop.setBackgroundResource(getRankBackground(helper.layoutPosition))
            // An empty product name shows as "--".
            tvSymbol.text = if (item.productName.isEmpty()) "--" else item.productName
        }
    }
    fun getRankBackground(position: Int): Int {
        return if (position < 2) {
            com.dorvoFen.R.drawable.shape_fbedab_radius_22
        } else {
            com.dorvoFen.R.drawable.shape_c4d5f6_radius_22
        }
    }
}
