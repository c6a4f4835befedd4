package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.belrovio.http.network.NetworkMonitorManager
import com.xj.anchortask.library.AnchorTask

/**
 * Starts listening to network changes, which screens receive through @NetworkMonitor.
 */
class NetworkManagerTask : AnchorTask("task_name_network_manager") {
    override fun run() {
        NetworkMonitorManager.instance.register(BaseApplication.instance)
    }
}
