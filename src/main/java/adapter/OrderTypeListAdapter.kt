package adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding2.OrderTypeBinding
import app.text.UiUtils
import com.belrovio.base.SimpleListAdapter
import com.dorvoFen.R
import com.selraren.business.bean.CreateOrderWayBean

/**
 * The order types of one side, one row each: its name, what it does, and a check on the type in
 * use ([mode]). A row click goes to [onSelected].
 */
class OrderTypeListAdapter(
    context: Context,
    private val mode: Int,
    onSelected: (OrderTypeBinding, CreateOrderWayBean?, Int) -> Unit
) : SimpleListAdapter(context, Listener { binding, item, position ->
    onSelected(binding as OrderTypeBinding, item as CreateOrderWayBean?, position)
}) {

    override fun getLayoutId(position: Int): Int = R.layout.adapter_select_ordertype_item

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val row = binding as OrderTypeBinding? ?: return
        val way = item as CreateOrderWayBean? ?: return
        row.orderTypeName.text = way.name
        // Pending types explain themselves ("buy_limit_illustrate"); market orders need no text.
        val kind = when (way.type / 2) {
            1 -> "limit"
            2 -> "stop"
            3 -> "stop_limit"
            else -> null
        }
        row.orderTypeDec.visibility = if (kind == null) View.GONE else View.VISIBLE
        kind?.let { row.orderTypeDec.text = UiUtils.translate((if (way.type % 2 == 0) "buy_" else "sell_") + it + "_illustrate") }
        row.orderTypeSelect.isChecked = way.type == mode
    }
}
