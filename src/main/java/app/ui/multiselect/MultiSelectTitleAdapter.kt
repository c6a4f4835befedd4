/*
 * Builds one clickable title view per entry in titles, each toggling whether its title text is in
 * the caller's selectedIndices list. The list is changed in place and matched by title text, not
 * by position. Each toggle is reported through onSelectionChanged with the position and the new
 * state. No indicator view is supplied.
 */
package app.ui.multiselect

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as ItemAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.dorvoFen.data.TradingViewIndexData
import com.dorvoFen.ui.trading.multiselect.MultiSelectTitleView

class MultiSelectTitleAdapter(
    private val context: Context,
    private val titles: List<TradingViewIndexData>,
    private val selectedIndices: ArrayList<String>,
    private val onSelectionChanged: (Int, Boolean) -> Unit
) : ItemAdapter() {


    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return MultiSelectTitleView(context).apply {
            text = titles[index].title
            // Because membership is matched by title text, two entries with the same title both
            // start checked.
            isChecked = selectedIndices.contains(titles[index].title)
            setOnClickListener { onItemClick(index, this) }
        }
    }

    override fun getIndicator(context: Context?): Nothing? {
        return null
    }

    private fun onItemClick(index: Int, view: MultiSelectTitleView) {
        // The new state comes from the list rather than the view, so if "A" is already listed, a
        // click removes it and reports (index, false).
        val newCheckedState = !selectedIndices.contains(titles[index].title)

        if (newCheckedState) {
            selectedIndices.add(titles[index].title)
        } else {
            selectedIndices.remove(titles[index].title)
        }

        view.setChecked(newCheckedState)
        onSelectionChanged(index, newCheckedState)
    }
}
