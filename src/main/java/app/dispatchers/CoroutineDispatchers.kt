package app.dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.t0_2

/**
 *  A container that gives access to various coroutine dispatchers.
 */
class CoroutineDispatchers {
    /**
     * @return the main coroutine dispatcher.
     */
    fun getMain(): CoroutineDispatcher {
        return t0_2.a()
    }

    /**
     * @return coroutine dispatcher that can be used for IO operations.
     */
    fun getIO(): CoroutineDispatcher {
        return t0_2.b()
    }

    fun getDefault(): CoroutineDispatcher {
        return t0_2.c()
    }

    /**
     * Creates a coroutine dispatcher backed by a new single-thread executor.
     *
     * @return a dispatcher running on a single thread.
     */
    fun getSingleThread(): CoroutineDispatcher {
        // Every call starts a new executor and thread, so separate calls never share a thread.
        // Nothing here shuts the executor down.
        val singleThreadExecutor = Executors.newSingleThreadExecutor()

        return singleThreadExecutor.asCoroutineDispatcher()
    }

    companion object
}
