/*
 * Wraps the "app_show_state_event" LiveEventBus channel: postShowState sends a Boolean, and
 * observers tied to a LifecycleOwner receive it as Any? through plain, non-sticky observe.
 */
package app.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object AppShowStateBus {

    private const val KEY_APP_SHOW_STATE = "app_show_state_event"

    fun observeShowState(owner: LifecycleOwner, observer: Observer<Any?>) {
        LiveEventBus.get<Any>(KEY_APP_SHOW_STATE).observe(owner, observer)
    }

    fun postShowState(isShow: Boolean) {
        LiveEventBus.get<Any>(KEY_APP_SHOW_STATE).post(isShow)
    }
}
