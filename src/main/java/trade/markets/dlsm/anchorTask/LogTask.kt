package trade.markets.dlsm.anchorTask

import app.util.AppLogger
import com.xj.anchortask.library.AnchorTask

/**
 * Installs the log printer of AppLogger.
 */
class LogTask : AnchorTask("task_name_log") {

    override fun run() {
        AppLogger.init()
    }
}
