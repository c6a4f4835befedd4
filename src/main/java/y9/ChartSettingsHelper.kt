package y9

import com.belrovio.base.ext.toJson
import com.dorvoFen.ui.trading.config.TradingViewConfig

/**
 * Keeps the chart settings that the Flutter settings pages hand back where the TradingView chart
 * reads them.
 */
object ChartSettingsHelper {
    /** The chart appearance map (colours, chart type, ...). */
    fun saveChartSet(settings: Map<String, Any>) {
        TradingViewConfig.currentChartSetData = toJson(settings) ?: ""
    }

    /** The map from indicator key to its settings. */
    fun saveIndicator(settings: Map<String, Any>) {
        TradingViewConfig.currentIndexData = toJson(settings) ?: ""
    }
}
