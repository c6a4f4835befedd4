package params

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The install attribution values (such as "is_first_launch"). They may arrive before a screen
 * observes, so an observer also gets the last values posted.
 */
object ParamsHolder {
    private const val INSTALL_PARAMS = "install_params"

    fun observeParams(owner: LifecycleOwner, observer: Observer<Map<String, Any>?>) {
        LiveEventBus.get<Map<String, Any>?>(INSTALL_PARAMS).observeSticky(owner, observer)
    }

    fun postParams(params: Map<String, Any>?) {
        LiveEventBus.get<Map<String, Any>?>(INSTALL_PARAMS).post(params)
    }
}
