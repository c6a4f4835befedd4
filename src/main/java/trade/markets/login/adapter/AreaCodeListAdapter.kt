/*
 * Binds each AreaCodeData item into an item_area_code row, showing its area code and name in the
 * row's two text views.
 */
package trade.markets.login.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.AreaCodeData
import app.login.databinding.ItemAreaCodeBinding
import trade.markets.login.R

class AreaCodeListAdapter(layoutResId: Int = R.layout.item_area_code) :
    BaseQuickAdapter<AreaCodeData, BaseDataBindingHolder<ItemAreaCodeBinding>>(layoutResId) {

    override fun convert(holder: BaseDataBindingHolder<ItemAreaCodeBinding>, item: AreaCodeData) {
        // viewBinding may be null, and then the row is left unchanged.
        holder.viewBinding?.apply {
            tvAreaCode.text =item.areaCode
            tvName.text = item.name
        }
    }
}
