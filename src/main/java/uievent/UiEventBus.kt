package uievent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Screen-wide UI events: the main screen's drawer, and the loading state of the IB data.
 */
object UiEventBus {
    private const val DRAWER_TOGGLE = "drawer_toggle"
    private const val IB_STATUS = "ib_status"

    fun observeDrawerToggle(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(DRAWER_TOGGLE).observe(owner, observer)
    }

    fun postDrawerToggle(open: Boolean) {
        LiveEventBus.get<Boolean>(DRAWER_TOGGLE).post(open)
    }

    fun observeIbStatus(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(IB_STATUS).observe(owner, observer)
    }
}
