/*
 * Shows drawing tools as rows of icon and title, and passes a tapped row's TradingDrawLineData to
 * the listener given at construction; bindItem casts and hands each row to bindDrawLineItem.
 */
package com.brilaria.web.tradingview.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.belrovio.base.SimpleListAdapter
import com.dorvoFen.data.TradingDrawLineData
import trade.chart.databinding.DrawLineItemBinding
import trade.markets.web.R

class TradingDrawLineAdapter(context: Context,private val listener: DrawLineClickListener) : SimpleListAdapter(context) {

    interface DrawLineClickListener {
        fun onClick(data: TradingDrawLineData)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.adapter_tradingview_draw_line_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        // Both casts assume the row layout inflates to DrawLineItemBinding and that the list holds
        // only TradingDrawLineData.
        bindDrawLineItem(binding as DrawLineItemBinding?, item as TradingDrawLineData?, position)
    }

    fun bindDrawLineItem(binding: DrawLineItemBinding?, data: TradingDrawLineData?, i: Int) {
        if (binding == null || data == null) return
        
        binding.iconView.setImageResource(data.resId)
        binding.nameText.text = data.title
        // The lambda captures this bind's data, so a reused row reports the item it shows now.
        binding.root.setOnClickListener {
            listener.onClick(data)
        }
    }
}
