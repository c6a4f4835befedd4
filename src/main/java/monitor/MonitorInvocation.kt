package monitor

import com.belrovio.http.network.enums.NetworkState
import java.lang.reflect.Method

/**
 * One @NetworkMonitor method of a registered object, with the states it wants.
 */
class MonitorInvocation(val receiver: Any, val method: Method, val filter: Array<out NetworkState>?) {
    fun invoke(state: NetworkState) {
        if (filter.isNullOrEmpty() || state in filter) {
            method.isAccessible = true
            method.invoke(receiver, state)
        }
    }
}
