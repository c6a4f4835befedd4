/*
 * Wraps the "closeOrder" LiveEventBus channel: postCloseOrder sends a Boolean, and
 * observeCloseOrder subscribes stickily, so a new observer also gets the latest post.
 */
package app.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object CloseOrderBus {

    private const val KEY_CLOSE_ORDER = "closeOrder"

    fun observeCloseOrder(owner: LifecycleOwner, observer: Observer<Any?>) {
        LiveEventBus.get<Any>(KEY_CLOSE_ORDER).observeSticky(owner, observer)
    }

    fun postCloseOrder(type: Boolean) {
        LiveEventBus.get<Any>(KEY_CLOSE_ORDER).post(type)
    }
}
