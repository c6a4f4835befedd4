/*
 * Binds OrderInfo rows into a list item, showing either the opening price and profit or the
 * pending price and trigger price, depending on the orderType set at construction. bindItem casts
 * the generic binding and item and hands them to bindOrder. bindOrder fills the texts, then
 * installs a click listener that opens the order detail route with the item and its order kind.
 * Because orderType is a var, changing it affects rows bound afterwards.
 */
package adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.SimpleListAdapter
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import trade.markets.binding.OrderItemBinding
import app.text.UiUtils
import app.util.DecimalMath
import app.quote.PriceFormatter
import trade.markets.markets.R
import com.alibaba.android.arouter.launcher.ARouter
import widget.TextViewUtils
import account.AccountManager

// orderType 1 marks holdings orders, any other value pending orders
class FutureOrderAdapter(act: FragmentActivity, var orderType:Int) : SimpleListAdapter(act) {

    override fun getLayoutId(position: Int): Int {
        return R.layout.adapter_future_order_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        bindOrder(binding as OrderItemBinding?, item as OrderInfo?, position)
    }

    fun bindOrder(binding: OrderItemBinding?, item: OrderInfo?, position: Int) {
        if (binding == null){
            return
        }
        if (item != null){
            // Price precision falls back to 5 digits when the order carries no symbol info.
            var digit = item.symbolInfo?.digits ?: 5
            binding.orderTypeText.text = CreateOrderDataUtils.getOrderTypeName(item.cmdType)
            binding.lotsText.text = item.volume + UiUtils.translate("lots")
            if (orderType == 1) {
                binding.orderPriceTitle.text = UiUtils.translate("opening_price")
                binding.orderPriceValue.text = DecimalMath.formatDecimal(item.openPrice, digit)
                binding.increaseTitle.text = UiUtils.translate("profit")
                // Profit always uses 2 decimal places, whatever the symbol's digits.
                TextViewUtils.setValueText(binding.increaseValue, PriceFormatter.formatPrice(item.profit, 2))
                // The pending branch can set this view GONE, so it is made visible again for
                // holdings rows.
                binding.increaseValue.visibility = View.VISIBLE
            } else {
                binding.orderPriceTitle.text = UiUtils.translate("pending_order_price")
                binding.orderPriceValue.text = item.price
                // Hiding uses GONE on both the layout and the value, so they take no space in the
                // row.
                if (AccountManager.isLimitPriceHidden()){
                    binding.increaseLayout.visibility = View.GONE
                    binding.increaseValue.visibility = View.GONE
                } else {
                    binding.increaseLayout.visibility = View.VISIBLE
                    binding.increaseTitle.text = UiUtils.translate("pending_limit_price")
                    binding.increaseValue.visibility = View.VISIBLE
                    // Only stop-limit types show priceTrigger; every other pending type shows
                    // "--".
                    if (CreateOrderCheckUtils.isStopLimitType(item.cmdType)) {
                        binding.increaseValue.text = item.priceTrigger
                    } else {
                        binding.increaseValue.text = "--"
                    }
                }
            }
        }
        // The listener is set even when item is null, and the null item is then passed on.
        // orderType is read inside the lambda, so its value at tap time picks the order kind.
        binding.root.setOnClickListener {
            ARouter.getInstance().build("/trade/orderDetail")
                .withParcelable("trad_order_info_key", item)
                .withParcelable("trad_order_type_key", if (orderType == 1) TradeOrderType.HoldingsOrder else TradeOrderType.PendingOrder)
                .withInt("trad_order_from_type_key", OrderDetailFromType.FUTURE_DETAIL.type)
                .navigation()
        }
    }
}
