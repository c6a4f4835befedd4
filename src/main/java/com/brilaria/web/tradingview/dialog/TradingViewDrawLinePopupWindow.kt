/*
 * Shows an attached popup that lists one group of drawing tools, chosen by type, and sends each
 * tapped tool to the listener given to setSelectListener. After any close, onDismiss sends null to
 * that same listener, so callers also get null after a pick. The listener is lateinit, so
 * setSelectListener has to be called before a tap or a dismiss.
 */
package com.brilaria.web.tradingview.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoFen.data.TradingDrawLineData
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.lxj.xpopup.core.AttachPopupView
import com.brilaria.web.tradingview.adapter.TradingDrawLineAdapter
import trade.markets.web.R

class TradingViewDrawLinePopupWindow(context: Context,private var type:Int,private var showLeft:Boolean): AttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        var mDrawLineContentView= findViewById<LinearLayout>(R.id.mDrawLineContentView)
        // When showLeft is true the bg_tradingview_draw_right drawable is used, and when it is
        // false the left one is used.
        if(showLeft){
            mDrawLineContentView.setBackgroundResource(com.dorvoFen.R.drawable.bg_tradingview_draw_right)
        }else{
            mDrawLineContentView.setBackgroundResource(com.dorvoFen.R.drawable.bg_tradingview_draw_left)
        }

        var drawLineRv=findViewById<RecyclerView>(R.id.drawLineRv)
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        drawLineRv.layoutManager = linearLayoutManager

        // Type 0 gives getTrendLineTools and 1 gives getPatternTools. Any other value, such as 2
        // or -1, falls through to getFibDrawTools.
        var drawLineList=when(type){
            0 -> TradingViewConfig.getTrendLineTools()
            1 -> TradingViewConfig.getPatternTools()
            else -> TradingViewConfig.getFibDrawTools()
        }

        drawLineRv.adapter =
            TradingDrawLineAdapter(
                context,
                object : TradingDrawLineAdapter.DrawLineClickListener {
                    // A tap only reports the tool and does not dismiss the popup.
                    override fun onClick(drawLineData: TradingDrawLineData) {
                        callBack.invoke(drawLineData)
                    }
                })
        (drawLineRv.adapter as TradingDrawLineAdapter).setData(drawLineList)
    }

    override fun onDismiss() {
        super.onDismiss()
        callBack.invoke(null)
    }

    fun setSelectListener(listener:(TradingDrawLineData?)->Unit){
        this.callBack=listener
    }
    private lateinit var callBack:(TradingDrawLineData?)->Unit

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tradingview_draw_line
    }
}
