package request

/**
 * What a screen does with one request's result; it overrides the steps it needs. onComplete
 * runs before onSuccess or onError.
 */
open class RequestCallback<T> {
    open fun onSuccess(data: T?) {}

    open fun onError(code: Int, msg: String?) {}

    open fun onComplete() {}
}
