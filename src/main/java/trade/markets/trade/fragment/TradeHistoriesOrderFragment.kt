/*
 * Shows a paged, pull-to-refresh list of history orders. Pages are requested through the view
 * model, and the list is redrawn from its orders state. A refresh replaces the adapter data and
 * the update-time label, while load-more appends the new page and stops paging once a page comes
 * back shorter than the page size. The needsRefresh flag is set by order-update and close-order
 * events and cleared when any request completes, and it makes a later onResume refresh the list.
 * Quote subscriptions merge the selected symbol with the symbols of the latest orders and are sent
 * only while the fragment is resumed.
 */
package trade.markets.trade.fragment

import account.AccountManager
import user.UserManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.CloseOrderBus
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.ui.customview.EmptyView
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradeOrderType
import trade.order.binding.TradeListBindingBase
import eventbus.EventBusChannels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.liveevent.AccountEvents
import app.liveevent.ProductEvents
import app.liveevent.RiseFallModeEvents
import app.market.theme.SymbolSubscriptionManager
import orders.OrderEventBus
import request.RequestCallback
import app.result.Result2
import app.text.BindingFragment
import app.text.translate
import trade.markets.trade.R
import trade.markets.trade.activity.TradeOrderInfoActivity
import trade.markets.trade.adapter.TradeOrderAdapter
import trade.markets.trade.viewmodel.TradeHistoriesOrderViewModel
import app.quote.TradeTimeUtils

class TradeHistoriesOrderFragment: BindingFragment<TradeListBindingBase, TradeHistoriesOrderViewModel>() {

    /**
     * Staleness flag read by onResume; it is cleared in onComplete on both success and error, so
     * one stale event triggers at most one extra refresh.
     */
    private var needsRefresh = false
    private var symbolInfo: SymbolInfo? = null
    override fun getLayoutId() =
        R.layout.fragment_trade_item

    private var isFirstResume = true
    val adapter by lazy {
        TradeOrderAdapter(TradeOrderType.HistoriesOrder)
    }
    private var symbolInfoList: MutableList<SymbolInfo> = mutableListOf()

    override fun initView() {
        initRecyclerView()
        initObserve()
    }

