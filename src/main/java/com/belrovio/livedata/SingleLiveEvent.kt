/*
 * Delivers each value to observers at most once: setValue raises a pending flag, and the wrapping
 * observer must atomically clear it before forwarding the value.
 */
package com.belrovio.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 仅执行一次的LiveData事件
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner, observer: Observer<in T>
    ) {
        super.observe(owner, {
            // With several observers, only the first to clear the flag gets the value, and the
            // rest skip it.
            if (pending.compareAndSet(true, false)) { //compareAndSet原子操作
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(it: T?) {
        pending.set(true)
        super.setValue(it)
    }
}
