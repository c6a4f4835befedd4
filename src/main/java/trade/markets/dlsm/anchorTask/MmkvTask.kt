package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.tencent.mmkv.MMKV
import com.xj.anchortask.library.AnchorTask

/**
 * Opens the MMKV stores that the prefs, caches and delegates read.
 */
class MmkvTask : AnchorTask("task_name_mmkv") {

    override fun run() {
        MMKV.initialize(BaseApplication.instance)
    }
}
