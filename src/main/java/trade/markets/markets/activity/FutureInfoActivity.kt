/*
 * Shows a symbol's attribute page: title, margin percentage, swap day, time zone and one row per
 * trading day. It takes the symbol name from the launch intent and looks it up in SymbolCache. It
 * finishes at once when the name is blank or not cached. Two clickable layouts open margin and
 * profit calculator dialogs.
 */
package trade.markets.markets.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.SymbolInfo
import store.SymbolCache
import user.UserManager
import trade.markets.binding.SymbolDetailBinding
import app.text.setTextByKey
import app.text.translate
import trade.markets.markets.R
import trade.markets.markets.weight.MarginCalculationDialog
import trade.markets.markets.weight.ProfitCalculationDialog
import app.util.DecimalMath
import app.util.Validator

@Route(path = "/market/futureInfo")
class FutureInfoActivity : DLSMBaseActivity<SymbolDetailBinding, BaseViewModel>() {

    /**
     * Assigned in initView before any read; if the symbol cannot be resolved, the activity
     * finishes and returns before touching it.
     */
    lateinit var  mainData: SymbolInfo

    override fun getLayoutId(): Int = R.layout.activity_future_info


    override fun initEvents() {
        mBinding.marginLayout.setOnClickListener {
            MarginCalculationDialog().show(supportFragmentManager, "marginCalculation")
        }
        mBinding.profitLayout.setOnClickListener{
            ProfitCalculationDialog().show(supportFragmentManager, "profitCalculation")
        }
    }

    override fun initView() {
        mBinding.titleBar.setLeftImgClickListen { finish() }
        val symbolName = intent.getStringExtra("symbolName")
        if(Validator.isBlankText(symbolName)){
            finish()
            return
        }
        // The return inside run leaves initView, so nothing below runs for an unknown symbol.
        SymbolCache.getSymbolInfo(symbolName!!)?.let {
            mainData = it
        } ?: run {
            finish()
            return
        }

        mBinding.titleBar.setTitle(mainData.symbol+" "+translate("attributes"))

        mBinding.setSymbolInfo(mainData)
        mBinding.tradeTimeView.text = "GMT+${UserManager.timeZoneOffset}"
        // Shown value is 100 divided by marginPercent, e.g. marginPercent "2" gives 50, then
        // passed to formatDecimal with scale 1.
        val marginPercent = DecimalMath.divideString("100",mainData.marginPercent)
        mBinding.marginPercentView.text = DecimalMath.formatDecimal(marginPercent.toString(),1)
        // The same day-index mapping is used for the swap day and for each trading-day label.
        val swapDay = formatSwapDay(mainData.swap)
        mBinding.threeSwapView.text = swapDay
        mainData.tradetimeList?.forEach {tradeTime ->
            val view = LayoutInflater.from(this).inflate(R.layout.view_trade_time_item,null)
            val tradeDay = view.findViewById<TextView>(R.id.tradingDay)
            val customTextView = view.findViewById<TextView>(R.id.tradingTime)
            customTextView.setTextColor(resources.getColor(com.dorvoFen.R.color.color_1D2029))
            customTextView.setTypeface(null, Typeface.BOLD)
            tradeDay.text = formatSwapDay(tradeTime.enDay)
            val list = tradeTime.timeSlotList
            // Slots are concatenated here, e.g. ["09:00-12:00","13:00-17:00"] becomes
            // "09:00-12:00,13:00-17:00"; an empty or null slot list shows the not_tradable text
            // instead.
            var timeText = ""
            // Days "0" to "6" separate slots with commas, with none after the
            // last. Any other enDay, including "7", adds the row without time text.
            when(tradeTime.enDay){
                "0" ->{
                    if(list.isNullOrEmpty()){
                        customTextView.setTextByKey("not_tradable")
                    }else{
                        list.forEach {
                            timeText = if(it == list.last()) "$timeText$it" else "$timeText$it,"
                        }
                        customTextView.text = timeText
                    }
                }
                "1","2","3","4","5","6" -> {
                    if(list.isNullOrEmpty()){
                        customTextView.setTextByKey("not_tradable")
                    }else{
                        list.forEach {
                            timeText = if(it == list.last()){
                                "$timeText$it"
                            }else{
                                "$timeText$it,"
                            }
                        }
                        customTextView.text = timeText
                    }
                }
            }
            mBinding.tradeTimeLayout.addView(view)
        }

    }

    /**
     * Maps a day index string to a translated weekday; "0" and "7" both mean Sunday, and null,
     * empty or any other value gives "--".
     */
    fun formatSwapDay(index: String?): String{
        if(index.isNullOrEmpty()){
            return "--"
        }
        return when (index) {
            "0","7" -> translate("sun")
            "1" -> translate("mon")
            "2" -> translate("tues")
            "3" -> translate("wed")
            "4" -> translate("thur")
            "5" -> translate("fri")
            "6" -> translate("sat")
            else -> "--"
        }
    }
}
