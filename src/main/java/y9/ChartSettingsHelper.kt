package y9

import chart.ChartEventBus
import com.belrovio.base.ext.toJson
import com.dorvoFen.ui.trading.config.TradingViewConfig

/**
 * Keeps the chart settings that the Flutter settings pages hand back where the TradingView chart
 * reads them, and tells a chart that is showing.
 */
object ChartSettingsHelper {
    /** The chart appearance map (colours, chart type, ...). */
    fun saveChartSet(settings: Map<String, Any>) {
        TradingViewConfig.currentChartSetData = toJson(settings) ?: ""
        ChartEventBus.postChartSetting(mapOf("chartSetting" to settings))
    }

    /** The map from indicator key to its settings. */
    fun saveIndicator(settings: Map<String, Any>) {
        TradingViewConfig.currentIndexData = toJson(settings) ?: ""
        ChartEventBus.postIndexSetting(settings)
    }
}
