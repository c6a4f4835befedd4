/*
 * Wraps a plain (T) -> Unit lambda as a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers around the same lambda count as one observer.
 */
package trade.markets.trade.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * @Description: 将函数包装为 Observer，按被包装的函数比较相等
 */
class FunctionObserver<T : Any>(private val function: (value: T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
