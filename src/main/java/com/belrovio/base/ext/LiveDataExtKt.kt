package com.belrovio.base.ext

import androidx.lifecycle.MutableLiveData
import app.event.HttpExceptionBus
import app.model.HttpErrorData
import app.result.Result2
import com.belrovio.exception.AppException
import com.belrovio.http.databean.BaseResult

/**
 * 简单封装一下 LiveData，方便 ViewModel 中请求数据后的数据回调，其中使用[AppException]进行统一的异常处理
 * @receiver MutableLiveData<Result2<T>>
 * @param e Throwable
 */
inline fun <T> MutableLiveData<Result2<T>>.postError(e: Throwable) {
    e.printStackTrace()
    // Assigns value directly, so this must run on the main thread.
    value = Result2.Error(com.belrovio.exception.AppException(e))
}

/**
 * [postError] called with the LiveData as its first argument.
 */
@JvmName("postErrorTo")
fun <T> postError(liveData: MutableLiveData<Result2<T>>, e: Throwable) = liveData.postError(e)

/**
 * 简单封装一下 LiveData，方便 ViewModel 中请求数据后的数据回调，其中主要是进行了[BaseResult]的类型转换
 * @receiver MutableLiveData<Result2<T>>
 * @param result BaseResult<T>
 */
inline fun <T> MutableLiveData<Result2<T>>.postResult(result: BaseResult<T?>) {
    // On success an HttpErrorData(1, "200") event is posted before value is set to Success.
    value = if (result.dataRight()) {

        //200
        HttpExceptionBus.postHttpException(HttpErrorData(1, "200"))
        Result2.Success(result.data)

    } else {

        //非200的业务code
        Result2.Error(com.belrovio.exception.AppException(result.code, result.message))
    }
}
