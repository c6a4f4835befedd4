/*
 * initView sets up the pager, the account views, the quick order panel and the observers, in that
 * order. An order starts at the panel's modifyOrder callback, which records what was asked, and
 * goes through viewModel.openOrder to orderIdLiveData. Its result opens the result page and, on
 * success, reloads holdings, pending orders and the profile account. An account refresh event
 * clears the order cache and reloads the two live lists, and each resume reloads the profile
 * account.
 */
package trade.markets.trade.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import account.AccountManager
import app.liveevent.AccountEvents
import app.liveevent.ProductEvents
import app.market.theme.MagicTabHelper
import app.text.BindingFragment
import app.text.UiUtils
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.belrovio.base.PagerFragmentAdapter
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoading
import com.dorvoFen.data.CreateOrderViewType
import com.dorvoFen.ui.dialog.SelectOrderTypeDialog
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.TradeOrderType
import order.OrderCallback
import order.OrderTypeCallback
import orders.OrderEventBus
import request.RequestCallback
import router.Router
import store.SymbolCache
import trade.markets.account_api.IAccountService
import trade.markets.trade.R
import trade.markets.trade.viewmodel.TradeViewModel
import trade.order.binding.TradeMainBindingBase

/**
 * The trade tab: the account card and its details, the quick order panel and the holdings,
 * pending and history lists.
 */
class TradeFragment : BindingFragment<TradeMainBindingBase, TradeViewModel>() {

    /** The list shown first; MainActivity may set it before the view exists. */
    private var currentTab = 0

    /** What the last order asked for, for the result page. */
    private var orderSymbol = ""
    /**
     * Holds the orderId argument of modifyOrder, which goes to the result page as its orderType
     * extra.
     */
    private var orderType = 0
    private var orderVolume = ""

    /** The order type last picked for the quick panel. */
    private var panelOrderType = 0

    override fun getLayoutId(): Int = R.layout.fragment_trade

    override fun initView() {
        initPager()
        initAccountViews()
        initTradePanel()
        observeData()
    }

    /**
     * Shows list [tab]: 0 holdings, 1 pending, 2 history.
     */
    fun setCurrentTab(tab: Int) {
        // Stored even before the view exists so that initPager can apply it; the pager moves only
        // once a binding exists.
        currentTab = tab
        if (hasBinding()) {
            mBinding.viewPager.setCurrentItem(tab, false)
        }
    }

    private fun initPager() {
        val adapter = PagerFragmentAdapter(this)
        // Page order is tab order: 0 holdings, 1 pending, 2 history, matching the titles below.
        adapter.setFragments(
            listOf(
                TradeOrderFragment.newInstance(TradeOrderType.HoldingsOrder),
                TradeOrderFragment.newInstance(TradeOrderType.PendingOrder),
                TradeHistoriesOrderFragment.create()
            )
        )
        mBinding.viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps all of them alive; from page 0, for example, pages
        // 1 and 2 are both within reach.
        mBinding.viewPager.offscreenPageLimit = 2
        val titles = arrayOf(
            UiUtils.translate("position"),
            UiUtils.translate("pending_order"),
            UiUtils.translate("history")
        )
        MagicTabHelper.getInstance().bindViewPager(requireContext(), titles, mBinding.indicator, mBinding.viewPager, false)
        // Applies a tab that setCurrentTab stored before the view existed.
        mBinding.viewPager.setCurrentItem(currentTab, false)
    }

    private fun initAccountViews() {
        mBinding.accountInfoSwitchLayout.setOnClickListener {
            // Flips the details view; the arrow is turned 180 degrees while the details show.
            val show = !mBinding.hideInfoView.isVisible
            mBinding.hideInfoView.isVisible = show
            mBinding.accountInfoSwitchIcon.rotation = if (show) 180f else 0f
        }
        // The account name opens the account module's switch sheet.
        mBinding.infoView.setAccountListCallBack {
            (Router.getInstance().build("/account/service").navigation() as IAccountService)
                .getAccountFragment().show(childFragmentManager, "AccountListDialog")
        }
        // First fill, before any account response arrives.
        refreshAccountViews()
    }

    private fun refreshAccountViews() {
        mBinding.infoView.updateAccountInfo()
        mBinding.hideInfoView.refreshAccountInfo()
    }

