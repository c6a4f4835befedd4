/*
 * Shows price prediction entries as list rows with a direction icon and wording, the predicted
 * price at the symbol's precision, the validity period and a status title. The title's colour and
 * the delete button's visibility depend on the status code. bindItem casts the generic types and
 * delegates to bindPrediction. The delete icon reports taps to the listener given at construction,
 * and removeItem lets the caller drop that row afterwards.
 */
package adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R as LibR
import com.selraren.business.bean.PredictionItemBean
import app.market.theme.MarketColorScheme
import app.text.UiUtils
import app.util.DecimalMath
import trade.markets.binding.OrderItemBinding2
import store.SymbolCache
import trade.markets.markets.R

/**
 * 价格预测
 */
class PredictionPriceAdapter(act: FragmentActivity, var viewType: Int, private val listener: SimpleListAdapter.Listener) :
    SimpleListAdapter(act) {

    override fun getLayoutId(position: Int): Int {
        return R.layout.adapter_predictionprice_item
    }

    override fun bindItem(
        binding: ViewDataBinding?,
        item: Any?,
        position: Int
    ) {
        bindPrediction(binding as OrderItemBinding2?, item as PredictionItemBean?, position)

    }

    fun bindPrediction(
        binding: OrderItemBinding2?,
        item: PredictionItemBean?,
        position: Int
    ) {
        if (binding == null) return
        // Edit mode is applied before the item null check, so even a row with no item reflects the
        // current viewType.
        binding.setEditMode(viewType)
        item?.let {
            binding.tvSubtitle.text = item.productName

            // Only trend 1 counts as a fall; any other value, including 0, shows the rise icon and
            // text.
            if (it.trend == 1) {//下跌
                binding.ivChange.setImageResource(MarketColorScheme.fallIcon)
                UiUtils.setTextByKey(binding.tvTips, "price_fall_to")
            } else {
                binding.ivChange.setImageResource(MarketColorScheme.roseIcon)
                UiUtils.setTextByKey(binding.tvTips, "price_rises_to")
            }

            // productName must be non-null or this throws. When no symbol info is cached, tvPrice
            // is cleared.
            val symbolInfo = SymbolCache.getSymbolInfo(item.productName!!)
            if (symbolInfo != null) {
                binding.tvPrice.text = DecimalMath.formatDecimal(item.predictPrice, symbolInfo.digits)
            } else {
                binding.tvPrice.text = ""
            }

            // expirationType 1 means valid today; every other value shows the three-day text.
            if (item.expirationType == 1) {
                UiUtils.setTextByKey(binding.tvTime, "effective_today")//今日有效
            } else {
                UiUtils.setTextByKey(binding.tvTime, "valid_for_three_days")//3天内有效
            }

            // Only status 1 shows the delete button. Status 2 and all other values use INVISIBLE
            // rather than GONE, so the button keeps its space and the row layout does not shift.
            when (it.status) {
                1 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "monitoring")
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.tvTitle.setTextColor(LibR.color.color_1D2029.getColor2())
                }
                2 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "success")
                    binding.tvTitle.setTextColor(LibR.color.color_00BD85.getColor2())
                    binding.ivDelete.visibility = View.INVISIBLE
                }
                else -> {
                    UiUtils.setTextByKey(binding.tvTitle, "fail")
                    binding.ivDelete.visibility = View.INVISIBLE
                    binding.tvTitle.setTextColor(LibR.color.color_F64D54.getColor2())
                }
            }

            // The binding, item and position are captured at bind time and handed to the listener
            // unchanged.
            binding.ivDelete.setOnClickListener {
                listener.onItemClick(binding, item, position)
            }
        }
    }

    fun removeItem(pos:Int){
        // Out-of-range positions, such as -1 or mDatas.size, are ignored rather than throwing.
        if (pos in 0 until mDatas.size){
            mDatas.removeAt(pos)
            notifyDataSetChanged()
        }
    }
}
