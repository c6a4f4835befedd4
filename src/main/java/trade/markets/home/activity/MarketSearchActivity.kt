/*
 * Shows a searchable list of instruments that is filtered on the device, lets signed-in users star
 * or unstar rows, and either opens a detail page or returns the picked item to the caller.
 * initEvents copies the product list from the view model, subscribes those symbols on the socket
 * and asks for the starred list. The starred-list observer then rebinds the rows. Typed text is
 * debounced and filtered against the copied list, while price events refresh only the matching
 * row. A star tap records the row and position, and the result observer uses that record to flip
 * the row and then clears it.
 */
package trade.markets.home.activity

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.socket.SocketManager
import app.databinding.BaseSearchBinding
import eventbus.EventBusChannels
import app.text.UiUtils.setHintByKey
import app.text.translate
import app.liveevent.ProductEvents
import router.Router
import trade.markets.home.R
import trade.markets.home.adapter.MarketSearchListAdapter
import trade.markets.home.viewmodel.MarketSearchViewModel
import user.UserManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Instruments search:
 *
 * 1. Opened via [Companion.start] or the "/home/search" route.
 * 2. Empty query keeps showing all products.
 * 3. Each keystroke filters locally by `symbol`.
 * 4. Star toggles show "collection successful" / "remove" toasts.
 */
@Route(path = "/home/search")
class MarketSearchActivity : DLSMBaseActivity<BaseSearchBinding, MarketSearchViewModel>() {

    /**
     * This intent carries no searchSource extra, so the page opens in detail mode.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketSearchActivity::class.java))
        }
    }

    //产品列表数据
    private var productList: MutableList<SymbolInfo>? = null
    /**
     * The row whose star request is in flight; it is cleared only after a successful result.
     */
    private var selectSymbol: SymbolInfo? = null
    /**
     * Lets only one star request run at a time. A tap sets it and every result resets it, whether
     * the request succeeded or failed.
     */
    private var isCollect = false
    /**
     * -1 means no star request is pending, and updateCollectItem then does nothing.
     */
    private var collectPos = -1//收藏项的位置
    private val mAdapter: MarketSearchListAdapter by lazy {
        MarketSearchListAdapter()
    }

