package app.result

import com.belrovio.exception.AppException

/**
 * Loading is a single shared instance. Success may carry null data.
 */
sealed class Result2<out T> {
    data class Success<T>(val data: T?) : Result2<T>()
    data class Error(val error: AppException, ) : Result2<Nothing>() {
        /** The same error, as some screens read it. */
        val exception: AppException get() = error
    }
    object Loading : Result2<Nothing>()
}
