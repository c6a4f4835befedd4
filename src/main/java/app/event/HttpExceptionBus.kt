package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.model.HttpErrorData
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Posts and observes HTTP errors across the app
 */
object HttpExceptionBus {
    // Key for event bus
    private const val HTTP_EXCEPTION = "httpException"

    // Observe HTTP errors
    fun observeHttpException(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus
            .get<Any>(HTTP_EXCEPTION)
            .observeSticky(owner, observer)
    }

    // Post an HTTP error
    fun postHttpException(code: HttpErrorData) {
        LiveEventBus
            .get<Any>(HTTP_EXCEPTION)
            .post(code)
    }
}
