/*
 * Builds MagicIndicator tab strips for trading views. getInstance returns one shared object that
 * holds no state, so it only gives access to the two builders. initTabNavigator uses a
 * CommonNavigator with TabAdapter, which makes 11sp title views with no indicator and reports each
 * tap as a position and its TradingViewTimeData item. initLittleTextNavigator passes titles and
 * selectData to MultiSelectTitleAdapter and forwards its position and selected flag to an optional
 * listener. Each builder replaces whatever navigator the given indicator already had.
 */
package com.dorvoFen.ui.trading.config

import android.content.Context
import app.ui.multiselect.MultiSelectTitleAdapter
import com.belrovio.base.BaseApplication
import com.dorvoFen.data.TradingViewIndexData
import com.dorvoFen.data.TradingViewTimeData
import com.dorvoFen.ui.customview.KlineTabSimplePagerSelectorTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TradingViewTabUtils {
    companion object {
        private var instance: TradingViewTabUtils? = null
        /**
         * Returns the cached instance, creating it on the first call inside a lock on the class.
         */
        fun getInstance() = instance ?: synchronized(TradingViewTabUtils::class.java) {
            instance ?: TradingViewTabUtils().also { instance = it }
        }
    }

    interface OnTabSelectListener {
        fun onTabSelected(position: Int, item: TradingViewTimeData)
    }

    fun initTabNavigator(
        mode: Boolean,
        listData: ArrayList<TradingViewTimeData>,
        magicIndicator: MagicIndicator,
        listener: OnTabSelectListener
    ) {
        // Built from the application context, not a caller's context; mode true turns on adjust
        // mode, which spreads the tabs across the indicator's width instead of letting them
        // scroll.
        val commonNavigator = CommonNavigator(BaseApplication.getContext())
        commonNavigator.isAdjustMode = mode
        commonNavigator.setAdapter(TabAdapter(listData, listener))
        magicIndicator.navigator = commonNavigator
    }

    interface OnSwitchListener {
        fun onSwitch(position: Int, select: Boolean)
    }

    fun initLittleTextNavigator(
        context: Context,
        titles: List<TradingViewIndexData>,
        magicIndicator: MagicIndicator,
        selectData: ArrayList<String>,
        listener: OnSwitchListener?
    ) {
        val commonNavigator = CommonNavigator(context)
        // If listener is null, taps are still handled by the adapter but are not reported
        // anywhere.
        commonNavigator.setAdapter(MultiSelectTitleAdapter(context, titles, selectData) { v, select ->
            listener?.onSwitch(v, select)
        })
        magicIndicator.navigator = commonNavigator
    }

    private class TabAdapter(
        private val tabs: ArrayList<TradingViewTimeData>,
        private val listener: OnTabSelectListener
    ) : CommonNavigatorAdapter() {

        /**
         * The adapter holds the caller's list itself rather than a copy, so the count is that
         * list's current size.
         */
        override fun getCount(): Int = tabs.size

        /**
         * Returning null means no indicator is drawn under the selected tab.
         */
        override fun getIndicator(context: Context): IPagerIndicator? = null

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = KlineTabSimplePagerSelectorTitleView(context)
            titleView.text = tabs[index].title
            titleView.textSize = 11f
            // Each title view captures its own index, and the item is looked up from tabs when the
            // click happens.
            titleView.setOnClickListener{
                listener.onTabSelected(index, tabs[index])
            }
            return titleView
        }

    }
}
