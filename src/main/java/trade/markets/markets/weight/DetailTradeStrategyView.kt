/*
 * Shows a trading strategy card with a trend icon, strategy texts and a posting time, plus a
 * three-button radio group for intraday, short-term and medium-term strategies. Each choice bolds
 * one button in color_1D2029 and sets the other two to normal weight in color_999B9F. It also
 * sends "intraday", "st" or "mt" to the callback from setCallBack and logs an analytics event.
 * bindStrategy keeps the last non-null data so refresh can redraw it. A null argument switches to
 * the right-hand layout instead.
 */
package trade.markets.markets.weight

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dorvoFen.R as ConfigR
import com.selraren.business.bean.TradingStrategyData
import java.util.concurrent.TimeUnit
import trade.markets.binding.RadioGroupBinding
import trade.markets.markets.R
import app.market.theme.MarketColorScheme
import app.quote.TradeTimeUtils as TimeFormatter
import analytics.AnalyticsTracker

class DetailTradeStrategyView : LinearLayout {

    private val binding: RadioGroupBinding
    /**
     * Receives "intraday", "st" or "mt". While it is null, choices are only restyled and logged.
     */
    private var callBack: ((String) -> Unit)? = null
    private var strategyData: TradingStrategyData? = null

    constructor(context: Context) : super(context) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_trade_strategy, this, true)
        binding = bind as RadioGroupBinding
        // radioBuy is checked before any listener exists, so no callback fires. The styling below
        // matches what the intraday branch applies.
        binding.radioBuy.isChecked = true
        binding.radioAll.setTypeface(null, Typeface.NORMAL)
        binding.radioBuy.setTypeface(null, Typeface.BOLD)
        binding.radioSell.setTypeface(null, Typeface.NORMAL)
        binding.radioAll.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
        binding.radioBuy.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_1D2029))
        binding.radioSell.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_trade_strategy, this, true)
        binding = bind as RadioGroupBinding
        binding.radioBuy.isChecked = true
        binding.radioAll.setTypeface(null, Typeface.NORMAL)
        binding.radioBuy.setTypeface(null, Typeface.BOLD)
        binding.radioSell.setTypeface(null, Typeface.NORMAL)
        binding.radioAll.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
        binding.radioBuy.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_1D2029))
        binding.radioSell.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
    }

    /**
     * Besides the event text and callback value, the branches differ in which button gets bold
     * text and color_1D2029: radioBuy for mStrategyDayRb, radioAll for mStrategyStRb and radioSell
     * for mStrategyMtRb.
     */
    private fun onStrategyChecked(group: RadioGroup, checkedId: Int) {
        val event: Bundle = Bundle()
        when (checkedId) {
            R.id.mStrategyDayRb -> {
                event.putString("time", "intraday")
                callBack?.invoke("intraday")
                binding.radioAll.setTypeface(null, Typeface.NORMAL)
                binding.radioBuy.setTypeface(null, Typeface.BOLD)
                binding.radioSell.setTypeface(null, Typeface.NORMAL)
                binding.radioAll.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
                binding.radioBuy.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_1D2029))
                binding.radioSell.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
            }
            R.id.mStrategyStRb -> {
                event.putString("time", "short term")
                callBack?.invoke("st")
                binding.radioAll.setTypeface(null, Typeface.BOLD)
                binding.radioBuy.setTypeface(null, Typeface.NORMAL)
                binding.radioSell.setTypeface(null, Typeface.NORMAL)
                binding.radioAll.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_1D2029))
                binding.radioBuy.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
                binding.radioSell.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
            }
            R.id.mStrategyMtRb -> {
                event.putString("time", "medium term")
                callBack?.invoke("mt")
                binding.radioAll.setTypeface(null, Typeface.NORMAL)
                binding.radioBuy.setTypeface(null, Typeface.NORMAL)
                binding.radioSell.setTypeface(null, Typeface.BOLD)
                binding.radioAll.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
                binding.radioBuy.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_999B9F))
                binding.radioSell.setTextColor(ContextCompat.getColor(context, ConfigR.color.color_1D2029))
            }
        }
        // An unmatched id still logs trading_strategy_click, with an empty bundle.
        AnalyticsTracker.logEvent("trading_strategy_click", event)
    }

    /**
     * Once bindStrategy has attached the listener, checking radioBuy while another button is
     * selected fires onStrategyChecked.
     */
    fun selectDefault() {
        binding.radioBuy.isChecked = true
    }

    fun bindStrategy(data: TradingStrategyData?) {
        if (data != null) {
            this.strategyData = data
            binding.leftLayout.setVisibility(View.VISIBLE)
            binding.rightLayout.setVisibility(View.GONE)

            // Trend "-1" shows the scheme's down icon and "0" shows the neutral icon. Any other
            // value, null included, shows the up icon.
            when (data.trendStatus) {
                "-1" -> {
                    binding.icon.setImageResource(MarketColorScheme.strategyDownIcon)
                }
                "0" -> {
                    binding.icon.setImageResource(ConfigR.drawable.ic_trade_strategy_normal)
                }
                else -> {
                    binding.icon.setImageResource(MarketColorScheme.strategyUpIcon)
                }
            }

            binding.centerText.text = data.title
            binding.subtitle.text = data.tradingStrategy
            binding.title.text = data.alternativeStrategy

            binding.rightText.text = data.technicalReview

            // The age is truncated to whole hours. A strategy 23 h 59 min old gives 23 and shows
            // recent-time text from the millisecond timestamp. One 30 hours old gives 30 and shows
            // a date from the timestamp divided into seconds.
            val nowTime: Long = System.currentTimeMillis() - data.dateTime
            val strategyHours: Long = TimeUnit.HOURS.convert(nowTime, TimeUnit.MILLISECONDS)
            if (strategyHours < 24) {
                binding.leftText.text = TimeFormatter.formatRecent(data.dateTime)
            } else {
                binding.leftText.text = TimeFormatter.formatDate((data.dateTime / 1000))
            }
            // The listener is attached only once non-null data arrives, so radio choices before
            // that send nothing.
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId -> this.onStrategyChecked(group, checkedId) }
        } else {
            // Null data keeps the previous strategyData, so a later refresh redraws the old
            // strategy and switches the layouts back.
            binding.leftLayout.setVisibility(View.GONE)
            binding.rightLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Re-binding recomputes the age text, so a strategy moves from the recent format to the date
     * format once it is 24 hours old.
     */
    fun refresh() {
        strategyData?.let {
            bindStrategy(it)
        }
    }

    fun setCallBack(callBack: ((String) -> Unit)?) {
        this.callBack = callBack
    }

}
