package chart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import predict.PredictLineState
import screen.FullScreenEvents

/**
 * The TradingView chart's events: indicator and chart settings handed back by the settings pages,
 * the chart page reporting it is drawn, the symbol detail entering or leaving full screen, and the
 * drawing-tool mode.
 */
object ChartEventBus {
    const val EVENT_INDEX_SETTING = "chart_index_setting_event"
    const val EVENT_CHART_SETTING = "chart_setting_event"
    const val EVENT_DRAW_LINE_MODE = "chart_draw_line_mode_event"

    /** One indicator's settings, keyed by its type ("MACD" to its map). */
    fun postIndexSetting(setting: Map<String, Any>) {
        LiveEventBus.get<Map<String, Any>>(EVENT_INDEX_SETTING).post(setting)
    }

    fun observeShowState(owner: LifecycleOwner, observer: Observer<Map<String, Any>>) {
        LiveEventBus.get<Map<String, Any>>(EVENT_INDEX_SETTING).observe(owner, observer)
    }

    /** The chart page's chartReady. */
    fun observeLoadingCompleted(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(PredictLineState.EVENT_CHART_READY).observe(owner, observer)
    }

    /** The chart appearance, under "chartSetting". */
    fun postChartSetting(setting: Map<String, Any>) {
        LiveEventBus.get<Map<String, Any>>(EVENT_CHART_SETTING).post(setting)
    }

    fun observeDcStatus(owner: LifecycleOwner, observer: Observer<Map<String, Any>>) {
        LiveEventBus.get<Map<String, Any>>(EVENT_CHART_SETTING).observe(owner, observer)
    }

    /** true when the symbol detail turns to full screen (landscape). */
    fun observePriceCompression(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(FullScreenEvents.EVENT_FULL_SCREEN).observe(owner, observer)
    }

    fun setDrawLineMode(enabled: Boolean) {
        LiveEventBus.get<Boolean>(EVENT_DRAW_LINE_MODE).post(enabled)
    }
}
