/*
 * Shows where the current price sits between a range's low and high, and lets the user pick a 5
 * minute, 1 hour or 1 day range. bindData stores the range and digits, sets the seek bar bounds
 * and labels, and attaches the range listener. updateProgress and adjustRange read that stored
 * range, so bindData has to run first. A range change passes its length in minutes, as a string,
 * to the callback from setCallBack and logs an analytics event.
 */
package trade.markets.markets.weight

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selraren.business.bean.TbRangHighAndLowResp
import java.math.BigDecimal
import app.util.DecimalMath
import trade.markets.binding.TimeRangeBinding
import trade.markets.markets.R
import analytics.AnalyticsTracker

class DetailPricePerformanceView : LinearLayout {

    private val binding: TimeRangeBinding
    private var rangeData: TbRangHighAndLowResp? = null
    /**
     * Receives "5", "60" or "1440". While it is null, range changes are only logged.
     */
    private var callBack: ((String) -> Unit)? = null
    /**
     * Decimal places used to format the bounds; it stays 1 until bindData supplies the symbol's
     * value.
     */
    private var digits: Int = 1

    constructor(context: Context) : super(context) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_price_performance, this, true)
        binding = bind as TimeRangeBinding
        binding.rbFiveMin.isChecked = true
        binding.seekBarNowPrice.isEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_price_performance, this, true)
        binding = bind as TimeRangeBinding
        binding.rbFiveMin.isChecked = true
        binding.seekBarNowPrice.isEnabled = false
    }

    /**
     * An unknown id skips the callback but still logs price_range_click with an empty bundle.
     */
    private fun onRangeChecked(group: RadioGroup, checkedId: Int) {
        val event: Bundle = Bundle()
        when (checkedId) {
            R.id.mFiveMinRb -> {
                callBack?.invoke("5")
                event.putString("time", "5 min")
            }
            R.id.mHourRb -> {
                callBack?.invoke("60")
                event.putString("time", "1 hour")
            }
            R.id.mDayRb -> {
                callBack?.invoke("1440")
                event.putString("time", "1 day")
            }
        }
        AnalyticsTracker.logEvent("price_range_click", event)
    }

    // 更新现在价格的进度条
    fun updateProgress(progressPrice: String) {
        // Progress uses a 0 to 100000 scale. With low 10, high 20 and price 15, end is 5 and total
        // is 10, so progress is 0.5 × 100000 = 50000. The !! on rangeData throws if bindData has
        // not run.
        val end = DecimalMath.subtractDecimal(progressPrice, rangeData!!.low).toString()
        val total = DecimalMath.subtractDecimal(rangeData!!.high, rangeData!!.low).toString()

        var progress =
            DecimalMath.multiplyDecimal(DecimalMath.divideString(end, total).toString(), "100000")
        // A price outside the stored range is clamped to an end of the bar.
        if (progress.compareTo(BigDecimal.valueOf(100000L)) > 0) {
            progress = BigDecimal.valueOf(100000L)
        }
        if (progress.compareTo(BigDecimal.ZERO) < 0) {
            progress = BigDecimal.ZERO
        }
        binding.seekBarNowPrice.setProgressUI(progress.toFloat())
    }

    /**
     * When a live price breaks out of the stored range, this widens the range so the bar bounds
     * and the low and high labels follow the new extreme. It does nothing before bindData.
     */
    fun adjustRange(price: String) {
        rangeData?.let {
            if (DecimalMath.isGreater(price, rangeData?.high)) {
                val highPrice: String = DecimalMath.formatDecimal(price, digits)
                binding.seekBarNowPrice.configBuilder.max(highPrice.toFloat())
                // The stored high becomes the formatted price, so the updateProgress call below
                // places the price at or near the top.
                rangeData?.high = highPrice.toFloat().toString()
                binding.highPrice.text = DecimalMath.formatDecimal(price, digits)
            }
            if (DecimalMath.isGreater(rangeData?.low, price)) {
                val lowPrice: String = DecimalMath.formatDecimal(price, digits)

                binding.seekBarNowPrice.configBuilder.min(lowPrice.toFloat())
                rangeData?.low = lowPrice.toFloat().toString()
                binding.lowPrice.text = DecimalMath.formatDecimal(price, digits)
            }
            updateProgress(price)
        }
    }

    fun bindData(data: TbRangHighAndLowResp, symbolDigits: Int, price: String) {
        this.rangeData = data
        this.digits = symbolDigits

        binding.seekBarNowPrice.configBuilder.max(DecimalMath.formatDecimal(data.high, symbolDigits).toFloat())
            .min(DecimalMath.formatDecimal(data.low, symbolDigits).toFloat())

        updateProgress(price)
        binding.lowPrice.text = DecimalMath.formatDecimal(data.low, symbolDigits)
        binding.highPrice.text = DecimalMath.formatDecimal(data.high, symbolDigits)

        // The listener is attached only here, after the constructor has checked the five minute
        // button, so that first check sends no callback.
        binding.tvTime.setOnCheckedChangeListener { group, checkedId -> this.onRangeChecked(group, checkedId) }
    }

    fun setCallBack(callBack: ((String) -> Unit)?) {
        this.callBack = callBack
    }
}