    private fun observeData() {
        // 产品收藏列表数据观察
        viewModel.getCollectList().observe(this) {
            // Update the starred symbols, then reload the product list.
            mAdapter.setStarredSymbols(it)
            // Rebinds the rows from productList so each star matches the new starred set.
            mAdapter.setNewData(productList)
        }
        // 添加删除收藏监听
        viewModel.getSetCollectResult().observe(this) { isSuc ->
            if (isSuc) {
                // The old flag shows which way the request went: collect 1 means a remove, so it
                // becomes 0 and the "remove" toast shows.
                if (selectSymbol?.collect == 1) {
                    ToastHelper.showShortToast(translate("remove"))
                    selectSymbol?.collect = 0
                } else {
                    selectSymbol?.collect = 1
                    ToastHelper.showShortToast(translate("collection_successful"))
                }

                // Runs only on success, so a failed request leaves the star unchanged.
                updateCollectItem()
            }
            isCollect = false
        }

        // A star change made elsewhere reloads the starred list, and the observer above then
        // rebinds the rows.
        ProductEvents.observeCollectChange(this) {
            viewModel.requestCollectList()
        }

        // Socket updates — refresh the row whose symbol just got new data.
        EventBusChannels.observePriceCompression(this) { bean ->
            val list = mAdapter.data
            if (list.isNotEmpty()) {
                // The index is -1 when the symbol is not among the current rows, for example when
                // it is filtered out, and nothing is redrawn then.
                val index = list.indexOfFirst { it.symbol == bean.symbol }
                if (index != -1) mAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_market_search

    // Refresh the star of the item whose collect state just changed.
    private fun updateCollectItem() {

        selectSymbol?.apply {

            if (collectPos >= 0) {

                // A null symbol is passed to the adapter as an empty string.
                val symbol = this.symbol ?: ""
                mAdapter.toggleStar(symbol, collectPos)

                // The position and row are cleared so a later result cannot reuse stale values.
                collectPos = -1

                selectSymbol = null
            }
        }
    }

    override fun initEvents() {
        observeData()

        // Keeps its own mutable copy, which is the source for every filter. Every product is
        // subscribed on the socket for live prices.
        productList = viewModel.getProductList().toMutableList()
        productList?.apply {
            SocketManager.getInstance().subscribeSymbols(this)
        }

        // This runs after observeData, so the starred-list observer is already registered.
        viewModel.requestCollectList()
    }


    override fun initView() {
        setHintByKey(mBinding.edSearch, "enter_code_or_name")
        // Back button click.
        setClickListeners({ finish() }, mBinding.ivBack)
        // A value of 1 puts the page in picker mode. The default of 0 opens the detail page on a
        // tap.
        val searchSource = intent.getIntExtra("searchSource", 0)
        // 产品列表
        mBinding.rvSearch.layoutManager =
            WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With no item animator, the frequent notifyItemChanged calls from price events redraw
        // rows without a change animation.
        mBinding.rvSearch.itemAnimator = null
        val search_recycler = mBinding.rvSearch
        mAdapter.setOnItemClickListener { adapter, _, position ->


            if (searchSource == 1) {
                val intent = Intent()
                val symb = adapter.getItem(position) as SymbolInfo

                // The caller receives only entityId together with RESULT_OK.
                intent.putExtra("entityId", symb.entityId)
                setResult(RESULT_OK, intent)

                finish()
            } else {
                /** 点击产品跳转产品详情页 */
                val symb = adapter.getItem(position) as SymbolInfo
                Router.getInstance()
                    .build("/market/futureDetail")
                    .withString("symbolName", symb.symbol)
                    .navigation()
            }


        }
        /** 收藏某个产品 */
        mAdapter.setOnItemChildClickListener { adapter, _, position ->

            //是否登录了
            if (UserManager.isLoggedIn()) {

                // Taps made while a request is pending are dropped, not queued.
                if (!isCollect) {
                    selectSymbol = adapter.getItem(position) as SymbolInfo
                    collectPos = position
                    isCollect = true
                    viewModel.setCollect(selectSymbol!!.symbol)
                }


            } else {
                // Users who are not signed in are sent to login, and no star request is made.
                Router.getInstance()
                    .build("/login/loginAct")
                    .navigation()
            }
        }

        /** 绑定adapter */
        search_recycler.adapter = mAdapter

        bindSearchInput(mBinding.edSearch)

        // 软键盘 mEditText点 Done    确认搜索   // 搜索按钮
        mBinding.edSearch.setOnEditorActionListener { v, actionId, event ->

            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // 强制隐藏软件盘
                    v.clearFocus()
                    // The keyboard is hidden through the application window token and then again
                    // through the view's own token.
                    hideKeyboard(v.applicationWindowToken)
                    val imm: InputMethodManager =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0) // 强制隐藏键盘
                    }
                    // Returning true consumes Done. Other actions return false and keep their
                    // default handling.
                    true

                }
                else -> false
            }

        }

        /** 触发requestFocus */
        mBinding.edSearch.post {
            // This is posted, so it runs only after the view is attached.
            showKeyboard()
        }

    }


    /** 编辑的时候实时搜索 */
    private fun bindSearchInput(editText: EditText) {
        // lifecycleScope cancels the collection when the activity is destroyed. That closes the
        // callbackFlow and removes the watcher.
        lifecycleScope.launch {
            // Typing "B", "T", "C" within 300 ms runs a single filter for "BTC". flatMapLatest
            // cancels any filter still running for an older query.
            textChangeFlow(editText)
                .debounce(300)
                .flatMapLatest { key ->
                    flow {
                        // When productList is still null and the query is not empty, filterSymbols
                        // returns null, which shows as an empty list.
                        emit(filterSymbols(key) ?: emptyList())
                    }.catch {
                        // errors are ignored
                    }
                }
                .collect {
                    mAdapter.setNewData(it)
                }
        }
    }


    private fun textChangeFlow(editText: EditText): Flow<String> {

        return callbackFlow {

            val watcher = editText.doOnTextChanged { text, _, _, _ ->

                text?.toString()?.let {

                    // trySend never suspends, so a value that does not fit in the channel buffer
                    // is dropped.
                    trySend(it)

                }

            }

            // This keeps the flow open until its collector is cancelled.
            awaitClose { editText.removeTextChangedListener(watcher) }

        }

    }

    //数据过滤
    private fun filterSymbols(symbol: String?): List<SymbolInfo>? {
        // A null or empty query returns the whole list. Otherwise "btc" matches "BTCUSDT" because
        // case is ignored.
        return if (symbol.isNullOrEmpty()) {
            productList ?: emptyList()
        } else {
            productList?.filter {
                it.symbol.contains(symbol, ignoreCase = true)
            }
        }
    }

    // 隐藏虚拟键盘
    private fun hideKeyboard(token: IBinder) {
        val manager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide call is skipped when the input method is not active.
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(token, 0)
        }
    }


    // Show the soft keyboard and focus the search field when the page opens.
    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is forced open, and then the field takes focus.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        mBinding.edSearch.requestFocus()
    }
}
