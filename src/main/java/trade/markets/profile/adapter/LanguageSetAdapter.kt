/*
 * Shows each language item's name in a data-binding row. No data is passed to the base adapter
 * here, so the list has to be supplied after construction.
 */
package trade.markets.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.LanguageItem
import app.binding.TextBaseBinding
import trade.markets.profile.R

class LanguageSetAdapter(@LayoutRes layoutResId: Int = R.layout.item_language_set) :
    BaseQuickAdapter<LanguageItem, BaseDataBindingHolder<TextBaseBinding>>(
        layoutResId
    ) {
    override fun convert(holder: BaseDataBindingHolder<TextBaseBinding>, item: LanguageItem) {
        holder.viewBinding?.run {
            label.text = item.name
        }
    }
}
