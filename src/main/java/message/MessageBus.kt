/*
 * Wraps one LiveEventBus channel keyed "message_arrive": postMessage sends a NotifyBean into it,
 * and observeMessages delivers each posted value to a lifecycle-bound observer.
 */
package message

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.NotifyBean

//消息总线
object MessageBus {

    fun observeMessages(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>("message_arrive").observe(owner, observer);
    }

    fun postMessage(notifyBean: NotifyBean) {
        LiveEventBus.get<Any>("message_arrive").post(notifyBean)
    }

}
