package app.result

import com.belrovio.exception.AppException

/**
 * Loading is a single shared instance. Success may carry null data.
 */
sealed class Result2 {
    data class Success(val data: Any?) : Result2()
    data class Error(val error: AppException, ) : Result2()
    object Loading : Result2()
}
