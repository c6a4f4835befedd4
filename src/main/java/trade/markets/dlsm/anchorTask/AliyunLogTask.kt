package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.belrovio.log.AliyunLogProducerUtils
import com.xj.anchortask.library.AnchorTask

/**
 * Creates the log producer that AliyunLogProducerUtils sends to. No log service endpoint,
 * project or key is configured in the app, so they stay empty.
 */
class AliyunLogTask : AnchorTask("task_name_aliyun_log") {
    override fun run() {
        AliyunLogProducerUtils.initClient(BaseApplication.instance, "", "", "", "" to "")
    }
}
