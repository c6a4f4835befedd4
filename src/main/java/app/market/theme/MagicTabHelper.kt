/*
 * Builds MagicIndicator tab strips by installing a CommonNavigator whose adapter supplies one
 * title view per entry and, in most variants, a fixed-size line indicator. bindViewPager and
 * setupPagerTabs hand page tracking to ViewPagerHelper, so swipes in the ViewPager2 move the tab
 * highlight. setupTabsWithListener, setupTabList and setupFunctionTabs have no pager: each click
 * reports the item to the caller and then pushes the selection into the indicator itself by
 * calling onPageSelected, onPageScrolled and onPageScrollStateChanged. Each call replaces the
 * indicator's navigator, so the latest setup wins, and a shared instance is reachable through
 * getInstance.
 */
package app.market.theme

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.dorvoFen.weight.BackgroundDrawableTitleView
import com.dorvoFen.weight.BoldTabTitleView
import com.selraren.business.bean.ProductSymbolTypeBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Holds no state of its own; every method builds a new navigator purely from its arguments.
 */
class MagicTabHelper {
    /**
     * 回调监听顶部TAB
     */
    fun interface OnTabSelectListener {
        /**
         * Receives the whole tab item that was tapped, not just its position.
         */
        fun onTabSelected(childTabData: KlineTabData)
    }
    /**
     *  初始化设置顶部TAB MagicIndicator 与Tab 联动
     * @param tablist 传递过来的集合
     * @param isAdjustMode true  tabview铺满 false： WRAP_CONTENT
     */
    fun setupTabsWithListener(tablist: ArrayList<KlineTabData>, isAdjustMode: Boolean, magicIndicator: MagicIndicator,listener: OnTabSelectListener){
        // The navigator is created from the application context rather than from a caller-supplied
        // one.
        val commonNavigator = CommonNavigator(BaseApplication.instance)
        //设置是否平分
        commonNavigator.setAdjustMode(isAdjustMode)
        //设置适配器
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tablist.size
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Title views read tablist[index] when clicked, so the adapter keeps the passed
                // list itself, not a copy, and reads it again at click time.
                val simplePagerTitleView = BackgroundDrawableTitleView(context).apply {
                    normalColor = getColor2(com.dorvoFen.R.color.color_999B9F)
                    selectedColor = getColor2(com.dorvoFen.R.color.color_1D2029)
                    text = tablist[index].title
                    textSize=12f
                    setOnClickListener {
                        listener.onTabSelected(tablist[index])
                        // With no pager behind this strip, these three calls move the highlight by
                        // hand to the tapped index with a zero scroll offset.
                        magicIndicator.onPageSelected(index)
                        magicIndicator.onPageScrolled(index, 0f, 0)
                        magicIndicator.onPageScrollStateChanged(index)
                    }
                }
                return simplePagerTitleView
            }
            /**
             * 这里不需要
             */
            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null leaves this strip with coloured titles only and no underline.
                return null
            }
        }
        // Attaches the navigator, replacing any navigator set by an earlier call on this
        // indicator.
        magicIndicator.navigator = commonNavigator
    }
    /**
     *  与 ViewPager2 绑定
     * @param isSwitchSymbol 切换页面时是否平滑滚动
     * @param tabSwitch 点击 Tab 时的回调
     */
    fun bindViewPager(
        context: Context,
        titles: Array<String>,
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        isSwitchSymbol: Boolean = true,
        tabSwitch: ((Int) -> Unit)? = null,
    ) {
        //tab 导航栏
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            //指示器
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth, 16dp here, instead of the title's
                // width; roundRadius is given in raw pixels, not converted from dp.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(getColor2(com.dorvoFen.R.color.color_1D2029))
                indicator.roundRadius = 8f
                indicator.lineWidth = dpToPx(16.0f).toFloat()
                indicator.lineHeight = dpToPx(4f).toFloat()
                return indicator
            }
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = BoldTabTitleView(context).apply {
                    normalColor = getColor2(com.dorvoFen.R.color.color_999B9F)
                    selectedColor = getColor2(com.dorvoFen.R.color.color_1D2029)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    text = titles[index]
                    // tabSwitch runs on every tap, even on the page already shown; the pager only
                    // moves when the index differs.
                    setOnClickListener {
                        tabSwitch?.invoke(index)
                        if (viewPager.currentItem != index) {
                            // isSwitchSymbol picks a smooth scroll (true, the default) or an
                            // instant jump (false).
                            viewPager.setCurrentItem(index, isSwitchSymbol)
                            // After an instant jump the indicator is placed straight on the new
                            // index at offset 0.
                            if (!isSwitchSymbol)
                                magicIndicator.onPageScrolled(index, 0f, 0)
                        }
                    }
                }
                return simplePagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator
        //viewpager 和Tab 绑定
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Tab 列表的设置方法，点击时回调 listener
     */
    fun setupTabList(
        context: Context,
        titles: ArrayList<KlineTabData>,
        magicIndicator: MagicIndicator,
        listener: OnTabSelectListener
    ) {
        val commonNavigator = CommonNavigator(context)
        // Turned off so that a relayout of the strip does not reselect an index on its own; here
        // the selection is set only by clicks.
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = BoldTabTitleView(context).apply {
                        normalColor = getColor2(com.dorvoFen.R.color.color_999B9F)
                        selectedColor = getColor2(com.dorvoFen.R.color.color_1D2029)
                        textSize = 14f
                        text = titles[index].title
                        // Reports the tapped item first, then moves the highlight by hand, as in
                        // setupTabsWithListener.
                        setOnClickListener {
                            listener.onTabSelected(titles[index])
                            magicIndicator.onPageSelected(index)
                            magicIndicator.onPageScrolled(index, 0f, 0)
                            magicIndicator.onPageScrollStateChanged(index)
                        }
                    }
                return simplePagerTitleView
            }
            /**
             * 线样式指示器
             */
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(getColor2(R.color.black))
                    lineWidth = dpToPx(16f).toFloat()
                    lineHeight = dpToPx(3f).toFloat()
                    // Unlike the other strips, the corner radius here is converted from 2dp.
                    roundRadius = dpToPx(2f).toFloat()
                }
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    /**
     * 品种类型 TAB，点击时回调对应的数据
     */
    fun setupFunctionTabs(
        context: Context,
        titles: List<ProductSymbolTypeBean>,
        magicIndicator: MagicIndicator,
        listener: ((ProductSymbolTypeBean) -> Unit)?
    ) {
        // Uses the same indicator and title style as bindViewPager but is tied to no pager, and
        // the tab text comes from symbolTypeName.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            //指示器
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(getColor2(com.dorvoFen.R.color.color_1D2029))
                indicator.roundRadius = 8f
                indicator.lineWidth = dpToPx(16.0f).toFloat()
                indicator.lineHeight = dpToPx(4f).toFloat()
                return indicator
            }
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = BoldTabTitleView(context).apply {
                    normalColor = getColor2(com.dorvoFen.R.color.color_999B9F)
                    selectedColor = getColor2(com.dorvoFen.R.color.color_1D2029)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    text = titles[index].symbolTypeName
                    setOnClickListener {
                        // listener may be null; even then the highlight still moves to the tapped
                        // tab.
                        listener?.invoke(titles[index])
                        magicIndicator.onPageSelected(index)
                        magicIndicator.onPageScrolled(index, 0f, 0)
                        magicIndicator.onPageScrollStateChanged(index)
                    }
                }
                return simplePagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator
    }
    /**
     * 原生绑定ViewPager2
     */
    fun setupPagerTabs(
        context: Context,
        titles: Array<String>,
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2
    ) {
        // Unlike bindViewPager, a click here only sets the page, and selection reaches the
        // indicator solely through ViewPagerHelper.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(getColor2(com.dorvoFen.R.color.color_1D2029))
                indicator.lineWidth = dpToPx(16.0f).toFloat()
                indicator.lineHeight = dpToPx(3f).toFloat()
                return indicator
            }
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // The bold title sits inside a badge wrapper so that a count label can be drawn
                // beside its text.
                val commonPagerTitleView = BadgePagerTitleView(context)
                val tabTitleView = BoldTabTitleView(context).apply {
                    text = titles[index]
                    textSize = 16f
                    normalColor = getColor2(R.color.color_6D6F75)
                    selectedColor = getColor2(R.color.color_1D2029)
                    setOnClickListener {
                        // Uses ViewPager2's default smooth scroll; ViewPagerHelper then syncs
                        // the tabs.
                        viewPager.setCurrentItem(index)
                    }
                    // The 18dp of padding on each side widens both the spacing and the clickable
                    // area of every tab.
                    setPadding(18f.dpToPx(), 0, 18f.dpToPx(), 0)
                }
                commonPagerTitleView.innerPagerTitleView = tabTitleView
                // The badge is anchored to the title content's top-right corner, offset by -2dp
                // horizontally and -8dp vertically.
                commonPagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, -2f.dpToPx());
                commonPagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, -8f.dpToPx());
                val badgeView = LayoutInflater.from(context).inflate(
                    R.layout.item_count_badge_layout,
                    null
                ) as TextView
                commonPagerTitleView.badgeView = badgeView;
                // Keeps the badge visible after the tab is selected instead of clearing it
                // automatically.
                commonPagerTitleView.isAutoCancelBadge = false;
                // The tab at position 2 gets no badge, and the view inflated above is dropped for
                // that tab only.
                if (index == 2) {
                    commonPagerTitleView.badgeView = null;
                }
                return commonPagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    companion object {
        /**
         * Created lazily by getInstance and kept in this static field from then on.
         */
        private var INSTANCE: MagicTabHelper? = null

        fun getInstance(): MagicTabHelper {
            // The lock is taken on every call, and the null check inside it ensures that only one
            // instance is ever stored, even when first calls run concurrently.
            synchronized(MagicTabHelper::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = MagicTabHelper()
                }
            }
            return INSTANCE!!
        }
    }
}
