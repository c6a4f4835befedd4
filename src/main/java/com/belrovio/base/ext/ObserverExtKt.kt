package com.belrovio.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.result.Result2
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseFragment
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import request.RequestCallback

/**
 * Hands one request's [Result2] states to [reqListener]: onComplete first, then onSuccess, or
 * onError and a toast of the error. With [needLoading] the page of [activity] (a BaseActivity or
 * BaseFragment) also shows loading, content or error.
 */
fun <T> vmObserverDefault(
    needLoading: Boolean,
    activity: LifecycleOwner,
    reqListener: RequestCallback<T>
): (Result2<T>) -> Unit = { result ->
    val status = when (result) {
        is Result2.Success -> {
            reqListener.onComplete()
            EBaseViewStatus.SUCCESS
        }
        is Result2.Error -> {
            reqListener.onComplete()
            EBaseViewStatus.ERROR
        }
        is Result2.Loading -> EBaseViewStatus.LOADING
    }
    if (needLoading) {
        when (activity) {
            is BaseActivity<*, *> -> activity.onViewStatusChanged(status)
            is BaseFragment<*, *> -> activity.showStatus(status)
        }
    }
    when (result) {
        is Result2.Success -> reqListener.onSuccess(result.data)
        is Result2.Error -> {
            reqListener.onError(result.error.errorCode, result.error.errorMsg)
            ToastHelper.showShortError(result.error.errorMsg)
        }
        is Result2.Loading -> {}
    }
}

/**
 * [vmObserverDefault] as used on pages that show loading.
 */
fun <T> vmObserverLoadingT(needLoading: Boolean, activity: LifecycleOwner, reqListener: RequestCallback<T>) =
    vmObserverDefault(needLoading, activity, reqListener)

/**
 * Observes this request's states with [vmObserverDefault] while [activity] is active.
 */
fun <T> LiveData<*>.vmObserverDefault(activity: LifecycleOwner, needLoading: Boolean, reqListener: RequestCallback<T>) {
    @Suppress("UNCHECKED_CAST")
    (this as LiveData<Result2<T>>).observe(activity, FunctionObserver(vmObserverDefault(needLoading, activity, reqListener)))
}

fun <T> LiveData<*>.vmObserverDefault(activity: LifecycleOwner, reqListener: RequestCallback<T>) =
    vmObserverDefault(activity, false, reqListener)

fun <T> LiveData<*>.vmObserverLoadingT(activity: LifecycleOwner, reqListener: RequestCallback<T>, needLoading: Boolean = true) =
    vmObserverDefault(activity, needLoading, reqListener)

fun <T> LiveData<*>.vmObserverLoading(fragment: LifecycleOwner, reqListener: RequestCallback<T>, needLoading: Boolean = true) =
    vmObserverDefault(fragment, needLoading, reqListener)

/**
 * [vmObserverDefault] with the success and error steps as lambdas.
 */
fun <T> LiveData<Result2<T>>.vmObserverDefault(activity: LifecycleOwner, onSuccess: (T?) -> Unit, onError: (Int, String?) -> Unit) =
    vmObserverDefault(activity, object : RequestCallback<T>() {
        override fun onSuccess(data: T?) = onSuccess(data)

        override fun onError(code: Int, msg: String?) = onError(code, msg)
    })

/**
 * [vmObserverDefault] on [liveData], observed by this page.
 */
fun <T> LifecycleOwner.vmObserverDefault(liveData: LiveData<*>, reqListener: RequestCallback<T>) =
    liveData.vmObserverDefault(this, reqListener)