    private fun initTradePanel() {
        mBinding.tradePlaceView.updateTradePanel(CreateOrderViewType.TRADE)
        mBinding.tradePlaceView.setCallBack(object : OrderCallback {
            override fun placeOrder(orderType: Int, price: String, stopProfit: String, stopLoss: String, symbol: String, priceTrigger: String) {
            }

            /** The panel asks for an order type of side [orderId] (1 buy, 2 sell). */
            override fun cancelOrder(orderId: Int) {
                // The dialog opens on the type picked last time; a new pick is remembered for next
                // time and passed whole to the panel.
                SelectOrderTypeDialog(requireActivity(), orderId, panelOrderType, object : OrderTypeCallback {
                    override fun onSelected(type: CreateOrderWayBean) {
                        panelOrderType = type.type
                        mBinding.tradePlaceView.setOrderType(type)
                    }
                }).show()
            }

            override fun reset() {
            }

            override fun modifyOrder(
                orderId: Int, price: String, volume: String, stopProfit: String, stopLoss: String, symbol: String,
                priceTrigger: String, projectedMargin: String, prepaymentRatio: String, mariginPrice: String
            ) {
                // These are recorded before the request because the result page, opened from the
                // observer, reads these fields and not the response.
                orderSymbol = symbol
                orderType = orderId
                orderVolume = volume
                viewModel.openOrder(orderId, price, volume, stopProfit, stopLoss, symbol, priceTrigger, projectedMargin, prepaymentRatio)
            }
        })
        // The panel starts on the first symbol of the product list.
        ProductEvents.observeLoadingCompletedSticky(viewLifecycleOwner) {
            // Picks the symbol with the lowest productListIndex: indices 3, 0 and 5 give the one
            // at 0, and an empty cache sets nothing. The observer is sticky, so it also runs at
            // once if products have already loaded. The symbol is also posted on OrderEventBus for
            // its listeners.
            SymbolCache.getSymbols().minByOrNull { it.productListIndex }?.let {
                mBinding.tradePlaceView.setSymbol(it)
                OrderEventBus.postSelectedSymbol(it)
            }
        }
    }

    private fun observeData() {
        // Success and error both open the result page with the recorded order; only success
        // reloads the lists and the account.
        viewModel.orderIdLiveData.vmObserverLoading(fragment = viewLifecycleOwner, reqListener = object : RequestCallback<String>() {
            override fun onSuccess(data: String?) {
                showOrderResult(true)
                viewModel.loadOrdersByType(TradeOrderType.HoldingsOrder)
                viewModel.loadOrdersByType(TradeOrderType.PendingOrder)
                viewModel.loadProfileAccount()
            }

            override fun onError(code: Int, msg: String?) {
                showOrderResult(false)
            }
        })
        viewModel.accountLiveData.vmObserverDefault(viewLifecycleOwner, object : RequestCallback<AccountInfo>() {
            override fun onSuccess(data: AccountInfo?) {
                // A null account is not saved, but the views are still refreshed.
                if (data != null) {
                    AccountManager.saveAccountInfo(data)
                }
                refreshAccountViews()
            }
        })
        viewModel.accountList.vmObserverDefault(viewLifecycleOwner, object : RequestCallback<AccountList>() {
            override fun onSuccess(data: AccountList?) {
                // The account list goes to the view model as it arrives, null included.
                viewModel.updateAccounts(data)
            }
        })
        AccountEvents.observeAccountRefresh(viewLifecycleOwner) {
            refreshAccountViews()
            // The cache is cleared before both reloads; the history list is not reloaded here.
            viewModel.clearOrderCache()
            viewModel.loadOrdersByType(TradeOrderType.HoldingsOrder)
            viewModel.loadOrdersByType(TradeOrderType.PendingOrder)
        }
    }

    private fun showOrderResult(success: Boolean) {
        // Each extra except the outcome comes from the fields that modifyOrder recorded.
        Router.getInstance().build("/market/orderResult")
            .withString("symbolName", orderSymbol)
            .withBoolean("orderCtatus", success)
            .withString("orderCount", orderVolume)
            .withInt("orderType", orderType)
            .navigation()
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches the account again, so the card is refreshed whenever the tab comes
        // back.
        viewModel.loadProfileAccount()
    }

    /**
     * The step of the trade guide after the order list's: the margin level on the account card.
     */
    fun showNextGuide() {
        // Does nothing unless the fragment is resumed, so no guide is drawn over a hidden tab.
        if (!isResumed) return
        val options = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_order, Gravity.BOTTOM) {
                // offsetMargin is used only to fill the guide's text by key; no margin is changed.
                override fun offsetMargin(info: RelativeGuide.MarginInfo?, parent: ViewGroup?, guideView: View?) {
                    guideView?.findViewById<TextView>(R.id.tvContent)?.let { UiUtils.setTextByKey(it, "margin_level_after_this_trade") }
                }
            })
            .build()
        // Highlights the account card with a rounded rectangle of radius 16 and no padding; the
        // label names this guide to NewbieGuide.
        NewbieGuide.with(this)
            .setLabel("margin_level")
            .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(mBinding.infoView, HighLight.Shape.ROUND_RECTANGLE, 16, 0, options))
            .show()
    }
}
