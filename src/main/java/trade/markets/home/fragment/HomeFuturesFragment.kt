/*
 * Each instance reads its type from its arguments and attaches only that type's observers in
 * initView. load requests data on every resume and whenever the sticky product-loading event
 * reports true. Results reach showList, which replaces the adapter's rows and subscribes their
 * prices. In watchlist mode a successful batch collect posts a collect change, which this page
 * also hears and answers by reloading.
 */
package trade.markets.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BaseFuturesBinding
import app.liveevent.ProductEvents
import app.market.theme.SymbolSubscriptionManager
import app.result.Result2
import app.text.BindingFragment
import app.text.UiUtils
import com.belrovio.base.ext.setClickListeners
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.global.GlobalEventManager
import eventbus.EventBusChannels
import router.Router
import store.SymbolCache
import trade.markets.home.R
import trade.markets.home.adapter.CollectListAdapter
import trade.markets.home.viewmodel.CollectListViewModel
import trade.markets.home.viewmodel.HomeItemViewModel
import user.UserManager

/**
 * A page of the home tab's inner pager: the watchlist ([TYPE_WATCHLIST]), or the top gainers or
 * losers of the cached products, kept in order as prices move.
 */
class HomeFuturesFragment : BindingFragment<BaseFuturesBinding, HomeItemViewModel>() {

    private val adapter = CollectListAdapter()
    private lateinit var collectViewModel: CollectListViewModel
    /**
     * Set from each watchlist result; onClick reads it, so the header's last column collects only
     * while the list is a suggestion.
     */
    private var collectBatch = false

    /**
     * Missing arguments give the watchlist. Any type other than 0 is a movers page, and only 1
     * asks for gainers, so a 2 calls loadChgList(false).
     */
    private val type: Int get() = arguments?.getInt(KEY_TYPE) ?: TYPE_WATCHLIST

    companion object {
        const val KEY_TYPE = "type"
        const val TYPE_WATCHLIST = 0
        const val TYPE_GAINERS = 1
        const val TYPE_LOSERS = 2

        fun newInstance(type: Int) = HomeFuturesFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_futures

    override fun initView() {
        // Assigned only here, and load reads it for the watchlist, so load must not run before
        // initView.
        collectViewModel = createViewModel(CollectListViewModel::class.java) as CollectListViewModel
        mBinding.run {
            UiUtils.setTextByKey(tvProduct, "product")
            UiUtils.setTextByKey(tvSell, "price")
            UiUtils.setTextByKey(tvBuy, "change")
            rvSymbol.layoutManager = LinearLayoutManager(context)
            rvSymbol.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            Router.getInstance().build("/market/futureDetail")
                .withString("symbolName", adapter.data[position].symbol).navigation()
        }
        setClickListeners(::onClick, mBinding.tvRefresh, mBinding.tvBuy)
        if (type == TYPE_WATCHLIST) observeWatchlist() else observeMovers()
        // The event is sticky, so the last posted value arrives at once; null or false leaves the
        // error layout showing and loads nothing.
        ProductEvents.observeLoadingCompletedSticky(viewLifecycleOwner) { loaded ->
            mBinding.mLoadErrorLay.visibility = if (loaded == true) View.GONE else View.VISIBLE
            if (loaded == true) load()
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /**
     * A logged-out watchlist shows an empty list without sending a request.
     */
    private fun load() {
        if (type == TYPE_WATCHLIST) {
            if (UserManager.isLoggedIn()) collectViewModel.getCollectList() else showList(emptyList())
        } else {
            viewModel.loadChgList(type == TYPE_GAINERS)
        }
    }

    private fun observeWatchlist() {
        collectViewModel.getCollectListResult().observe(viewLifecycleOwner) { result ->
            collectBatch = result.collectBatch
            // In batch mode the list is a suggestion: the header's last column collects the ticked rows.
            UiUtils.setTextByKey(mBinding.tvBuy, if (collectBatch) "collect" else "change")
            adapter.collectedSymbols = null
            adapter.batch = collectBatch
            showList(result.list)
        }
        // Only a successful batch posts the change, and the observer below then reloads the
        // watchlist.
        collectViewModel.getCollectBatchResult().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ProductEvents.postCollectChange()
            }
        }
        ProductEvents.observeCollectChange(viewLifecycleOwner) { load() }
    }

    private fun observeMovers() {
        viewModel.getChgListResult().observe(viewLifecycleOwner) { showList(it) }
        // Price compression events reload the movers only while this page is resumed, so hidden
        // pages send no requests.
        EventBusChannels.observePriceCompression(viewLifecycleOwner) {
            if (isResumed) viewModel.loadChgList(type == TYPE_GAINERS)
        }
    }

    private fun showList(list: List<SymbolInfo>) {
        adapter.setNewData(list.toMutableList())
        // Prices are subscribed only for a resumed page with rows; an empty list or a page in the
        // background subscribes nothing.
        if (isResumed && list.isNotEmpty()) SymbolSubscriptionManager.subscribeSymbols(list)
    }

    private fun onClick(view: View) {
        when (view) {
            mBinding.tvRefresh -> GlobalEventManager.refreshProductData()
            // tvBuy does nothing on the movers pages or outside batch mode; in batch mode it sends
            // the adapter's pending symbols.
            mBinding.tvBuy -> if (type == TYPE_WATCHLIST && collectBatch) {
                collectViewModel.collectBatch(adapter.getPendingSymbols())
            }
        }
    }
}
