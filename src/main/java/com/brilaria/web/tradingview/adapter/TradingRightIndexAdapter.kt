/*
 * Lists indicator names as text and keeps the selection as titles. The title list passed to the
 * constructor is used directly as the live selection. A tap adds or removes the row's title and
 * reports the new state and the position to the listener. It then rebinds every row so each text
 * color follows membership.
 */
package com.brilaria.web.tradingview.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.dorvoFen.data.TradingViewIndexData
import trade.chart.databinding.IndexNameBinding

class TradingRightIndexAdapter(
    context: Context,
    selectData: ArrayList<String>,
    private val listener: RightIndexSelectListener
) :
    SimpleListAdapter(context) {
    interface RightIndexSelectListener {
        fun onSelectChanged(selected: Boolean, position: Int)
    }

    /**
     * This is the caller's own list object, so adds and removes made here also change it.
     */
    private var selectedTitles = selectData
    override fun getLayoutId(position: Int): Int {
        return trade.markets.web.R.layout.adapter_tradingview_right_index_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        bindRightIndexItem(binding as IndexNameBinding?, item as TradingViewIndexData?, position)
    }

    fun bindRightIndexItem(
        binding: IndexNameBinding?,
        data: TradingViewIndexData?,
        i: Int
    ) {
        if (binding == null) return
        binding.nameText.text = data?.title
        // Membership is checked by title text, so two items with the same title share one selected
        // state.
        if (selectedTitles.contains(data?.title)) {
            binding.nameText.setTextColor(getColor2(R.color.color_1D2029))
        } else {
            binding.nameText.setTextColor(getColor2(R.color.color_8F94A1))
        }
        binding.nameText.setOnClickListener {
            if (selectedTitles.contains(data?.title)) {
                selectedTitles.remove(data?.title)
                listener.onSelectChanged(false, i)
                binding.nameText.setTextColor(getColor2(R.color.color_1D2029))
            } else {
                selectedTitles.add(data?.title.toString())
                listener.onSelectChanged(true, i)
                binding.nameText.setTextColor(getColor2(R.color.color_8F94A1))
            }
            // Rebinding after the change lets the membership check above set every row's final
            // color, replacing the colors set in this listener.
            notifyDataSetChanged()
        }
    }
}
