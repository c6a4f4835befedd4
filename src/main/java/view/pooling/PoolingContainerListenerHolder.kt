package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Holds the pooling container listeners added to a single view.
 */
internal class PoolingContainerListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    /**
     * Notifies all listeners in reverse order of registration -- i.e a last-in-first-out (LIFO) order.
     */
    fun notifyRelease() {
        // Walking indices from the end means the last-added listener runs first. A listener that
        // removes itself during onRelease does not shift the indices still to be visited.
        for (i in listeners.size - 1 downTo 0) {
            listeners[i].onRelease()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays
        // registered once.
        listeners.remove(listener)
    }
}
