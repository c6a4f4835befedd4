/*
 * Shows a list of strings and marks every row whose text equals the value chosen at construction
 * with a select icon.
 */
package trade.markets.markets.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import trade.markets.binding.SelectItemBinding
import trade.markets.markets.R

class PredictionMenuAdapter(
    list: MutableList<String>, selectValue: String,
    layoutResId: Int = R.layout.item_prediction_menu
) :
    BaseQuickAdapter<String, BaseDataBindingHolder<SelectItemBinding>>(layoutResId, list) {

    /**
     * Fixed for the adapter's lifetime; showing a different selection needs a new adapter.
     */
    val selectedValue = selectValue
    var hint = ""


    override fun convert(helper: BaseDataBindingHolder<SelectItemBinding>, item: String) {
        helper.getViewBinding()?.run {
            contentText.text = item
            // Compares whole strings, so duplicate entries equal to the selected value all show
            // the icon.
            selectIcon.visibility = if (item == selectedValue) View.VISIBLE else View.GONE
        }
    }
}
