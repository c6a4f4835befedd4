/*
 * Offers only a sticky, lifecycle-bound observer on the "net_status" LiveEventBus channel; nothing
 * in this object posts to it.
 */
package app.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object NetStatusBus {

    private const val KEY_NET_STATUS = "net_status"

    fun observeNetStatus(owner: LifecycleOwner, observer: Observer<Any?>) {
        LiveEventBus.get<Any>(KEY_NET_STATUS).observeSticky(owner, observer)
    }
}
