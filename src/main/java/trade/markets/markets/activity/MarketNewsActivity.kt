/*
 * Shows two non-swipeable tabs, news and news analysis, for the entity id from the launch intent.
 * A MagicIndicator navigator draws the tab titles and a pill-shaped indicator, and is bound to the
 * ViewPager. The pager gets two fragments in the same order as tabTitles. Tapping a title logs an
 * analytics event and jumps to that page.
 */
package trade.markets.markets.activity

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.belrovio.base.PagerFragmentAdapter
import com.belrovio.base.ext.dpToPx
import com.dorvoFen.base.DLSMBaseActivity
import trade.markets.binding.MainTabBaseBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.text.translate
import trade.markets.markets.R
import trade.markets.markets.fragment.AnalysisNewsFragment
import trade.markets.markets.fragment.NewsInformationFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

@Route(path = "/market/marketNews")
class MarketNewsActivity : DLSMBaseActivity<MainTabBaseBinding, BaseViewModel>() {

    var entityId = ""

    /**
     * Translated once, when the activity is constructed; index 0 and 1 must stay aligned with the
     * fragments list built in initView.
     */
    var tabTitles = listOf(
        translate("news"),
        translate("news_analytics")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market_new
    }

    override fun initEvents() {

    }

    override fun initView() {
        entityId = intent.getStringExtra("entityId") ?: ""
        mBinding.closeImage.setOnClickListener { finish() }
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full indicator width instead of sizing them to
        // their text.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // A 32dp-tall white line with 24dp rounded corners serves as a pill behind the
                // selected title.
                return LinePagerIndicator(context).apply {
                    setColors(com.belrovio.base.ext.getColor2(com.belrovio.R.color.white))
                    setRoundRadius(dpToPx(24f).toFloat())
                    setLineHeight(dpToPx(32f).toFloat())
                }
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // ClipPagerTitleView draws the title in grey and clips it to the darker colour
                // where the indicator overlaps it.
                return ClipPagerTitleView(context!!).apply {
                    setTextColor(com.belrovio.base.ext.getColor2(com.dorvoFen.R.color.color_999B9F))
                    setClipColor(com.belrovio.base.ext.getColor2(com.dorvoFen.R.color.color_1D2029))
                    // The size is given in pixels converted from 14dp.
                    textSize = dpToPx(14f).toFloat()
                    text = tabTitles[index]
                    val horizontalPadding = 16f.dpToPx()
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    setOnClickListener {
                        // Index 0 logs the news-tab event, and any other index logs the
                        // analysis-tab event.
                        AnalyticsTracker.track(if(index == 0) "product_news_tab_click" else "product_news_analysis_tab_click")
                        // Switches pages without a scroll animation.
                        mBinding.viewPager.setCurrentItem(index, false)
                    }
                }
            }

        })
        mBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        val pagerAdapter = PagerFragmentAdapter(this)
        mBinding.viewPager.adapter  = pagerAdapter
        // Swiping is off, so the title taps are the only way to change page.
        mBinding.viewPager.isUserInputEnabled = false
        // The order must match tabTitles: news first, analysis second, both built from the same
        // entityId.
        val fragments = listOf(
            NewsInformationFragment.create(entityId),
            AnalysisNewsFragment.create(entityId)
        )
        pagerAdapter.setFragments(fragments)
    }

}
