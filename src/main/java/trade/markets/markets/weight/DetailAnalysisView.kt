/*
 * Shows a market sentiment card from an EmotionAnalysisData. bindEmotion fills in the label, the
 * next-update time and a signal icon, then wires two click targets. One target opens a translated
 * one-button dialog. The other logs an analytics event and routes to the market emotion screen
 * with the entity id. Both constructors inflate the same layout into this view before any binding
 * call can run.
 */
package trade.markets.markets.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dorvoFen.R as ConfigR
import com.dorvoFen.enumType.EmotionalSignalEnumType
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.EmotionAnalysisData
import trade.markets.binding.EmotionItemBinding
import trade.markets.markets.R
import app.quote.TradeTimeUtils
import app.text.UiUtils
import analytics.AnalyticsTracker
import com.alibaba.android.arouter.launcher.ARouter

class DetailAnalysisView : LinearLayout {

    private val binding: EmotionItemBinding

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true places the layout under this LinearLayout. The cast
        // throws ClassCastException if the layout's generated binding is a different class.
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_analysis, this, true)
        binding = bind as EmotionItemBinding
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val bind: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_analysis, this, true)
        binding = bind as EmotionItemBinding
        setup()
    }

    private fun setup() {

    }

    private fun showEmotionalSignalsDialog(v: View) {
        DialogUtils.showOneButtonDialog(
            context,
            UiUtils.translate("emotional_signals"),
            UiUtils.translate("ok")
        )
    }

    private fun openMarketEmotion(entityId: String, v: View) {
        AnalyticsTracker.logEvent("market_sentiment_arrow_click")
        // The entityId extra is the only data this view passes to the target screen.
        ARouter.getInstance().build("/market/marketEmotion")
            .withString("entityId", entityId)
            .navigation()
    }

    fun bindEmotion(entityId: String, marketEmotion: EmotionAnalysisData) {
        binding.emotionSignLayout.setVisibility(View.VISIBLE)
        binding.emotionalLabel.text = marketEmotion.emotionalSignalLabel
        binding.emotionalTime.text =
            UiUtils.translate("next_update") + TradeTimeUtils.formatUtcToLocal(marketEmotion.nextCalculationDate)

        val signalId = marketEmotion.emotionalSignalId
        // An id that matches none of the three enum values keeps whatever icon was set before, so
        // a reused view can show an earlier icon.
        if (signalId == EmotionalSignalEnumType.NEUTRAL.value) {
            binding.emotionalIcon.setImageResource(ConfigR.drawable.icon_emotion_line_1_2)
        } else if (signalId == EmotionalSignalEnumType.BULLISH.value) {
            binding.emotionalIcon.setImageResource(ConfigR.drawable.icon_emotion_line_1_1)
        } else if (signalId == EmotionalSignalEnumType.BEARISH.value) {
            binding.emotionalIcon.setImageResource(ConfigR.drawable.icon_emotion_line_1_3)
        }
        // Both listeners are replaced on every bind, so a click always uses the entityId from the
        // latest call.
        binding.emotionSignLayout.setOnClickListener { this.showEmotionalSignalsDialog(it) }
        binding.newsEmotionActionLayout.setOnClickListener { this.openMarketEmotion(entityId, it) }
    }

}
