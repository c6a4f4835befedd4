package app.dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 *  A container that gives access to various coroutine dispatchers.
 */
class CoroutineDispatchers {
    /**
     * @return the main coroutine dispatcher.
     */
    fun getMain(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    /**
     * @return coroutine dispatcher that can be used for IO operations.
     */
    fun getIO(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun getDefault(): CoroutineDispatcher {
        return Dispatchers.Default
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
