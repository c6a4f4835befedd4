package trade.markets.markets.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import store.SymbolCache
import app.fragment.DelegateFactory
import app.market.theme.SymbolSubscriptionManager
import router.Router
import app.text.BindingFragment
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.adapter.SymbolMarketAdapter
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import eventbus.EventBusChannels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import trade.markets.binding.SymbolSearchBinding
import trade.markets.markets.R
import trade.markets.markets.viewmodel.MarketsItemViewModel
import java.util.concurrent.ConcurrentHashMap

class MarketsItemFragment : BindingFragment<SymbolSearchBinding, MarketsItemViewModel>() {

    private var symbolIndexMap: ConcurrentHashMap<String, Int>? = null
    private var symbolType: Int by DelegateFactory.create()
    private val adapter by lazy { SymbolMarketAdapter() }

    companion object {
        /**
         * Factory method to create fragment instance with symbolType argument.

         * @param symbolType Integer representing type of symbol category.
         * @return Configured MarketsItemFragment instance.
         */
        fun newInstance(symbolType: Int): MarketsItemFragment {
            return MarketsItemFragment().apply { this.symbolType = symbolType }
        }
    }

    /**
     * Inflate layout resource for this fragment.

     * @return Layout resource ID.
     */
    override fun getLayoutId(): Int = R.layout.fragment_markets_item

    /**
     * Initialize views and register observers or listeners.
     */
    override fun initView() {
        initRecycler()
        observeSocket()
        loadInitialData()
    }

    override fun onResume() {
        super.onResume()
        adapter.data.also { subscribeSymbols(it) }
    }

    /**
     * Load initial symbol data for the configured [symbolType] on a background coroutine.
     * Builds an index map as well for quick socket update handling.
     */
    private fun loadInitialData() {
        viewLifecycleOwner.lifecycleScope.launch {
            val ls = withContext(Dispatchers.IO) {
                SymbolCache.getSymbolMap().filter {
                    it.value.symbolType == symbolType
                }.values.sortedWith(Comparator { s1, s2 -> compareValues(s1.productListIndex, s2.productListIndex) }).also {
                    symbolIndexMap = ConcurrentHashMap(it.size)
                }.apply {
                    forEachIndexed { index, symbolInfo ->
                        symbolIndexMap?.put(symbolInfo.symbol, index)
                    }
                }
            }
            adapter.setNewData(ls)
            subscribeSymbols(ls)
        }
    }

    /**
     * Observe socket data updates and symbol open/close events and update UI accordingly.
     */
    private fun observeSocket() {
        EventBusChannels.observePriceCompression(viewLifecycleOwner) { data ->
            onSocketData(data)
        }
        EventBusChannels.observeSymbolOpenClose(viewLifecycleOwner) { symbols ->
            onSymbolsUpdated(symbols)
        }
    }

    /**
     * Handle real-time socket data updates for symbols.
     *
     * @param data Latest price update data from socket.
     */
    private fun onSocketData(data: SocketDataBeanItem) {
        if (!isResumed) {
            return
        }
        if (adapter.data.isEmpty()) {
            return
        }
        symbolIndexMap?.get(data.symbol)?.let {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * Handle open/close statuses changed for given symbols.
     *
     * @param symbols List of symbol codes whose states changed.
     */
    private fun onSymbolsUpdated(symbols: List<String>) {
        val currentList = adapter.data
        if (currentList.isEmpty()) {
            return
        }
        for (symbol in symbols) {
            symbolIndexMap?.get(symbol)?.let { adapter.notifyItemChanged(it) }
        }
    }

    /**
     * Define interactions for list item view clicks and RV status.
     */
    private fun initRecycler() {
        adapter.apply {
            setOnItemClickListener { _, _, pos -> openDetail(pos) }
            setOnItemChildClickListener { _, _, pos -> openDetail(pos) }
        }

        mBinding.run {
            rvSymbol.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvSymbol.itemAnimator = null
            rvSymbol.adapter = adapter
        }
    }

    /**
     * Open detailed view for futures/symbol at specified position.

     * @param pos Position in adapter list.
     */
    private fun openDetail(pos: Int) {
        val symbol = adapter.getItem(pos) as SymbolInfo
        Router.getInstance().build("/market/futureDetail")
            .withString("symbolName", symbol.symbol).navigation()
    }

    /**
     * Subscribe symbols to real-time updates
     */
    private fun subscribeSymbols(symbolInfoList: List<SymbolInfo>) {
        if (!isResumed || symbolInfoList.isEmpty()) {
            return
        }
        SymbolSubscriptionManager.subscribeSymbols(symbolInfoList)
    }
}
