/*
 * Turns an uncaught coroutine failure into a refresh request with type 0 on the order bus, then
 * posts the throwable to the view model's load state so the screen leaves its loading state.
 */
package trade.markets.trade.viewmodel

import com.belrovio.base.ext.postError
import orders.OrderEventBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    context: CoroutineExceptionHandler.Key,
    private val viewModel: TradeViewModel
) : AbstractCoroutineContextElement(context), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        OrderEventBus.postOrderRefresh(0)
        viewModel.loadLiveData.postError(throwable)
    }
}
