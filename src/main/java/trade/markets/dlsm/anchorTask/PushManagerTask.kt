package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import trade.markets.message.push.PushManager

/**
 * Chooses the push channel and binds its token.
 */
class PushManagerTask : AnchorTask("task_name_push_manager") {
    override fun run() {
        PushManager.instance.init(BaseApplication.instance)
    }
}
