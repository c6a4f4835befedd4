/*
 * Holds a loading flag that views observe, posted from helpers and toggled around flow collection.
 */
package com.belrovio.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.belrovio.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.JvmField

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * 加载状态
     */
    @JvmField
    val loadState = SingleLiveEvent<Boolean>()

    fun dismissLoading() {
        loadState.postValue(false)
    }

    fun showLoading() {
        loadState.postValue(true)
    }

    /**
     * The flag goes true when collection starts and false when the flow ends, whether it
     * completes, fails or is cancelled.
     */
    fun <T> transFlow(flow: Flow<T>): Flow<T> {
        return flow
            .onStart {
                showLoading()
            }
            .onCompletion {
                dismissLoading()
            }
    }
}
