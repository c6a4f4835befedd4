package handler

import com.belrovio.http.databean.BaseResult
import com.belrovio.http.exception.ApiException

/**
 * Acts on business codes the server answers with (logout, missing account ...). As a
 * [FailureHandler] it gets the [ApiException] of a Flow call and hands on its code and message.
 */
interface BusinessCodeHandler : FailureHandler {
    fun handleBusinessError(baseResult: BaseResult<*>)

    override fun handle(throwable: Throwable) {
        if (throwable is ApiException) handleBusinessError(BaseResult(throwable.code, throwable.message, null))
    }
}
