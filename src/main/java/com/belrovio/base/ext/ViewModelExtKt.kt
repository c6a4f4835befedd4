package com.belrovio.base.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.belrovio.exception.AppException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope and hands its outcome to [liveData] as [Result2] states:
 * Loading, then Success(data) for the success code, else Error with the business code (which the
 * business-code handler also gets) or with the failure.
 */
fun <T> ViewModel.launchVmRequest(block: suspend () -> BaseResult<T>, liveData: MutableLiveData<*>) {
    @Suppress("UNCHECKED_CAST")
    val state = liveData as MutableLiveData<Result2<T>>
    viewModelScope.launch {
        state.value = Result2.Loading
        try {
            val result = block()
            if (!result.dataRight()) BaseHttpApi.instance.codeHandler?.handleBusinessError(result)
            @Suppress("UNCHECKED_CAST")
            state.postResult(result as BaseResult<T?>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.postError(e)
        }
    }
}

/**
 * [launchVmRequest] for [viewModel].
 */
@JvmName("launchVmRequestFor")
fun <T> launchVmRequest(viewModel: ViewModel, request: suspend () -> BaseResult<T>, liveData: MutableLiveData<*>) =
    viewModel.launchVmRequest(request, liveData)

/**
 * The message a failure shows: the server's message for a business code, else the failure's.
 */
fun parseErrorMessage(e: Throwable): String? = AppException(e).errorMsg
