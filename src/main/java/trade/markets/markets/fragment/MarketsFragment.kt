/*
 * Runs the markets screen: a ViewPager with one page per symbol type, a tab indicator, a search
 * entry, a tab-picker popup, and an error layout with retry and network-help buttons. A sticky
 * product-loading event drives the screen. When loading completes, the tabs and pager are built
 * from SymbolCache symbol types. Otherwise the error layout replaces the pager. The popup shows
 * the same tabs list that initTabs fills, so the popup stays closed until a load has completed.
 */
package trade.markets.markets.fragment

import android.view.View
import adapter.MarketsPagerAdapter
import store.SymbolCache
import app.liveevent.ProductEvents
import app.market.theme.MagicTabHelper
import router.Router
import app.text.BindingFragment
import app.text.UiUtils
import com.belrovio.base.ext.setClickListeners
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.ui.dialog.NetworkHelpDialog
import com.lxj.xpopup.XPopup
import com.selraren.business.manager.global.GlobalEventManager
import trade.markets.binding.MarketsPagerBinding
import trade.markets.markets.R
import trade.markets.markets.viewmodel.MarketsViewModel
import trade.markets.markets.weight.MarketTabPopupView

class MarketsFragment : BindingFragment<MarketsPagerBinding, MarketsViewModel>() {

    /**
     * Symbol-type titles in SymbolCache order. Each popup index maps to the pager page at the same
     * index.
     */
    private val tabs = ArrayList<String>()

    companion object {
        fun newInstance(): MarketsFragment {
            return MarketsFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_markets

    override fun initView() {
        setInputHints()
        initClickListeners()
        observeLoadState()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the bars are white with dark icons again after returning to
        // this screen.
        setStatusBar()
    }

    private fun selectTab(tab: Int) {
        // Skips the pager call when the chosen page is already showing. The false argument
        // switches pages without smooth scrolling.
        if (tab != mBinding.vpMarkets.currentItem) {
            mBinding.vpMarkets.setCurrentItem(tab,false)
        }
    }

    private fun initClickListeners() {
        setClickListeners(::onToolbarClick, mBinding.ivTabMore, mBinding.slMarketSearch)
        setClickListeners(::onRetryClick, mBinding.mRefreshButton)
        setClickListeners(::onNetworkHelpClick, mBinding.mGetNetWorkHelp)
    }

    private fun observeLoadState() {
        // Because the observation is sticky, a load that finished before this view existed is
        // still delivered. Tying it to viewLifecycleOwner stops delivery once the view is
        // destroyed.
        ProductEvents.observeLoadingCompletedSticky(viewLifecycleOwner) { isLoaded ->
            onLoadStateChanged(isLoaded)
        }
    }

    // Click handlers
    private fun onToolbarClick(view: View) {
        when (view.id) {
            R.id.ivTabMore -> {
                showTabPopupView()
            }
            R.id.slMarketSearch -> {
                Router.getInstance().build("/home/search").navigation()
            }
        }
    }

    private fun onRetryClick(view: View) {
        // Retry only asks for a global refresh. The pager comes back when the loading event next
        // reports true.
        GlobalEventManager.refreshProductData()
    }

    private fun onNetworkHelpClick(view: View) {
        val context = requireContext()
        XPopup.Builder(context)
            .asCustom(NetworkHelpDialog(context))
            .show()
    }

    /**
     * Handle changes in product load state by updating UI visibility.
     */
    private fun onLoadStateChanged(loaded: Boolean) {
        mBinding.run {
            if (loaded) {
                mLoadErrorLay.visibility = View.GONE
                vpMarkets.visibility = View.VISIBLE
                // Tabs and adapter each call getSymbolTypes separately, so titles match pages only
                // if the cache is unchanged between the two calls.
                initTabs()
                initViewPager()
            } else {
                mLoadErrorLay.visibility = View.VISIBLE
                vpMarkets.visibility = View.GONE
            }
        }
    }

    /**
     * Set up tab indicator and attach it to the ViewPager.
     */
    private fun initTabs() {
        // With no context attached, both tabs and the indicator are left as they were.
        context?.let { ctx ->
            val titles = SymbolCache.getSymbolTypes().map { it.symbolTypeName }.toTypedArray()
            // Cleared before refilling so repeated completed loads do not duplicate popup entries.
            tabs.clear()
            tabs.addAll(titles)
            MagicTabHelper.getInstance().bindViewPager(
                ctx, titles, mBinding.magicIndicator, mBinding.vpMarkets,false
            )
        }
    }

    /**
     * Bind adapter for ViewPager.
     */
    private fun initViewPager() {
        val types = SymbolCache.getSymbolTypes()
        mBinding.vpMarkets.apply {
            adapter = MarketsPagerAdapter(this@MarketsFragment, types)
        }
    }

    /**
     * Apply localized text hints to UI components.
     */
    private fun setInputHints() {
        mBinding.run {
            UiUtils.setTextByKey(tvInputSymbolTip, "enter_code_or_name")
            UiUtils.setTextByKey(tvProduct, "product")
            UiUtils.setTextByKey(tvBuy, "buy")
            UiUtils.setTextByKey(tvSell, "sell")
        }
    }

    private fun setStatusBar(){
        val statue = ImmersionBar.with(this, false)
        statue.statusBarColor(com.dorvoFen.R.color.white)
        statue.navigationBarColor(com.dorvoFen.R.color.white)
        statue.statusBarDarkFont(true)
        statue.init()
    }

    private fun showTabPopupView() {
        context?.let { ctx ->
            if (tabs.isNotEmpty()) {
                val popupView = XPopup.Builder(ctx).atView(mBinding.viewLine)
                    .hasShadowBg(true)
                    .asCustom(MarketTabPopupView(ctx, tabs)) as MarketTabPopupView
                // The callback receives the picked index, closes the popup, then moves the pager
                // to that page.
                popupView.setSelectCallBack {
                    popupView.dismiss()
                    selectTab(it)
                }
                popupView.show()
            }
        }
    }
}
