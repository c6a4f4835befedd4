/*
 * Fills a prediction-accuracy share card from a CommunityPredictBean: product name, date span,
 * record count, and an accuracy percentage whose color and icon switch at 60. setPredictionInfo
 * writes straight into the binding inflated in init, so it can be called at any time after
 * construction.
 */
package trade.markets.community.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding2.AbstractPredictAccuracyBinding
import app.quote.TradeTimeUtils as TimeFormatter
import app.text.UiUtils
import com.belrovio.base.ext.getColor2
import com.selraren.business.bean.CommunityPredictBean
import trade.markets.community.R

class CommunitySharePredictionView(ctx: Context, attrs: AttributeSet) :ConstraintLayout(ctx, attrs) {
    val binding: AbstractPredictAccuracyBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_share_prediction,
            this,
            true
        )
        initViews()
    }

    fun initViews() {
    }

    fun setPredictionInfo(predictInfo: CommunityPredictBean) {
        with(binding) {
            unitView.setText(predictInfo.productName)
            // A single day shows one date, otherwise the start-end range
            percentView.setText(
                if (TimeFormatter.formatTime(predictInfo.endTime)
                    == TimeFormatter.formatTime(predictInfo.startTime)
                ) TimeFormatter.formatTime(predictInfo.startTime)
                else TimeFormatter.formatTime(predictInfo.startTime) +
                        "-" + TimeFormatter.formatTime(predictInfo.endTime)
            )
            // The count is followed directly by the translated word, with no space between them.
            subtitleView.setText("${predictInfo.total}" + UiUtils.translate("record"))
            if (predictInfo.accuracy.toDouble() < 60.00) {
                valueView.setTextColor(getColor2(com.dorvoFen.R.color.color_F64D54))
                titleView.setTextColor(getColor2(com.dorvoFen.R.color.color_F64D54))
                icon.setImageResource(R.drawable.bg_share_prediction_accurate_low)
            } else {
                valueView.setTextColor(getColor2(com.dorvoFen.R.color.color_00BD85))
                titleView.setTextColor(getColor2(com.dorvoFen.R.color.color_00BD85))
                icon.setImageResource(R.drawable.bg_share_prediction_accurate)
            }
            // The accuracy string is shown as received with a percent sign added, e.g. "72.5%",
            // with no rounding.
            titleView.setText(predictInfo.accuracy + "%")
        }
    }
}
