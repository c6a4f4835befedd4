package handler

/**
 * Receives each failed API response before its result is handed on.
 */
fun interface FailureHandler {
    fun handle(throwable: Throwable)
}
