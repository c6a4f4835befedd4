/*
 * Shows technical indicators as selectable chips and tracks the selection by row position. The
 * titles given to the constructor are matched against the loaded items in setData, which seeds
 * selectedPositions. bindIndexItem then paints each chip from that list. A tap toggles the chip
 * and tells the listener the new state and the position.
 */
package com.brilaria.web.tradingview.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.dorvoFen.data.TradingViewIndexData
import trade.chart.databinding.IndexItemBinding

class TradingIndexAdapter(
    context: Context,
    selectData: ArrayList<String>,
    private val listener: IndexSelectListener
) : SimpleListAdapter(context) {
    interface IndexSelectListener {
        fun onSelectChanged(selected: Boolean, position: Int)
    }

    /**
     * Holds positions, not titles, so a stored entry matches a chip only while the list keeps the
     * order setData saw.
     */
    private val selectedPositions = ArrayList<Int>()
    private var dataList: ArrayList<String> = selectData
    override fun getLayoutId(position: Int): Int {
        return trade.markets.web.R.layout.adapter_tradingview_index_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        bindIndexItem(binding as IndexItemBinding?, item as TradingViewIndexData?, position)
    }

    override fun setData(list: List<*>?) {
        super.setData(list)
        // mark the positions of the titles that were passed in as selected
        dataList.forEachIndexed { _, s ->
            mDatas.forEachIndexed { index, info ->
                if (s == (info as TradingViewIndexData).title) {
                    selectedPositions.add(index)
                }
            }
        }
        // Rebinds all rows so the chips show the seeded selection.
        notifyDataSetChanged()
    }

    fun bindIndexItem(
        binding: IndexItemBinding?,
        data: TradingViewIndexData?,
        i: Int
    ) {
        if (binding == null) return
        binding.nameText.text = data?.title
        if (selectedPositions.contains(i)) {
            binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
            binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
        } else {
            binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
            binding.itemLayout.setSolidColor(getColor2(R.color.white))
        }
        binding.itemLayout.setOnClickListener {
            // In Kotlin, remove(i) on this Int list removes the value i, not the entry at index i.
            // The tap repaints only this chip and does not rebind the others.
            if (selectedPositions.contains(i)) {
                selectedPositions.remove(i)
                listener.onSelectChanged(false, i)
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
                binding.itemLayout.setSolidColor(getColor2(R.color.white))
            } else {
                selectedPositions.add(i)
                listener.onSelectChanged(true, i)
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
                binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
            }
        }
    }
}
