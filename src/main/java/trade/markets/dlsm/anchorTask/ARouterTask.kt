package trade.markets.dlsm.anchorTask

import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask

/**
 * Makes the routes, interceptors and services of ARouter ready.
 */
class ARouterTask : AnchorTask("task_name_arouter") {

    override fun run() {
        ARouter.init(BaseApplication.instance)
    }
}
