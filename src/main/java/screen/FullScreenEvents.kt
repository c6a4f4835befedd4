package screen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The symbol detail's full-screen K-line: entering or leaving it, and a request to delete the
 * prediction from the chart.
 */
object FullScreenEvents {
    const val EVENT_FULL_SCREEN = "full_screen_event"
    const val EVENT_DELETE_PREDICTION = "delete_prediction_event"

    fun postFullScreen(isFullScreen: Boolean) {
        LiveEventBus.get<Boolean>(EVENT_FULL_SCREEN).post(isFullScreen)
    }

    fun observeFullScreen(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(EVENT_FULL_SCREEN).observe(owner, observer)
    }

    fun observeDeletePrediction(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_DELETE_PREDICTION).observe(owner, observer)
    }
}
