package listener

/**
 * The work CoExceptionHandling runs with a catch: execute* is the work, onError* answers a failure
 * (the Any and NotNull forms return the result), onFinally runs after either.
 */
interface CatchListener {
    fun execute() {}
    fun onError(e: Throwable) {}
    fun onFinally() {}
    fun executeAny(): Any? = null
    fun onErrorAny(e: Throwable): Any? = null
    fun executeNotNull(): Any = Unit
    fun onErrorNotNull(e: Throwable): Any = Unit
}
