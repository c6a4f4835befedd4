package request

/**
 * Untyped form of [RequestCallback], taken by the result observers.
 */
interface RequestListener {
    fun onSuccess(data: Any?) {}

    fun onError(errorCode: Int, errorMsg: String?) {}

    fun onComplete() {}
}
