package trade.markets.dlsm.anchorTask

import com.jeremyliao.liveeventbus.LiveEventBus
import com.xj.anchortask.library.AnchorTask

/**
 * Configures the LiveEventBus channels that the event classes post on.
 */
class LiveEventBusTask : AnchorTask("task_name_live_event_bus") {

    override fun run() {
        LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true)
    }
}
