/*
 * Shows one tab of trade orders, either holdings or pending, in a pull-to-refresh list, keeps each
 * row's profit current from socket quotes, and keeps the symbol subscription in step with what is
 * on screen. Order lists arrive through OrderEventBus. refreshOrderList computes profits and a
 * symbol-to-row index off the main thread, then swaps the index and the adapter data in together
 * on the main thread. subscribeSocket uses that index to recompute and redraw just the rows whose
 * symbol matches a quote. refreshSymbols runs after each new list, symbol change and later resume,
 * and closing an order goes through the view model, whose result is shown as a toast and posted on
 * CloseOrderBus.
 */
package trade.markets.trade.fragment

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.core.GuideLayout
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.belrovio.base.ext.vmObserverLoading
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.R as LibConfigR
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.ui.customview.EmptyView
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.socket.SocketManager
import com.selraren.business.utils.OrderCalculator
import app.market.theme.AppConfigProvider
import app.market.theme.SymbolSubscriptionManager
import trade.order.binding.TradeListBindingBase
import orders.OrderEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.RequestCallback
import app.util.VibrationHelper
import app.eventbus.CloseOrderBus
import app.liveevent.AccountEvents
import app.liveevent.RiseFallModeEvents
import app.text.BindingFragment
import app.text.UiUtils
import trade.markets.trade.R
import trade.markets.trade.activity.TradeOrderInfoActivity
import trade.markets.trade.adapter.TradeOrderAdapter
import trade.markets.trade.viewmodel.TradeItemViewModel
import eventbus.EventBusChannels
import app.fragment.DelegateFactory
import java.util.concurrent.ConcurrentHashMap

class  TradeOrderFragment : BindingFragment<TradeListBindingBase, TradeItemViewModel>() {
    companion object {
        /**
         * Callers should build the fragment here so orderType is set before initView, because the
         * lazy adapter, the observers and the subscription logic all read it.
         */
        fun newInstance(orderType: TradeOrderType): TradeOrderFragment {
            val fragmentHome = TradeOrderFragment()
            fragmentHome.orderType = orderType
            return fragmentHome
        }
    }

    /**
     * Assigned only in newInstance; reading it before that assignment would leave the adapter and
     * observers without a tab type.
     */
    private var orderType: TradeOrderType by DelegateFactory.create()

    /**
     * Reset to true in initView, so each new view registers the socket observer exactly once, in
     * its first onResume.
     */
    private var firstResume: Boolean = true

    private var selectedSymbol: SymbolInfo? = null
    /**
     * On the pending tab this holds the symbols of holdings orders, so their quotes stay
     * subscribed too; null entries are dropped in refreshSymbols.
     */
    private var pendingSymbols: MutableList<SymbolInfo?> = mutableListOf()

    /**
     * Not reset in initView, so the guide is attempted at most once per fragment instance, even
     * across view recreation.
     */
    private var orderGuideShown = false

    private val adapter: TradeOrderAdapter by lazy {
        TradeOrderAdapter(orderType)
    }

    val emptyView: EmptyView by lazy {
        val it = EmptyView(requireContext())
        val text = UiUtils.translate("data_null")
        it.setContent(text)
        it.setEmptyImg(LibConfigR.drawable.icon_order_empty)
        it
    }

