/*
 * Displays a symbol's attributes through data binding and makes the action row open the future
 * info screen. bindSymbolInfo hands the SymbolInfo to the layout and captures it in the click
 * listener. That listener logs an analytics event and routes with the symbol name.
 */
package trade.markets.markets.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selraren.business.bean.SymbolInfo
import trade.markets.binding.SymbolInfoBinding
import trade.markets.markets.R
import analytics.AnalyticsTracker
import com.alibaba.android.arouter.launcher.ARouter

class DetailSymbolInfoView : LinearLayout {

    private val binding: SymbolInfoBinding

    constructor(context: Context) : super(context) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_symbol_info, this, true)
        binding = bind as SymbolInfoBinding
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_symbol_info, this, true)
        binding = bind as SymbolInfoBinding
    }

    /**
     * Only the symbol string goes to the target screen; this view passes nothing else.
     */
    private fun openFutureInfo(symbolInfo: SymbolInfo, v: View) {
        AnalyticsTracker.logEvent("attributes_arrow_click")
        ARouter.getInstance().build("/market/futureInfo")
            .withString("symbolName", symbolInfo.symbol)
            .navigation()
    }

    fun bindSymbolInfo(symbolInfo: SymbolInfo) {
        // Each rebind replaces the listener, so a click always uses the latest SymbolInfo.
        binding.setSymbolInfo(symbolInfo)
        binding.llAction.setOnClickListener { this.openFutureInfo(symbolInfo, it) }
    }
}
