package view.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ancestors
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

/**
 * Helpers for views that release resources back into a pool.
 * <p>
 * A view registers a [PoolingContainerListener] with [addPoolingContainerListener].
 * A container notifies these listeners by calling [releaseSubtree] or [releaseChildren],
 * and can mark itself with [setPoolingContainer].
 */

private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag
private val poolingContainerTagKey = R.id.is_pooling_container_tag

fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    val holder = getOrCreateHolder(this)
    holder.addListener(listener)
}

/**
 * Notifies the listeners added to this View and to all of its descendants.
 */
fun View.releaseSubtree() {
    // allViews includes this view as well as every descendant. A view with no listeners gets an
    // empty holder and notifies nothing.
    for (view in allViews) {
        getOrCreateHolder(view).notifyRelease()
    }
}

/**
 * Notifies the listeners added to the direct children of this ViewGroup.
 */
fun ViewGroup.releaseChildren() {
    for (view in children) {
        getOrCreateHolder(view).notifyRelease()
    }
}

/**
 * The holder is stored in the view's tag under a fixed key, so every call on the same view returns
 * the same holder and listener list.
 */
private fun getOrCreateHolder(view: View): PoolingContainerListenerHolder {
    var holder = view.getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        view.setTag(listenerHolderTagKey, holder)
    }
    return holder
}

/**
 * Whether this view was marked as a pooling container with [setPoolingContainer].
 */
fun View.isPoolingContainer(): Boolean {
    // A missing tag, or a value that is not a Boolean, counts as unmarked.
    return getTag(poolingContainerTagKey) as? Boolean ?: false
}

/**
 * Marks or unmarks this view as a pooling container.
 *
 * See [isPoolingContainer].
 */
fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(poolingContainerTagKey, isPoolingContainer)
}

/**
 * Whether any ancestor of this view is marked as a pooling container.
 */
internal fun View.hasPoolingContainerAncestor(): Boolean {
    for (ancestor in ancestors) {
        // ancestors yields ViewParents, and only those that are Views can carry the mark. The
        // search stops at the first marked one.
        if ((ancestor as? View)?.isPoolingContainer() == true) {
            return true
        }
    }
    return false
}

/**
 * Removes a listener added with [addPoolingContainerListener].
 */
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // Removing a listener that was never added changes nothing, though an empty holder may be
    // created.
    val holder = getOrCreateHolder(this)
    holder.removeListener(listener)
}
