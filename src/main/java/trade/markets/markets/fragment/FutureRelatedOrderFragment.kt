/*
 * Lists orders in a RecyclerView and, for orderType 1, recomputes each order's profit when a price
 * tick arrives for the symbol on screen. newInstance packs the type and the first list into
 * arguments, and initView reads them back, binds the adapter and picks the empty or content state.
 * updateOrderList can replace the list later. The tick observer reads the shared orders and
 * currentSymbol fields, so ticks always act on the list that was set last.
 */
package trade.markets.markets.fragment

import adapter.FutureOrderAdapter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import store.SymbolCache
import app.text.BindingFragment
import com.belrovio.base.BaseViewModel
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.utils.OrderCalculator
import eventbus.EventBusChannels
import trade.markets.binding.FutureOrderBinding
import trade.markets.markets.R

class FutureRelatedOrderFragment : BindingFragment<FutureOrderBinding, BaseViewModel>() {

    private var orderType: Int = 1
    private var currentSymbol: String = ""
    private var orders: ArrayList<OrderInfo> = ArrayList()
    private var adapter: FutureOrderAdapter? = null
    private var socketSubscribed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_future_related_order
    }

    override fun initView() {
        initStateLayout(mBinding.futureOrderList)
        // The !! means the arguments must hold both "type" and "mainData", as newInstance
        // provides, or initView throws.
        orderType = arguments?.getInt("type")!!
        // From API 33 the class-typed getter is used; older versions fall back to the untyped
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            orders =
                arguments?.getParcelableArrayList("mainData", OrderInfo::class.java)!!
        } else {
            orders =
                arguments?.getParcelableArrayList("mainData")!!
        }
        mBinding.futureOrderList.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = FutureOrderAdapter(requireActivity(), orderType)
        mBinding.futureOrderList.adapter = adapter

        if (orders.isEmpty()) {
            showEmpty()
        } else {
            showContent()
            currentSymbol = orders[0].symbol
            if (orderType == 1) {
                subscribeSocket()
            }
            adapter?.setData(orders)
        }
    }

    private fun subscribeSocket() {
        // The flag stops repeat calls from initView and updateOrderList from adding a second
        // observer, so each fragment instance adds at most one.
        if (socketSubscribed) return
        socketSubscribed = true
        EventBusChannels.observePriceCompression(this, Observer<SocketDataBeanItem> { socketItem ->
            if (socketItem.symbol == currentSymbol) {
                for (item in orders) {
                    item.apply {
                        symbolInfo = SymbolCache.getSymbolInfo(currentSymbol)
                        profit = OrderCalculator.calculateOrderProfit(this)
                    }
                    adapter?.setData(orders)
                }
            }
        })
    }

    /**
     * 更新 订单列表
     */
    fun updateOrderList(mainOrderList: List<OrderInfo>?) {
        // Null or empty input clears orders and shows the empty state but does not call setData,
        // so the adapter keeps its previous rows.
        if (mainOrderList.isNullOrEmpty()) {
            orders.clear()
            showEmpty()
        } else {
            showContent()
            // Ticks are filtered on the first order's symbol of the new list.
            currentSymbol = mainOrderList[0].symbol
            if (orderType == 1) {
                subscribeSocket()
            }
            // The cast needs the caller's list to be an ArrayList at runtime. After it, the
            // fragment holds the caller's own list, and later ticks change its items.
            orders = mainOrderList as ArrayList<OrderInfo>
            adapter?.setData(mainOrderList)
        }
    }

    companion object {
        fun newInstance(orderType: Int, list: ArrayList<OrderInfo>): FutureRelatedOrderFragment {
            val fragment = FutureRelatedOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", orderType)
            bundle.putParcelableArrayList("mainData", list)
            fragment.arguments = bundle
            return fragment
        }
    }
}
