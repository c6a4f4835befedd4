/*
 * Background startup task that initializes AppsFlyer tracking. Its callback sends the received
 * install data, together with the user id, to the Aliyun log producer from a GlobalScope
 * coroutine.
 */
package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.belrovio.log.AliyunLogProducerUtils
import com.xj.anchortask.library.AnchorTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracking.AppsFlyerTracker
import user.UserManager

class AnchorTaskAppsFlyer : AnchorTask("task_name_appsflyer") {
    /**
     * Returning false lets the anchor task library run this task off the main thread.
     */
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        AppsFlyerTracker.init(BaseApplication.instance) {
            GlobalScope.launch {
                val userInfo = UserManager.getUserId()
                val data = mapOf(
                    "errorMsg" to "AppsFlyer",
                    "installData" to it.toString()
                )
                AliyunLogProducerUtils.send(userInfo, data)
            }
        }
    }
}
