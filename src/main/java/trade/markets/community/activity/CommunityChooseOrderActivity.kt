/*
 * Lets the user pick one order from a live trading account's holdings or history list and hand it
 * to the community release screen for sharing. initView builds the two tabs, the list and the
 * paging layout. initEvents then registers observers on the view model's holdingsData and
 * historiesData before loadSelectedAccount issues the first holdings request. Switching tab or
 * account goes through loadData, which clears the rows and the selection and then requests the
 * list for the current tab. Both callbacks read the shared tabIndex and drop results that belong
 * to the tab not shown.
 */
package trade.markets.community.activity

import account.AccountManager
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CommunityShareBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import app.binding2.AccountOrdersBinding
import app.text.translate
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import request.RequestCallback
import app.result.Result2 as ResultState
import trade.markets.community.R as CommunityR
import trade.markets.community.adapter.CommunityChooseOrderAdapter
import trade.markets.community.dialog.CommunityAccountListDialog
import trade.markets.community.viewmodel.CommunityViewModel

/**
 * The binding and view model types passed here are what mBinding and viewModel refer to throughout
 * the class.
 */
class CommunityChooseOrderActivity :
    DLSMBaseActivity<AccountOrdersBinding, CommunityViewModel>() {

    override fun getLayoutId(): Int {
        return CommunityR.layout.activity_choose_order
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            fitsSystemWindows(true)
            statusBarColor(com.dorvoFen.R.color.color_0156FC)
            navigationBarColor(com.dorvoFen.R.color.color_F5F7FA)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            init()
        }
    }

    /**
     * The tab type.
     */
    private var tabIndex = 0

    /**
     * The current selected account info.
     */
    private var selectedAccount: AccountInfo? = null

    /**
     * The adapter of holdings or histories order list.
     */
    private val adapter by lazy { CommunityChooseOrderAdapter() }

    /**
     * Keeps the tab indicator in sync with the selected tab.
     */
    private val pageIndicator = FragmentContainerHelper()

    override fun initView() {
        initTitleBar()
        initTabs()
        initOrderList()
        // This must run after the tab setup, because it reads tabIndex; at start tabIndex is 0, so
        // load-more begins disabled.
        initRefreshLayout()
        initRecyclerView()
        initClickListeners()
    }

    override fun initEvents() {
        // Observers are registered first so the holdings request made by loadSelectedAccount has a
        // listener for its result.
        initObserve()
        loadSelectedAccount()
    }

    /**
     * Initialize the titleBar.
     */
    private fun initTitleBar() {
        mBinding.titleBar.run {
            setTitleColor(getColor(com.dorvoFen.R.color.white))
            setTitle(translate("share_orders"))
            setLeftImageResource(com.dorvoFen.R.drawable.ic_back_white)
            setLeftImgClickListen { finish() }
        }
    }

    /**
     * Initialize the tab layout.
     */
    private fun initTabs() {
        // Title order matches tabIndex, so index 0 is the holdings tab and index 1 is the history
        // tab.
        val titles = arrayOf(
            translate("position"),
            translate("history")
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 16dp lineWidth set below instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(getColor2(R.color.color_1D2029))
                indicator.roundRadius = 8f
                indicator.lineWidth = dp2px(16f).toFloat()
                indicator.lineHeight = dp2px(4f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = getColor2(com.dorvoFen.R.color.color_999B9F)
                simplePagerTitleView.selectedColor = getColor2(com.dorvoFen.R.color.color_1D2029)
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setTypeface(null, Typeface.BOLD)
                simplePagerTitleView.setOnClickListener {
                    // Clicking the tab already shown does nothing. toggleTab flips rather than
                    // sets, so with two tabs a click on the other tab always lands tabIndex on
                    // this index.
                    if (tabIndex != index) {
                        toggleTab()
                        // No pager drives the indicator here, so the helper is told of the
                        // selection directly to move the line.
                        pageIndicator.handlePageSelected(index)
                    }
                }
                return simplePagerTitleView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        pageIndicator.attachMagicIndicator(mBinding.magicIndicator)
    }

    /**
     * Initialize the holdings and histories order list.
     */
    private fun initOrderList() {
        setStateContent(mBinding.recyclerView)
    }

    /**
     * Initialize the refresh layout for order list.
     */
    private fun initRefreshLayout() {
        mBinding.refreshLayout.run {
            // toggleTab calls this again on every switch, so any pending isLoading() state is ended before
            // the flags are reset for the new tab.
            if (isLoading()) {
                finishLoadMore()
            }
            // Pull-to-refresh stays off on both tabs. Only the history tab pages, so load-more is
            // turned on for it alone.
            setEnableRefresh(false)
            setEnableLoadMore(!isHoldingsTab())
            // Each call replaces the previous listener. Passing false asks for the next history
            // page, whereas loadData passes true to start a history list afresh.
            setOnLoadMoreListener {
                viewModel.getHistoriesOrderList(false, selectedAccount)
            }
        }
    }

    /**
     * Initialize the recycler view.
     */
    private fun initRecyclerView() {
        mBinding.recyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(
                this@CommunityChooseOrderActivity, RecyclerView.VERTICAL, false
            )
            itemAnimator = null
            adapter = this@CommunityChooseOrderActivity.adapter.apply {
                // toggleSelection runs first so that updateShareButton reads the new
                // adapter.selectedPosition.
                setOnItemClickListener { _, _, position ->
                    toggleSelection(position)
                    updateShareButton()
                }
            }
        }
    }

    /**
     * Initialize the click listeners.
     */
    private fun initClickListeners() {
        // The ids in the when branch belong to the two layouts passed after the lambda; clicks on
        // any other view are ignored.
        setClickListeners(
            { view ->
                when (view.id) {
                    // Show the account list dialog.
                    CommunityR.id.llAccount -> showAccountListDialog()
                    // Handle the share button click event.
                    CommunityR.id.slShare -> onShareClick()
                }
            }, mBinding.accountLayout, mBinding.shareLayout
        )
    }

    /**
     * Initialize the observe of live data.
     */
    private fun initObserve() {
        val holdingsCallback = object : RequestCallback<List<OrderInfo>>() {
            override fun onSuccess(data: List<OrderInfo>?) {
                super.onSuccess(data)
                // A holdings result that arrives after the user has moved to the history tab is
                // dropped, so it cannot overwrite the history rows.
                if (isHoldingsTab().not()) return
                adapter.setNewData(data)
                if (data.isNullOrEmpty()) showEmptyView()
                else showContent2()
            }
        }
        // Each state is mapped to a base-class view status. On Success and Error, onComplete runs
        // before the status change, and the data or error handling runs after it.
        viewModel.holdingsData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is ResultState.Success -> {
                    holdingsCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    // The base status is set to SUCCESS before onSuccess, which may then swap to
                    // the empty view when the list is null or empty.
                    holdingsCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    holdingsCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    holdingsCallback.onError(state.error.errorCode, state.error.errorMsg)
                    // The error message is also shown as a toast, on top of the ERROR status.
                    ToastHelper.show(state.error.errorMsg)
                }
            }
        }
        val historiesCallback = object : RequestCallback<List<OrderInfo>>() {
            override fun onSuccess(data: List<OrderInfo>?) {
                super.onSuccess(data)
                if (isHoldingsTab()) return
                // A null page leaves the current rows untouched, and the empty check below then
                // judges the rows already shown.
                if (data != null) {
                    // When isLoading() is true, the page is appended to the rows already shown. Otherwise
                    // it replaces them.
                    if (mBinding.refreshLayout.isLoading()) {
                        adapter.addData(data)
                        mBinding.refreshLayout.finishLoadMore()
                    } else {
                        adapter.setNewData(data)
                    }
                    // A page shorter than viewModel.pageSize is taken as the last one, and finishLoadMoreWithNoMoreData() is
                    // called instead of advancing. With pageSize 20, a 7-row page stops paging,
                    // while a 20-row page passes 20 to advancePage.
                    if (data.size < viewModel.pageSize) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // advancePage receives the row count of the full page just shown.
                        viewModel.advancePage(data.size)
                    }
                }
                // This checks adapter.data rather than data, so an empty later page still leaves
                // earlier history rows visible.
                if (adapter.data.isEmpty()) showEmptyView()
                else showContent2()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // This ends a pending isLoading() state on error so the list is not left waiting.
                finishRefresh()
            }
        }
        viewModel.historiesData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is ResultState.Success -> {
                    historiesCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    historiesCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    historiesCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    historiesCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.show(state.error.errorMsg)
                }
            }
        }
    }

    /**
     * Load the selected account info.
     */
    private fun loadSelectedAccount() {
        selectedAccount = AccountManager.getAccountInfo()
        val accountList = AccountManager.getAccountList()
            ?.filter { it.itIsLive && (it.status == 1 || it.status == 2) }
        // With no such account, the screen closes before any request is made.
        if (accountList.isNullOrEmpty()) {
            finish()
            return
        }
        val containsCurrentAccount = accountList.find {
            it.account == selectedAccount?.account
        }
        // If the stored current account is not among the filtered ones, the first filtered account
        // is used instead. For example, if the stored account is filtered out, accountList[0] is
        // shown and queried.
        if (containsCurrentAccount == null) {
            selectedAccount = accountList[0]
        }
        mBinding.accountText.text = selectedAccount?.account
        // The first request is for holdings, matching the initial tabIndex of 0.
        viewModel.getHoldingsOrderList(selectedAccount)
    }

    /**
     * Show the account list dialog.
     */
    private fun showAccountListDialog() {
        // The dialog receives the current account, and its choice comes back through
        // setSelectedAccount.
        CommunityAccountListDialog.newInstance(selectedAccount).run {
            setCallBack {
                setSelectedAccount(it)
            }
            show(supportFragmentManager, "CommunityAccountListDialog")
        }
    }

    /**
     * Set the account info.
     */
    private fun setSelectedAccount(selectAccount: AccountInfo?) {
        // Accounts are compared by their account field. Picking the same account, or null while
        // none is set, skips the reload.
        val sameAccount = selectAccount?.account == selectedAccount?.account
        if (sameAccount.not()) {
            selectedAccount = selectAccount
            mBinding.accountText.text = selectedAccount?.account
            loadData()
        }
    }

    /**
     * Update the holdings and histories tab.
     */
    private fun toggleTab() {
        tabIndex = if (tabIndex == 1) 0 else 1
        // Re-running the refresh setup ends any pending load-more and turns paging on only when
        // the new tab is history.
        initRefreshLayout()
        loadData()
    }

    /**
     * Update the share button.
     */
    private fun updateShareButton() {
        // A negative selectedPosition means no row is chosen.
        val positionSelected = adapter.selectedPosition >= 0
        mBinding.shareLayout.r(
            getColor2(
                if (positionSelected) com.dorvoFen.R.color.color_0156FC
                else com.dorvoFen.R.color.color_ACC7FB
            )
        )
        // The share button is enabled only when a row is selected.
        mBinding.shareLayout.isEnabled = positionSelected
    }

    /**
     * Handle the share button click event.
     */
    private fun onShareClick() {
        val position = adapter.selectedPosition
        // The same guard makes a click with no selection do nothing.
        if (position >= 0) {
            val item = adapter.data[position] as OrderInfo
            // The share type comes from the order's own tradeOrderType, not from the tab currently
            // shown.
            val shareType = if (item.tradeOrderType is TradeOrderType.HoldingsOrder) {
                CommunityShareType.HoldingOrder
            } else {
                CommunityShareType.HistoryOrder
            }
            val bean = CommunityShareBean(shareType, item)
            // The chosen order travels to the release screen as a parcelable under the key
            // community_share_info.
            ARouter.getInstance()
                .build("/community/release")
                .withParcelable("community_share_info", bean)
                .navigation()
        }
    }

    /**
     * Whether the holdings (position) order tab is selected.
     */
    private fun isHoldingsTab(): Boolean {
        return tabIndex == 0
    }

    /**
     * Finish refresh.
     */
    private fun finishRefresh() {
        // This ends a pending load-more only; with nothing loading it does nothing.
        if (mBinding.refreshLayout.isLoading()) {
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Load the data through tab.
     */
    private fun loadData() {
        // The selection is cleared before the rows so that updateShareButton then sees no
        // selection and disables sharing.
        adapter.clearSelection()
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        updateShareButton()
        // This clears an earlier last-page mark, so a new history list can page again after a
        // previous list ran out.
        mBinding.refreshLayout.resetNoMoreData()
        // true starts the history list from its first page; load-more later passes false for the
        // following pages.
        if (isHoldingsTab()) viewModel.getHoldingsOrderList(selectedAccount)
        else viewModel.getHistoriesOrderList(true, selectedAccount)
    }

    /**
     * Show the content of recycler view.
     */
    private fun showContent2() {
        // The list and share button are shown together, and the empty layout is hidden.
        mBinding.run {
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
            shareLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Show the empty of recycler view.
     */
    private fun showEmptyView() {
        // The empty layout replaces the list and also hides the share button, since no row can be
        // chosen.
        mBinding.run {
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
            shareLayout.visibility = View.GONE

            // The listener is set again each time the empty view shows. It opens the main screen
            // with mainTab 1 and closes this screen.
            tradeText.setOnClickListener {
                ARouter.getInstance()
                    .build("/main/mainAct")
                    .withInt("mainTab", 1)
                    .navigation()
                finish()
            }
        }
    }

    companion object {

        /**
         * Starts the screen with a plain intent that carries no extras; the account is read from
         * AccountManager once the screen loads.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context,
                CommunityChooseOrderActivity::class.java))
        }
    }
}
