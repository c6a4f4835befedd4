/*
 * Lays out ranked prediction symbols as cards, each a quarter of the screen wide, showing name,
 * accuracy percentage and a two-digit rank. bindSymbol sizes the card on every bind, even without
 * an item, and fills the texts only when the item is present.
 */
package adapter

import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.screenWidth
import com.dorvoFen.R as LibR
import com.selraren.business.bean.PredictionTopBean
import trade.markets.binding.SymbolAccuracyBinding
import trade.markets.markets.R

/**
 * 价格预测
 */
class PredictionSymbolAdapter(ctx: FragmentActivity) : SimpleListAdapter(ctx) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.adapter_prediction_symbol_item
    }

    override fun bindItem(
        binding: ViewDataBinding?,
        item: Any?,
        position: Int
    ) {
        bindSymbol(binding as SymbolAccuracyBinding?, item as PredictionTopBean?, position)
    }

    fun bindSymbol(
        binding: SymbolAccuracyBinding?,
        item: PredictionTopBean?,
        position: Int
    ) {
        if (binding == null) return
        (binding.llContent.layoutParams as LinearLayout.LayoutParams).apply {
            // With a 1080 px wide screen each card is 270 px. Only position 0 gets the 15 dp start
            // margin, and the others reset it to 0 on each bind.
            width = screenWidth() / 4
            if (position == 0) {
                marginStart = 15f.dp
            } else {
                marginStart = 0
            }
        }
        item?.let {
            binding.mItemSymbolName.text = it.productName
            binding.mItemAccuracy.text = "${it.accuracy}%"
            // The rank is 1-based and zero-padded below ten, so position 0 shows "01" and position
            // 9 shows "10".
            val index = if (position < 9) "0${position + 1}" else "${position + 1}"
            binding.mItemIndex.text = index

            // Positions 0 to 2, the top three ranks, get a distinct badge background.
            if (position > 2) {
                binding.mItemIndex.setBackgroundResource(LibR.drawable.icon_predict_index_other)
            } else {
                binding.mItemIndex.setBackgroundResource(LibR.drawable.icon_predict_index_three)
            }
        }
    }

}
