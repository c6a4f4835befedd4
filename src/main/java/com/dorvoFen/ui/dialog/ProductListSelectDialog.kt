/*
 * Shows a left-anchored side dialog that lists symbols from SymbolCache, grouped by type tabs and
 * searchable by text, and passes the tapped symbol to the callback before dismissing. Construction
 * runs initView, which inflates the layout and sizes the window, then initRecyclerView, which
 * creates the adapter before tabs, price observation and search start using it. Tab switches and
 * search results both go through updateAdapter, which also subscribes the shown symbols.
 * symbolList keeps the current tab's list so that clearing the search can restore it.
 */
package com.dorvoFen.ui.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SearchListBaseBinding
import app.market.theme.MagicTabHelper
import app.market.theme.SymbolSubscriptionManager
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.screenHeight
import com.belrovio.base.ext.screenWidth
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.R
import com.selraren.business.bean.ProductSymbolTypeBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import eventbus.EventBusChannels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import store.SymbolCache
import order.SymbolSelectCallback
import adapters.SymbolListAdapter

class ProductListSelectDialog(context: FragmentActivity, callBack: SymbolSelectCallback) :
    Dialog(context, R.style.base_dialog_stype) {
    /**
     * Assigned in initView, and adapter in initRecyclerView; every other member reads them, so
     * both must be set before anything else runs.
     */
    lateinit var mBinding: SearchListBaseBinding
    lateinit var adapter: SymbolListAdapter
    private val activity = context
    var symbolList: List<SymbolInfo>? = null
    private var callBack: SymbolSelectCallback = callBack

    init {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_productlist_select,
            null,
            false
        )
        setContentView(mBinding.root)
        val p = window?.attributes
        // The width is four fifths of the screen, divided first with integers: a 1080 px screen
        // gives 1080/5=216, then 216*4=864.
        p?.width = screenWidth() / 5 * 4
        p?.height = screenHeight()
        window?.attributes = p
        window?.setGravity(Gravity.LEFT)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
        // This must come after setContentView because it reads views from mBinding.
        initRecyclerView()

    }

    private fun observeSymbolUpdates() {

        EventBusChannels.observePriceCompression(activity) { data ->
            refreshItem(data)

        }

    }

    private fun refreshItem(data: SocketDataBeanItem) {
        val list = adapter.sourceList
        if (list.isNotEmpty()) {
            // Rows are matched by symbol name, and pushes for symbols not in the current list are
            // ignored. Only a rebind of the row is requested; the pushed data is not handed to the
            // adapter.
            val index = list.indexOfFirst { data.symbol==it.symbol }
            if (index==-1)return
           adapter.notifyItemChanged(index)
        }
    }



    private fun initTab() {
        // The initial list reads data[0], so at least one symbol type must be returned.
        val data = SymbolCache.getSymbolTypes()
        MagicTabHelper.getInstance().setupFunctionTabs(
            activity, data, mBinding.tabIndicator
        ) { symbolTypeData: ProductSymbolTypeBean ->
            symbolList = SymbolCache.getProductData().filter { symbol ->
                symbol.value.symbolType == symbolTypeData.symbolType
            }.values.sortedWith(ProductListIndexComparator())
            updateAdapter(symbolList)
        }
        symbolList = SymbolCache.getProductData().filter { symbol ->
            symbol.value.symbolType == data[0].symbolType
        }.values.sortedWith(ProductListIndexComparator()).toMutableList()
        updateAdapter(symbolList)

    }

    class ProductListIndexComparator : Comparator<SymbolInfo> {
        override fun compare(o1: SymbolInfo?, o2: SymbolInfo?): Int {
            // compareValues orders null before any value, so items with no productListIndex come
            // first.
            return compareValues(o1?.productListIndex, o2?.productListIndex)
        }

    }

    private fun initRecyclerView() {
        mBinding.listView.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // A tap forwards the symbol (!! throws if it is null) and closes the dialog.
        adapter = SymbolListAdapter(activity) { holder, symbolInfo, position ->
            callBack.onSymbolSelected(symbolInfo!!)
            dismiss()
        }
        // Without an item animator, the frequent notifyItemChanged calls from price pushes redraw
        // rows without change animations.
        mBinding.listView.itemAnimator = null
        mBinding.listView.setHasFixedSize(true)
        mBinding.listView.adapter = adapter
        // The tabs, the price observer and the search observer all need the adapter assigned
        // above.
        initTab()
        observeSymbolUpdates()
        observeSearchText(mBinding.searchEdit)
        mBinding.searchEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.searchBox.setBorderColor(getColor2(R.color.color_0156FC))
            } else {
                mBinding.searchBox.setBorderColor(getColor2(R.color.transparent))
            }
        }

    }

    private fun updateAdapter(newList: List<SymbolInfo>?) {
        adapter.updateData(newList)
        // A null list still reaches the adapter, but only a non-null list is subscribed.
        if (newList != null) {
            SymbolSubscriptionManager.subscribeSymbols(newList)
        }
    }

    /**
     * Listens to the search input as a Flow with debounce
     */
    private fun observeSearchText(editText: EditText) {
        activity.lifecycleScope.launch {
            // debounce(300) collapses quick typing, so "b", "bt" and "btc" typed within 300 ms
            // give one search for "btc". flatMapLatest cancels a search that is still running when
            // a newer keyword arrives.
            editText.textChangeFlow()
                .debounce(300)
                .flatMapLatest { keyword ->
                    flow {
                        val result = searchSymbols(keyword)
                        emit(result.orEmpty())
                    }.flowOn(Dispatchers.IO)
                }
                .catch { }
                .collect {
                    // An empty result shows rootLayout in place of the list.
                    if (it.isEmpty()) {
                        mBinding.rootLayout.visibility = View.VISIBLE
                        mBinding.listView.visibility = View.GONE
                    } else {
                        mBinding.rootLayout.visibility = View.GONE
                        mBinding.listView.visibility = View.VISIBLE
                    }
                    updateAdapter(it)

                }
        }
    }

    /**
     * Flow of the EditText's text changes
     */
    private fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Every change is sent, including empty text. The tab visibility switches at
                    // once, before the debounce delay.
                    trySend(it.toString())
                    if (s.isEmpty()) {
                        mBinding.listView.visibility = View.VISIBLE
                        mBinding.tabIndicator.visibility = View.VISIBLE
                    } else {
                        mBinding.tabIndicator.visibility = View.GONE
                    }
                }

            }
        }
        addTextChangedListener(watcher)
        // The watcher is removed when the collecting coroutine is cancelled, which happens when
        // the activity's lifecycleScope ends.
        awaitClose { removeTextChangedListener(watcher) }
    }

    /**
     * Filters all products by symbol, ignoring case
     */
    private fun searchSymbols(text: String?): List<SymbolInfo>? {
        val allData = SymbolCache.getProductData().values.toList()
        // An empty keyword returns the selected tab's products.
        if (text.isNullOrEmpty()) return symbolList
        // The match is a case-insensitive substring test across all products, not only the current
        // tab, so "bt" matches "BTCUSD".
        return allData.filter { symbol ->
            symbol.symbol.contains(text, ignoreCase = true) == true
        }
    }

}
