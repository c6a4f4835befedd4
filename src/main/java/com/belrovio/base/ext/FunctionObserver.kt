/*
 * Adapts a Kotlin lambda into a lifecycle Observer whose equals and hashCode come from the wrapped
 * lambda, so two wrappers around the same function instance compare equal.
 */
package com.belrovio.base.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val mObserver: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false

    override fun getFunctionDelegate(): Function<*> = mObserver

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        mObserver.invoke(value)
    }
}
