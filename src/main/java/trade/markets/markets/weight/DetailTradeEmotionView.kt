/*
 * Shows today's buy versus sell split as a seek bar with a percentage label at each end. The thumb
 * drawable is swapped when either side reaches 100.
 */
package trade.markets.markets.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dorvoFen.R as ConfigR
import com.selraren.business.bean.TradeSymbolsTodayResp
import trade.markets.binding.SeekBarBinding
import trade.markets.markets.R

class DetailTradeEmotionView : LinearLayout {

    private val binding: SeekBarBinding

    /**
     * Lazy, so the thumb is captured on first read. bindTradePercent reads it before any swap, so
     * it holds the layout's own thumb.
     */
    private val defaultThumb: Drawable? by lazy { binding.seekBar.thumb }

    constructor(context: Context) : super(context) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_trade_emotion, this, true)
        binding = bind as SeekBarBinding
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_trade_emotion, this, true)
        binding = bind as SeekBarBinding
    }

    fun bindTradePercent(data: TradeSymbolsTodayResp) {
        // At either 100 extreme the thumb is swapped to drawable_tran_bg. A later call with other
        // values restores the original thumb.
        val normalThumb = defaultThumb
        if ((data.buyTradePercent == "100") || (data.sellTradePercent == "100")) {
            binding.seekBar.thumb = context.getDrawable(ConfigR.drawable.drawable_tran_bg)
        } else if (binding.seekBar.thumb !== normalThumb) {
            // The identity check restores the original thumb only when another drawable is
            // currently set.
            binding.seekBar.thumb = normalThumb
        }
        // The bar progress is the buy percentage, so "65" gives 65. A null value counts as 0, and
        // a non-integer string such as "65.5" makes toInt throw NumberFormatException.
        binding.seekBar.progress = (data.buyTradePercent ?: "0").toInt()
        binding.startText.text = data.buyTradePercent + "%"
        binding.endText.text = data.sellTradePercent + "%"
    }

}
