package dispatcher

import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed events from the Flutter side to native listeners: the engine's event channel calls
 * [dispatch], which hands the event to the listener registered for its key.
 */
class EventDispatcher private constructor() {
    private val listeners = ConcurrentHashMap<String, (String, Map<String, Any?>) -> Unit>()

    /** A later registration for the same key replaces the earlier one. */
    fun register(key: String, listener: (key: String, args: Map<String, Any?>) -> Unit) {
        listeners[key] = listener
    }

    /** Returns false when no listener takes the key. */
    fun dispatch(key: String, args: Map<String, Any?>): Boolean {
        val listener = listeners[key] ?: return false
        listener(key, args)
        return true
    }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance() = instance
    }
}