    //缓存 symbol -> List<position>，用于 O(1) 查找需要更新的索引
    private val symbolIndexMap = ConcurrentHashMap<String, MutableList<Int>>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_trade_item
    }

    override fun initView() {
        firstResume = true
        initRecycler()
        initObserve()
    }

    private fun initObserve() {
        // With needLoading set, a loading state covers the close request; on success it logs the
        // analytics event, shows a toast and posts on CloseOrderBus.
        viewModel.getCloseResult().vmObserverLoading(fragment = this, reqListener = object : RequestCallback<String>() {
            override fun onSuccess(content: String?) {
                super.onSuccess(content)
                Firebase.analytics.logEvent("fast_close", null)
                ToastHelper.showSuccess(UiUtils.translate("close_success"))//平仓成功
                CloseOrderBus.postCloseOrder(true)
            }
        }, needLoading = true)
        OrderEventBus.observeHoldingOrders(viewLifecycleOwner) {
            // Only the holdings tab renders this list; the pending tab keeps just its symbols for
            // the subscription.
            if (orderType is TradeOrderType.HoldingsOrder) {
                refreshOrderList(it)
            } else {
                pendingSymbols.clear()
                pendingSymbols.addAll(it.map { it.symbolInfo })
                refreshSymbols()
            }
        }
        if(orderType is TradeOrderType.PendingOrder){
            OrderEventBus.observePendingOrders(viewLifecycleOwner) {
                refreshOrderList(it)
            }
        }
        OrderEventBus.observeOrderRefresh(viewLifecycleOwner) {
            // Type 0 applies to every tab, any other value only to the tab with the same type;
            // either way the pull refresh is ended and the error state shown.
            if (it == 0 || it == orderType.type) {
                if (mBinding.refreshLayout.isRefreshing) {
                    mBinding.refreshLayout.finishRefresh()
                }
                showError()
            }
        }
        AccountEvents.observeAccountRefresh(viewLifecycleOwner) { info ->
            val it = info as AccountInfo?
            if (it == null || it.status == 3 || it.status == 4) {
                // For a null account or status 3 or 4, the index is cleared along with the rows,
                // so a late quote finds no stale positions to update.
                symbolIndexMap.clear()
                adapter.setNewData(null)
            }
        }
        OrderEventBus.observeSelectedSymbol(viewLifecycleOwner) {
            selectedSymbol = it
            refreshSymbols()
        }
        RiseFallModeEvents.observeRiseFallModeToggle(viewLifecycleOwner)  {
            // The mode toggle changes how every row is drawn, so the whole list is rebound.
            adapter.notifyDataSetChanged()
        }
    }

    private fun initRecycler() {
        // Wraps the list in the state layout whose content and error states refreshOrderList and
        // the refresh observer switch between.
        wrapWithStateLayout(mBinding.recyclerView)
        mBinding.refreshLayout.apply {
            this.setEnableLoadMore(false)
            this.setOnRefreshListener {
                // The pull refresh only requests orders; it is finished later, when a new list or
                // a refresh event arrives.
                OrderEventBus.requestOrders(orderType)
            }
        }

        adapter.apply {
            this.setOnItemClickListener { adapter, view, position ->
                context?.let {
                    TradeOrderInfoActivity.start(
                        it,
                        adapter.getItem(position) as OrderInfo,
                        orderType,
                        OrderDetailFromType.ORDER_LIST.type
                    )
                }
            }
            this.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as OrderInfo
                // A click on any child view of a row starts closing that row's order.
                closeOrder(item)
            }
            this.setEmptyView(emptyView)
        }
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        // With no item animator, the frequent notifyItemChanged calls from quotes redraw rows
        // without running a change animation each time.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.adapter = adapter
    }

    /** The list being prepared; a newer list cancels it, so an older one never lands last. */
    private var refreshJob: Job? = null

    private fun refreshOrderList(orderList: List<OrderInfo>) {
        // Cancelling the previous job means a slower, older list can never overwrite a newer one.
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch{
            // Indexes are built into a local map so those from the previous list are never mixed
            // with the new ones.
            val newIndexMap = withContext(Dispatchers.IO) {
                val indexMap = HashMap<String, MutableList<Int>>()
                orderList.forEachIndexed { index, item ->
                    val symbol = item.symbol
                    //socket连接时，计算盈亏
                    if (SocketManager.getInstance().isConnected) {
                        // Profit is recalculated only while the socket is connected; otherwise
                        // each order keeps the profit it arrived with.
                        item.profit = OrderCalculator.calculateOrderProfit(item)
                    }
                    //缓存 symbol -> position 映射，用于高效更新
                    val indexList = indexMap[symbol]
                    // For orders with symbols A, B, A the map ends as A to [0, 2] and B to [1].
                    if (indexList == null) {
                        indexMap[symbol] = mutableListOf(index)
                    } else {
                        indexList.add(index)
                    }
                }
                indexMap
            }
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.finishRefresh()

            }
            showContent()
            // Clearing and filling the shared map on the main thread just before setNewData keeps
            // the indexes matching the adapter rows the quote observer reads.
            symbolIndexMap.clear()
            symbolIndexMap.putAll(newIndexMap)
            adapter.setNewData(orderList)
            // Called after setNewData because refreshSymbols reads the symbols from adapter.data.
            refreshSymbols()
            showOrderGuide()
        }
    }

    private fun subscribeSocket() {
        EventBusChannels.observePriceCompression(viewLifecycleOwner) { quote ->
            val it = quote as SocketDataBeanItem
            // The holdings tab applies every quote, while the pending tab applies them only while
            // resumed.
            if(orderType is TradeOrderType.HoldingsOrder || (orderType is TradeOrderType.PendingOrder && isResumed())){
                val sourceList = adapter.data
                if (sourceList.isNotEmpty()) {
                    val symbol = it.symbol
                    // A quote for a symbol with no rows gives null and changes nothing; with the
                    // map above, a quote for A recomputes and redraws rows 0 and 2.
                    val indexList = symbolIndexMap[symbol]
                    indexList?.forEach { index ->
                        val orderInfo = sourceList[index]
                        orderInfo.profit = OrderCalculator.calculateOrderProfit(sourceList[index])
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun showCloseConfirm(item: OrderInfo) {
        context?.let {
            DialogUtils.showConfirmDialog(it, UiUtils.translate("close_confirm_tip")) {
                // The close result reaches the getCloseResult observer set up in initObserve.
                viewModel.closeTrade(item) //平仓
            }
        }
    }

    private fun closeOrder(item: OrderInfo) {
        context?.let {
            // Until flag two is set, every close attempt shows the tip instead; once it is set,
            // flag one decides between closing at once with a vibration and asking for
            // confirmation first.
            val isFastClose = AppConfigProvider.isFlagTwo()
            if (!isFastClose) {//快速平仓
                showFastCloseTip()
                return
            }
            if (AppConfigProvider.isFlagOne()) {
                VibrationHelper.vibrate()
                viewModel.closeTrade(item)//平仓
            } else {
                showCloseConfirm(item)
            }
        }
    }

    private fun showFastCloseTip() {
        context?.let {
            DialogUtils.showTipDialog(it, UiUtils.translate("fast_close_tip")) {
                // Accepting the tip sets flag two, so the next close attempt goes on past the tip.
                AppConfigProvider.setFlagTwo(true)//快速平仓
            }
        }
    }

    private fun refreshSymbols() {
        // Only a resumed tab sends its symbol list, so a tab in the background does not change the
        // subscription.
        if (isResumed) {
            val list = mutableListOf<SymbolInfo>()
            val symbols = adapter.data.mapNotNull { it.symbolInfo }
            list.addAll(symbols)
            //持仓界面需要监听交易界的品种
            selectedSymbol?.let { list.add(it) }
            // Only the pending tab adds the holdings symbols collected by the holdings observer.
            if (orderType is TradeOrderType.PendingOrder) {
                list.addAll(pendingSymbols.filterNotNull())
            }
            SymbolSubscriptionManager.subscribeSymbols(list)
        }
    }

    override fun onResume() {
        super.onResume()
        // The socket observer is registered only once per view. On the first resume a pending
        // tab subscribes right away, while a holdings tab waits for refreshOrderList to do it.
        if (firstResume) {
            firstResume = false
            subscribeSocket()
            if (orderType is TradeOrderType.PendingOrder) {
                refreshSymbols()
            }
        } else {
            refreshSymbols()
        }
    }

    /**
     * The guide is offered only on the holdings tab, only while resumed, and at most once; the
     * flag is set before the delayed checks, so a skipped attempt is not retried.
     */
    private fun showOrderGuide() {
        if (!(orderType is TradeOrderType.HoldingsOrder)) return
        if (!isResumed || orderGuideShown) return
        orderGuideShown = true
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The 200 ms wait gives the first row time to be laid out before its view holder
                // is looked up.
                delay(200)
            }
            if (!isResumed) return@launch
            if (adapter.data.isEmpty()) return@launch
            val spf = context?.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
            // When the stored step under key order is 1, the parent fragment is asked to show its
            // next guide step.
            val step = spf?.getInt("order", 0)
            //当前是第一步
            if (step != null && step == 1) {
                (parentFragment as TradeFragment).showNextGuide()
            }
            // If row 0 has no view holder yet, no guide is shown for this fragment.
            val viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(0)
            val view = viewHolder?.itemView ?: return@launch
            val options = HighlightOptions.Builder()
                .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_order, Gravity.TOP) {
                    override fun offsetMargin(info: RelativeGuide.MarginInfo?, parent: ViewGroup?, guideView: View?) {
                        val textView = guideView?.findViewById<TextView>(R.id.tvContent)
                        textView?.let { UiUtils.setTextByKey(it, "view_order") }
                        info?.leftMargin = 0
                    }
                })
                .build()

            val page = GuidePage.newInstance()
                .addHighLightWithOptions(view, HighLight.Shape.ROUND_RECTANGLE, 16, 26, options)

            // Once the guide is removed, the parent fragment moves on to its next guide step.
            NewbieGuide.with(this@TradeOrderFragment)
                .setLabel("order")
                .addGuidePage(page)
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {
                        disableGuideMaskFilter(controller)
                    }

                    override fun onRemoved(controller: Controller?) {
                        (parentFragment as TradeFragment).showNextGuide()
                    }
                })
                .show()
        }
    }

    // Clears the mask filter on the guide overlay's paint, read via reflection
    private fun disableGuideMaskFilter(controller: Controller?) {
        // Reads the private fields currentLayout and mPaint; if either name is absent in the guide
        // library, getDeclaredField throws NoSuchFieldException.
        val fieldMLayout = controller?.javaClass?.getDeclaredField("currentLayout")
        fieldMLayout?.isAccessible = true
        val guideLayout = fieldMLayout?.get(controller) as? GuideLayout

        val fieldMPaint = guideLayout?.javaClass?.getDeclaredField("mPaint")
        fieldMPaint?.isAccessible = true

        val paint = fieldMPaint?.get(guideLayout) as? Paint
        paint?.maskFilter = null
    }

    override fun onRetry() {
        super.onRetry()
        // autoRefresh runs the refresh listener, which requests the orders for this tab again.
        mBinding.refreshLayout.autoRefresh()
    }

}
