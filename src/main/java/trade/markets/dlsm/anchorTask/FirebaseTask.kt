package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.google.firebase.FirebaseApp
import com.xj.anchortask.library.AnchorTask

/**
 * Starts Firebase, which analytics and messaging use.
 */
class FirebaseTask : AnchorTask("task_name_firebase") {
    override fun run() {
        FirebaseApp.initializeApp(BaseApplication.instance)
    }
}
