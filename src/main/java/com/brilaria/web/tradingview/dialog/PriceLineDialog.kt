/*
 * Shows a bottom sheet with two toggle buttons bound to the stored TradingViewConfig flags. Each
 * click flips its flag, mirrors it on the button and tells the listener the line's type and new
 * state.
 */
package com.brilaria.web.tradingview.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.dorvoFen.ui.trading.config.TradingViewConfig
import trade.chart.databinding.ChartSettingBinding
import trade.markets.web.R

/**
 * The chart's price-line panel: the ask price line (type 0) and the prediction line (type 1) are
 * switched on and off here and kept in TradingViewConfig.
 */
class PriceLineDialog(context: Context, private val listener: SelectListener) :
    Dialog(context, com.belrovio.R.style.base_dialog_fragment_style) {
    private val mBinding: ChartSettingBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_tradingview_set, null, false)

    init {
        setContentView(mBinding.root)
        window?.let {
            // The attributes are assigned back so the window takes the full width and only the
            // height its content needs.
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(com.belrovio.R.style.dialogAnimBottom)
        }
        setCanceledOnTouchOutside(true)
        // Buttons start from the stored flags, so reopening the panel shows the current choice.
        mBinding.buyButton.isSelected = TradingViewConfig.chartSetBuyLine
        mBinding.predictButton.isSelected = TradingViewConfig.chartSetPredict
        mBinding.buyButton.setOnClickListener {
            // The flag is flipped before the listener runs: a shown buy line becomes hidden, and
            // the listener gets onSelect(0, false, false).
            TradingViewConfig.chartSetBuyLine = !TradingViewConfig.chartSetBuyLine
            it.isSelected = TradingViewConfig.chartSetBuyLine
            listener.onSelect(0, it.isSelected, it.isSelected)
        }
        mBinding.predictButton.setOnClickListener {
            TradingViewConfig.chartSetPredict = !TradingViewConfig.chartSetPredict
            it.isSelected = TradingViewConfig.chartSetPredict
            listener.onSelect(1, it.isSelected, it.isSelected)
        }
        // Closing, like a touch outside the sheet, only dismisses, since the flags already hold
        // every change.
        mBinding.closeLayout.setOnClickListener { dismiss() }
    }

    interface SelectListener {
        /** type 0 is the ask price line, 1 the prediction line; isShow and isAdd are its new state. */
        fun onSelect(type: Int, isShow: Boolean, isAdd: Boolean)
    }
}
