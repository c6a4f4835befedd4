/*
 * Shows a partial-shadow popup holding a wrapping grid of tab labels and reports which label the
 * user taps. The adapter is created lazily from the constructor list and attached to the
 * RecyclerView in onCreate. setTabList later swaps its data, and each item click passes the
 * position to whatever callback setSelectCallBack last stored.
 */
package trade.markets.markets.weight

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import trade.markets.binding.AbstractTabItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.impl.PartShadowPopupView
import trade.markets.markets.R

class MarketTabPopupView(context: Context, private val tabList: List<String>) :
    PartShadowPopupView(context) {

    /**
     * The listener reads selectCallBack at click time, so a callback set after creation still
     * fires. With no callback set, clicks do nothing.
     */
    private val tabAdapter: MarketTabPopupAdapter by lazy {
        MarketTabPopupAdapter(tabList).apply {
            setOnItemClickListener { adapter, view, position ->
                selectCallBack?.invoke(position)
            }
        }
    }

    private var selectCallBack: ((position: Int) -> Unit)? = null

    private lateinit var tabRecyclerView: RecyclerView

    override fun getImplLayoutId(): Int = R.layout.view_market_tab_popup

    override fun onCreate() {
        super.onCreate()
        tabRecyclerView = findViewById<RecyclerView>(R.id.tabRv).apply {
            // Row direction with wrapping lets the tabs flow along a row and continue on new lines
            // instead of scrolling.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            // With no item animator, replacing the list through setTabList redraws the tabs
            // without change animations.
            itemAnimator = null
            adapter = tabAdapter
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    fun setSelectCallBack(back: (Int) -> Unit) {
        selectCallBack = back
    }

    fun setTabList(tabList: List<String>) {
        tabAdapter.setNewData(tabList)
    }

    class MarketTabPopupAdapter(tabList: List<String>,
                                layoutResId: Int = R.layout.item_market_tab_popu
    ) : BaseQuickAdapter<String, BaseDataBindingHolder<AbstractTabItemBinding>>(
        layoutResId, tabList
    ) {
        override fun convert(holder: BaseDataBindingHolder<AbstractTabItemBinding>, item: String) {
            holder.viewBinding?.apply {
                tabText.text = item
            }
        }
    }

}
