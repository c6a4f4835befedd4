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
     * Returns a coroutine dispatcher backed by a shared single-thread executor.
     *
     * @return a dispatcher running on a single thread.
     */
    fun getSingleThread(): CoroutineDispatcher {
        // The executor and its thread are created once and shared by all calls.
        // Nothing here shuts the executor down.
        return singleThreadDispatcher
    }

    companion object {
        private val singleThreadDispatcher: CoroutineDispatcher by lazy {
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }
    }
}
