/*
 * Maps each Result2 state to calls on a RequestListener and, when needLoading is set, to the
 * fragment's matching status view. Loading only changes the status. Success and Error both call
 * onComplete first, then set the status, then pass on the data or the error code and message.
 */
package com.brilaria.web.tradingview

import app.result.Result2
import com.belrovio.base.BaseFragment
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import request.RequestListener

//定义了一个 ObserverDefaultLambda 类，它是一个封装了对某些事件或状态改变进行响应的回调处理机制。
// 它的主要功能是处理与请求结果有关的操作，比如加载状态、成功或失败的处理，以及如何处理不同的请求结果。

class ObserverDefaultLambda(
    private val needLoading: Boolean,
    private val fragment: BaseFragment<*, *>,
    private val reqListener: RequestListener
) : Function1<Result2<*>, kotlin.Unit> {
    override fun invoke(request: Result2<*>) {
        when(request){
            is Result2.Loading -> {
                if (needLoading) fragment.showStatus(EBaseViewStatus.LOADING)
            }

            is Result2.Success -> {
                reqListener.onComplete()
                if (needLoading) fragment.showStatus(EBaseViewStatus.SUCCESS)
                reqListener.onSuccess(request.data)
            }

            is Result2.Error -> {
                reqListener.onComplete()
                if (needLoading) fragment.showStatus(EBaseViewStatus.ERROR)
                reqListener.onError(request.error.errorCode,request.error.errorMsg)
                // The error toast is shown whether or not needLoading is set.
                ToastHelper.showShortError(request.error.errorMsg)
            }
        }
    }
}
