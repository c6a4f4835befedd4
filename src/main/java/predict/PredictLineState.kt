package predict

import com.jeremyliao.liveeventbus.LiveEventBus
import screen.FullScreenEvents

/**
 * What the chart page reports through its JS interface: its chart is drawn, or the user asked on
 * the chart to delete the prediction line (the symbol detail confirms and deletes it).
 */
object PredictLineState {
    const val EVENT_CHART_READY = "chart_ready_event"

    fun setChartReady(ready: Boolean) {
        LiveEventBus.get<Boolean>(EVENT_CHART_READY).post(ready)
    }

    fun setDeletePredictLine(delete: Boolean) {
        LiveEventBus.get<Any>(FullScreenEvents.EVENT_DELETE_PREDICTION).post(delete)
    }
}
