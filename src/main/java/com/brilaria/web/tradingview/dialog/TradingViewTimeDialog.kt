/*
 * Shows a bottom sheet of time intervals in a four-column grid. Tapping an interval applies it and
 * closes the sheet, and an edit mode lets the user choose which intervals TradingViewConfig keeps.
 * The constructor's callBack gets each chosen interval, and saveCallback, set through
 * setSaveCallback, runs after a reset or a save. Both are read only inside click handlers, but
 * saveCallback is lateinit, so it must be set before reset or save is pressed. Edit mode is
 * tracked only by which layouts are visible.
 */
package com.brilaria.web.tradingview.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.text.UiUtils
import com.belrovio.customview.ToastHelper
import com.dorvoFen.data.TradingViewTimeData
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.brilaria.web.tradingview.adapter.TradingViewTimeAdapter
import trade.chart.databinding.TimeEditBinding
import trade.markets.web.R

class TradingViewTimeDialog(context: Context, callBack:(TradingViewTimeData?)->Unit) :
    Dialog(context, com.belrovio.R.style.base_dialog_fragment_style) {
    private lateinit var mBinding: TimeEditBinding
    private var callBack:(TradingViewTimeData?)->Unit

    /**
     * initWindow runs before callBack is assigned. This works because initView only registers
     * handlers that read callBack later, when clicked.
     */
    init {
        initWindow()
        this.callBack=callBack
    }

    private fun initWindow(){
        val holderView = LayoutInflater.from(context)
        mBinding =
            DataBindingUtil.inflate(holderView, R.layout.dialog_tradingview_time_set, null, false)
        setContentView(mBinding.root)

        val window: Window? = window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.belrovio.R.style.dialogAnimBottom)
        setCanceledOnTouchOutside(true)

        initView()
    }

    private fun initView(){
        val gridLayoutManager=GridLayoutManager(context,4)
        mBinding.timeList.layoutManager = gridLayoutManager

        val mainAdapter = TradingViewTimeAdapter(context)
        mBinding.timeList.adapter = mainAdapter
        val currentData= TradingViewConfig.getCurrentTimerData()

        mainAdapter.setData(TradingViewConfig.getTimeIntervals())
        // The items come from getTimeIntervals, and setSelection is given the current timer
        // together with the saved getTimeList.
        mainAdapter.setSelection(currentData,TradingViewConfig.getTimeList())
        // A picked interval is stored as the current timer before the caller is told, and then the
        // dialog closes.
        mainAdapter.setSelectTimeCallBack {
            TradingViewConfig.setCurrentTimer(it)
            callBack.invoke(it)
            dismiss()
        }

        mBinding.editLayout.setOnClickListener {
            mBinding.buttonLayout.visibility= View.VISIBLE
            mBinding.editLayout.visibility= View.GONE
            mBinding.closeButton.visibility= View.VISIBLE
            // The counter shows the saved list size out of 4. For example, three saved intervals
            // give the translated editing text followed by 3/4. The edit callback then refreshes
            // the counter from the adapter's list size.
            mBinding.intervalsText.text = UiUtils.translate( "editing")+TradingViewConfig.getTimeList().size.toString()+"/4"

            mainAdapter.setSelectList(TradingViewConfig.getTimeList(),true)
            mainAdapter.setEditCallBack {
                mBinding.intervalsText.text = UiUtils.translate( "editing")+it.size.toString()+"/4"
            }
        }
        mBinding.closeButton.setOnClickListener {
            dismiss()
        }
        mBinding.resetButton.setOnClickListener {
            // Reset writes the default intervals, leaves edit mode and reselects from the
            // defaults. Unlike save, it keeps the dialog open.
            TradingViewConfig.setCurrentTimeData(TradingViewConfig.getDefaultTimeIntervals())
            mBinding.buttonLayout.visibility= View.GONE
            mBinding.intervalsText.text = UiUtils.translate( "intervals")
            mBinding.editLayout.visibility= View.VISIBLE
            mainAdapter.setSelection(TradingViewConfig.getCurrentTimerData(),TradingViewConfig.getDefaultTimeIntervals())
            mainAdapter.setSelectList(TradingViewConfig.getDefaultTimeIntervals(),false)
            ToastHelper.showShortToast(UiUtils.translate( "reset_tip"))
            saveCallback.invoke()
        }
        mBinding.saveButton.setOnClickListener {
            // Config is written before the list is rebound from TradingViewConfig.getTimeList().
            TradingViewConfig.setCurrentTimeData(mainAdapter.getSelectList())
            mBinding.buttonLayout.visibility= View.GONE
            mBinding.intervalsText.text = UiUtils.translate( "intervals")
            mBinding.editLayout.visibility= View.VISIBLE
            // Passing false to setSelectList, here and in reset, goes with leaving edit mode,
            // while the edit button passes true.
            mainAdapter.setSelectList(TradingViewConfig.getTimeList(),false)
            saveCallback.invoke()
            ToastHelper.showShortToast(UiUtils.translate( "save_tip"))
            dismiss()
        }

    }


    private lateinit var saveCallback:()->Unit

    fun setSaveCallback(callBack:()->Unit){
        saveCallback=callBack

    }
}
