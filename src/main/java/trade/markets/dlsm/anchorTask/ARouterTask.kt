package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import router.Router

/**
 * Makes the routes, interceptors and services of ARouter ready.
 */
class ARouterTask : AnchorTask("task_name_arouter") {
    override fun run() {
        Router.init(BaseApplication.instance)
    }
}