    // Registered with each view in initObserve, and removed when that view is destroyed.
    private val orderUpdateObserver = Observer<String> {
        // Only the values "2" and "3" mark the list stale, and no reload happens here; the refresh
        // waits for the next onResume.
        if (it == "2" || it == "3") {
            needsRefresh = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusChannels.removeOrderUpdateObserver(orderUpdateObserver)
    }

    override fun onRetry() {
        super.onRetry()
        binding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The first resume always refreshes, and later resumes refresh only when an event marked
        // the list stale.
        if (isFirstResume) {
            isFirstResume = false
            binding.refreshLayout.autoRefresh()
        } else if (needsRefresh){
            binding.refreshLayout.autoRefresh()
        }
        // Called on every resume because subscribeQuotes returns early while not resumed, so
        // symbols that arrived in the background get subscribed here.
        subscribeQuotes()
    }

    private fun initObserve() {
        val callback = object : RequestCallback<List<OrderInfo>>() {
            override fun onSuccess(data: List<OrderInfo>?) {
                super.onSuccess(data)
                showContent()
                data?.let { showOrders(it) }
            }

            override fun onComplete() {
                super.onComplete()
                needsRefresh = false
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // isRefreshing tells which spinner is running, so only the gesture that started
                // this request is finished.
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                showError()
            }
        }
        val needLoading = false
        viewModel.getOrdersState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result2.Loading -> {
                    if (needLoading) {
                        updateViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is Result2.Success -> {
                    // onComplete runs before onSuccess or onError, so needsRefresh is already
                    // false when the orders or the error view are shown.
                    callback.onComplete()
                    if (needLoading) {
                        updateViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        updateViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.showToast(state.exception.errorMsg)
                }
            }
        }
        AccountEvents.observeAccountRefresh(viewLifecycleOwner) {
            // Clears the rows without requesting new data.
            adapter.setNewData(null)
        }
        EventBusChannels.observeOrderUpdateForever(orderUpdateObserver)

        // Bound to the fragment itself rather than to viewLifecycleOwner, which the other
        // observers here use.
        CloseOrderBus.observeCloseOrder(this){
            needsRefresh = true
        }

        ProductEvents.observeLoadingCompleted(viewLifecycleOwner) {
            // A logged-out user or a missing account empties the list; only when both checks pass
            // is a refresh started.
            if (!UserManager.isLoggedIn()) {
                adapter.setNewData(null)
                return@observeLoadingCompleted
            }
            val accountInfo = AccountManager.getAccountInfo()
            if (accountInfo == null) {
                adapter.setNewData(null)
                return@observeLoadingCompleted
            } else {
                binding.refreshLayout.autoRefresh()
            }
        }
        OrderEventBus.observeSelectedSymbol(viewLifecycleOwner) { symbol ->
            this.symbolInfo = symbol
            subscribeQuotes()
        }

        OrderEventBus.observeOrdersChanged(viewLifecycleOwner) {
            symbolInfoList.clear()
            // Replaces rather than appends the symbol list; orders without symbolInfo contribute
            // nothing.
            symbolInfoList.addAll(it.mapNotNull { order -> order.symbolInfo })
            subscribeQuotes()
        }

        RiseFallModeEvents.observeRiseFallModeToggle(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun subscribeQuotes() {
        // Subscriptions are sent only while the fragment is resumed; calls made at other times are
        // dropped until onResume runs again.
        val activity = isResumed
        if (!activity) {
            return
        }
        // This local list shadows the field. The selected symbol goes first, then the distinct
        // order symbols, so a symbol that is both selected and in the orders appears twice. For
        // example, selected A with orders [A, B, A] gives [A, A, B].
        val symbolInfoList = mutableListOf<SymbolInfo>()
        symbolInfo?.let { symbolInfoList.add(it) }
        symbolInfoList.addAll(this.symbolInfoList.distinct())
        SymbolSubscriptionManager.subscribeSymbols(symbolInfoList)
    }

    private fun showOrders(orderList: List<OrderInfo>) {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
            // The label is updated only on refresh. It shows the first order's closeTime, or 0
            // when that time is null.
            binding.updateTimeText.isVisible = orderList.isNotEmpty()
            if (orderList.isNotEmpty()) {
                binding.updateTimeText.text =
                    String.format(
                        translate("trade_order_update_time"),
                        TradeTimeUtils.formatDateTimeLocal(orderList[0].closeTime ?: 0)
                    )
            }
            adapter.setNewData(orderList)
        } else {
            binding.refreshLayout.finishLoadMore()
            adapter.addData(orderList)
        }
        // With a pageSize of 20, a page of 12 ends paging, while a page of 20 passes 20 to
        // updatePageNum for the next load.
        if (orderList.size < viewModel.pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            viewModel.updatePageNum(orderList.size)
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            initStateLayout(recyclerView)
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts from order number "0".
                    viewModel.getHistoriesOrderList(true, "0")
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more sends the first row's orderNumber as its reference, or "0" when
                    // the adapter is empty.
                    val orderNumber: String = adapter.data.firstOrNull()?.orderNumber ?: "0"
                    viewModel.getHistoriesOrderList(false, orderNumber)
                }
            })
            // The clicked row is cast to OrderInfo and opened as a history order from the order
            // list; nothing happens if the fragment has no context.
            adapter.setOnItemClickListener { adapter, _, position ->
                context?.let {
                    TradeOrderInfoActivity.start(it, adapter.getItem(position) as OrderInfo, TradeOrderType.HistoriesOrder, OrderDetailFromType.ORDER_LIST.type)
                }
            }
            adapter.setEmptyView(emptyView)
            binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = adapter
        }
    }


    /**
     * Created lazily through requireContext, so it is first built inside initRecyclerView while
     * the fragment is attached.
     */
    private val emptyView by lazy {
        EmptyView(requireContext()).apply {
            setContent(translate("data_null"))
            setEmptyImg(com.dorvoFen.R.drawable.icon_order_empty)
        }
    }

    companion object {
        /**
         * No-argument factory; the fragment's state comes from events and the view model, not from
         * arguments.
         */
        fun create(): TradeHistoriesOrderFragment = TradeHistoriesOrderFragment()
    }
}
