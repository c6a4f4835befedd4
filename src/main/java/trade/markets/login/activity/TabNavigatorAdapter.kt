/*
 * Builds one title view for each entry of titles. The selected tab is stored in LoginActivity, and
 * each click updates it.
 */
package trade.markets.login.activity

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import com.belrovio.base.ext.getColor
import com.dorvoFen.R.color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The login screen's e-mail / phone tabs. A tap on another tab switches the login form and moves
 * the indicator; the selected title is coloured, with no line under it.
 */
class TabNavigatorAdapter(private val titles: List<String>, private val activity: LoginActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        // Colours are fixed here: the normal colour is used for unselected titles and the selected
        // colour for the current one.
        titleView.normalColor = color.color_999B9F.getColor()
        titleView.selectedColor = color.color_0156FC.getColor()
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.text = titles[index]
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setOnClickListener {
            // Tapping the tab that is already selected does nothing. The index is stored before
            // switchTab and selectIndex run, so both see the new selection.
            if (index != activity.selectedTabIndex) {
                activity.selectedTabIndex = index
                activity.switchTab(index)
                activity.sessionHelper.selectIndex(index)
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? = null
}
