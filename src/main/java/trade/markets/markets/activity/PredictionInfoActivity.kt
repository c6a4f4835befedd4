/*
 * Hosts a two-page screen with a tab strip above a pager that has swiping turned off. initView
 * reads the "tab" extra and builds two translated titles. It then attaches a CommonNavigator fed
 * by PredictionTabAdapter to the indicator, links the indicator to the pager, installs the two
 * fragments and opens the requested page without animation. Title index and fragment index share
 * one order: 0 is PredictionPriceInfoFragment and 1 is PredictionDetailListFragment. The tab list
 * and the fragment list must therefore stay the same length and in the same order.
 */
package trade.markets.markets.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import trade.markets.binding.AbstractTabsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.PagerFragmentAdapter
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.R.color
import com.dorvoFen.base.DLSMBaseActivity
import app.text.UiUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as ItemAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import trade.markets.markets.R
import trade.markets.markets.fragment.PredictionDetailListFragment
import trade.markets.markets.fragment.PredictionPriceInfoFragment
import trade.markets.markets.viewmodel.PredictionPriceViewModel

@Route(path = "/market/futurePredictionInfo", extras = 100)
class PredictionInfoActivity : DLSMBaseActivity<AbstractTabsBinding, PredictionPriceViewModel>() {

    /**
     * Page to open first, taken from the launching intent; 0 when the extra is absent.
     */
    private var tabIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_prediction_info;
    }

    override fun initView() {
        tabIndex = intent.getIntExtra("tab", 0)
        // Titles are in page order, so entry 0 labels the first fragment added below and entry 1
        // the second.
        val list = arrayListOf(UiUtils.translate("predictive_portrait"), UiUtils.translate("forecast_record"))
        setClickListeners(View.OnClickListener { finish() }, mBinding.backIcon)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = PredictionTabAdapter(list, this)
        mBinding.magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager so the highlighted title follows whichever page the
        // pager is showing.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        val adapter = PagerFragmentAdapter(this)
        mBinding.viewPager.adapter = adapter
        // With swiping off, the page only changes through a title click (see getTitleView) or the
        // initial setCurrentItem below.
        mBinding.viewPager.isUserInputEnabled = false
        adapter.setFragments(
            arrayListOf<Fragment>(
                PredictionPriceInfoFragment(),
                PredictionDetailListFragment()
            )
        )
        // Runs after setFragments so the index refers to a page that already exists; false jumps
        // straight there with no scroll animation.
        mBinding.viewPager.setCurrentItem(tabIndex, false)

        AnalyticsTracker.logEvent("price_prediction")
    }

    override fun initEvents() {

    }


    /**
     * A nested rather than inner class, so it takes the activity explicitly to reach its binding
     * when a title is clicked.
     */
    class PredictionTabAdapter(
        private val list: ArrayList<String>,
        private val activity: PredictionInfoActivity
    ) : ItemAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.setColors(getColor2(color.white))
            // A 24dp corner radius on a 32dp-tall line gives a rounded pill drawn behind the
            // selected title.
            indicator.roundRadius = dpToPx(24f).toFloat()
            indicator.lineHeight = dpToPx(32f).toFloat()
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ClipPagerTitleView(context).apply {
                setTextColor(getColor2(color.color_999B9F))
                // ClipPagerTitleView draws the part of the text that the selection covers in
                // clipColor, and the rest in the normal text colour.
                clipColor = getColor2(color.color_1D2029)
                textSize = 40f
                text = list[index]
                // The dp value is converted to pixels once and applied to the left and right only,
                // which widens each tab's touch and pill area.
                val padding = 16f.dpToPx()
                setPadding(padding, 0, padding, 0)
                setOnClickListener {
                    // Switches page without animation, matching the initial jump in initView.
                    activity.mBinding.viewPager.setCurrentItem(index, false)
                }
            }
            return titleView
        }

    }
}
