package adapters

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding2.SymbolItemBaseBinding
import app.market.theme.setPercentText
import com.belrovio.base.SimpleListAdapter
import com.dorvoFen.R
import com.selraren.business.bean.SymbolInfo

/**
 * The symbols of the product picker: each row shows its symbol and the change since the open, and
 * a tap hands the row's symbol to [onSymbolClick].
 */
class SymbolListAdapter(
    context: Context,
    onSymbolClick: (ViewDataBinding?, SymbolInfo?, Int) -> Unit
) : SimpleListAdapter(context, Listener { binding, item, position -> onSymbolClick(binding, item as SymbolInfo?, position) }) {

    /** The symbols shown, in row order. */
    val sourceList: List<SymbolInfo> get() = mDatas.filterIsInstance<SymbolInfo>()

    fun updateData(list: List<SymbolInfo>?) = setData(list)

    override fun getLayoutId(position: Int): Int = R.layout.adapter_product_select_item

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val row = binding as SymbolItemBaseBinding
        val symbol = item as SymbolInfo
        row.setSymbolInfo(symbol)
        row.tvChg.setPercentText(symbol.bidPrice, symbol.open)
    }
}
