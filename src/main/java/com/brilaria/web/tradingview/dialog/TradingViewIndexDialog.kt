/*
 * Builds a bottom sheet dialog with two four-column indicator grids. Each grid has its own
 * TradingIndexAdapter, which starts from one of the caller's selection lists and reports toggles
 * to the single SelectListener. The constructor runs initWindow, and initWindow inflates the
 * binding, sizes the window and then calls initView. So the dialog is fully wired when
 * construction returns. The isMain flag passed to onSelect tells the caller which grid changed.
 * The settings entry closes the dialog and moves to a routed page.
 */
package com.brilaria.web.tradingview.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvoFen.data.TradingViewIndexData
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.brilaria.web.tradingview.adapter.TradingIndexAdapter
import router.RouteRequest
import router.Router
import trade.chart.databinding.MainIndexSettingBinding
import trade.markets.web.R

class TradingViewIndexDialog(context: Context,private val mainSelectData: ArrayList<String>
                             ,private val childSelectData: ArrayList<String>,private val listener:SelectListener) :
    Dialog(context, com.belrovio.R.style.base_dialog_fragment_style) {
    private lateinit var mBinding: MainIndexSettingBinding

    init {
        initWindow()
    }

    /**
     * mBinding is lateinit and is assigned here before initView reads it. The window takes the
     * full width, wraps its content height, sits at the bottom and closes on an outside tap.
     */
    private fun initWindow(){
        val holderView = LayoutInflater.from(context)
        mBinding =
            DataBindingUtil.inflate(holderView, R.layout.dialog_tradingview_index_set, null, false)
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
        val gridLayoutManager= GridLayoutManager(context,4)
        mBinding.childIndexList.layoutManager = gridLayoutManager
        // This local var holds the same list reference as the constructor property, so no copy is
        // made here.
        var mainSelectData= mainSelectData
        val mainAdapter = TradingIndexAdapter(context,mainSelectData,object :TradingIndexAdapter.IndexSelectListener{
            override fun onSelectChanged(b: Boolean, position: Int) {
                listener.onSelect(true,b,position)
            }

        })
        // The adapter bound to childIndexList shows getOverlayIndexList and reports its toggles
        // with isMain set to true.
        mBinding.childIndexList.adapter = mainAdapter
        mainAdapter.setData(TradingViewConfig.getOverlayIndexList())

        val gridLayoutManager2= GridLayoutManager(context,4)
        mBinding.mainIndexList.layoutManager = gridLayoutManager2
        var childSelectData= childSelectData
        val childAdapter = TradingIndexAdapter(context,childSelectData,object :TradingIndexAdapter.IndexSelectListener{
            override fun onSelectChanged(boolean: Boolean, position: Int) {
                listener.onSelect(false,boolean,position)
            }
        })
        // The grid bound to mainIndexList shows getMainIndexList and reports its toggles with
        // isMain set to false.
        mBinding.mainIndexList.adapter = childAdapter
        childAdapter.setData(TradingViewConfig.getMainIndexList())

        mBinding.closeLayout.setOnClickListener {
            dismiss()
        }
        mBinding.settingLayout.setOnClickListener {
            val params = mapOf(
                "indicators" to TradingViewConfig.getKdIndicatorConfig(),
            )
            // Opens the indicator settings page with interceptable(false) and passes the
            // getKdIndicatorConfig value under the key indicators. The dialog closes once
            // navigation is requested.
            val req = RouteRequest.Builder().interceptable(false).path("/tradingIndicatorsSetPage").params(params).build()
            Router.getInstance().navigate(req)
            dismiss()
        }

    }

    /**
     * canSelect carries the boolean that the adapter reports, and position is the index the
     * adapter passes for the toggled item.
     */
    interface SelectListener {
        fun onSelect(isMain:Boolean,canSelect:Boolean, position:Int)
    }
}
