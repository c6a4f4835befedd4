package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Tracks whether the process is in the foreground.
 *
 * The observer starts out as *not in the foreground*.
 *
 * The state becomes true on [androidx.lifecycle.Lifecycle.Event.ON_START]
 * and false on [androidx.lifecycle.Lifecycle.Event.ON_STOP].
 */
class LifecycleForegroundObserver : LifecycleEventObserver {
    private val foregroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)


    /**
     * Only onStateChanged writes this state.
     */
    val foregroundFlow: Flow<Boolean>
        get() {
        return foregroundState
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events, such as ON_RESUME or ON_PAUSE, leave the state unchanged.
        when (event) {
            Lifecycle.Event.ON_STOP -> foregroundState.value = false
            Lifecycle.Event.ON_START -> foregroundState.value = true
            else -> {}
        }
    }


    companion object {
        /**
         * Use this rather than the constructor, which never registers and stays false. addObserver
         * must run on the main thread; if the process is already started, ON_START is delivered at
         * once.
         */
        fun create(): LifecycleForegroundObserver {
            return LifecycleForegroundObserver().also {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            }
        }
    }
}
