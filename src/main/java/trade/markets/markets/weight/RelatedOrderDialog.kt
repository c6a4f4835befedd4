/*
 * Bottom-sheet dialog that splits orders into two swipeable tabs, positions and pending orders,
 * each backed by a FutureRelatedOrderFragment. Construction runs setupWindow, which inflates the
 * layout and sizes the window. It then calls initView, which wires the tab indicator to the
 * ViewPager2 and installs both fragments. updateOrders later pushes fresh lists into those same
 * fragments, so it depends on the adapter holding them at indices 0 and 1.
 */
package trade.markets.markets.weight

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.belrovio.base.PagerFragmentAdapter
import com.belrovio.base.ext.screenHeight
import com.dorvoFen.R as LibConfigR
import com.selraren.business.bean.OrderInfo
import app.market.theme.MagicTabHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import app.text.UiUtils
import trade.markets.markets.R
import trade.markets.markets.fragment.FutureRelatedOrderFragment

class RelatedOrderDialog(
    context: FragmentActivity,
    list: List<OrderInfo>?,
    list1: List<OrderInfo>?,
) : Dialog(context) {

    private val activity = context
    private var viewPager: ViewPager2? = null
    private var pagerAdapter: PagerFragmentAdapter? = null

    init {
        setupWindow(activity, list, list1)
    }

    @SuppressLint("InflateParams")
    private fun setupWindow(activity: FragmentActivity, list: List<OrderInfo>?, list1: List<OrderInfo>?) {
        val layoutInflater = LayoutInflater.from(activity)
        val dialogBinding = layoutInflater.inflate(R.layout.dialog_related_order, null)
        setContentView(dialogBinding)

        // If the window is null, lp stays null and every window setting below is skipped by the
        // safe calls.
        val win = window
        var lp: WindowManager.LayoutParams? = null
        if (win != null) {
            lp = win.attributes
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window takes half the screen height, so a 2400 px screen gives 1200 px.
        lp?.height = screenHeight() / 2

        win?.attributes = lp
        win?.setGravity(Gravity.BOTTOM)
        win?.setWindowAnimations(LibConfigR.style.dialogAnimBottom)
        win?.setBackgroundDrawableResource(LibConfigR.color.transparent)

        setCanceledOnTouchOutside(true)


        initView(dialogBinding, list, list1)
    }

    private fun initView(dialogBinding: View, list: List<OrderInfo>?, list1: List<OrderInfo>?) {
        val mMagicIndicator = dialogBinding.findViewById<MagicIndicator>(R.id.mMagicIndicator)
        viewPager = dialogBinding.findViewById(R.id.mViewPager2)
        // Tab titles are translated at bind time. Selecting tab 0 logs the position-order event,
        // and any other tab logs the pending-order event.
        MagicTabHelper.getInstance().bindViewPager(
            activity,
            arrayOf(UiUtils.translate("position"),UiUtils.translate("pending_order")),
            mMagicIndicator,
            viewPager!!
        ) { position ->
            val tab = if (position == 0) "product_position_order_click" else "product_pending_order_click"
            AnalyticsTracker.logEvent(tab)
        }

        pagerAdapter = PagerFragmentAdapter(activity)
        viewPager!!.adapter = pagerAdapter

        // Type 1 gets the first list and type 2 the second. A null or empty list is replaced by a
        // fresh empty ArrayList.
        pagerAdapter?.setFragments(
            listOf<Fragment>(
                FutureRelatedOrderFragment.newInstance(1, if (list.isNullOrEmpty()) arrayListOf() else list as ArrayList<OrderInfo>),
                FutureRelatedOrderFragment.newInstance(2, if (list1.isNullOrEmpty()) arrayListOf() else list1 as ArrayList<OrderInfo>)
            )
        )

        // With no positions to show, the dialog opens on the pending-order tab without a scroll
        // animation.
        if (list.isNullOrEmpty()) {
            viewPager!!.setCurrentItem(1, false)
        }
    }

    fun updateOrders(list: List<OrderInfo>?, list1: List<OrderInfo>?) {
        (pagerAdapter?.getFragment(0) as FutureRelatedOrderFragment).updateOrderList(list)
        (pagerAdapter?.getFragment(1) as FutureRelatedOrderFragment).updateOrderList(list1)
    }

}
