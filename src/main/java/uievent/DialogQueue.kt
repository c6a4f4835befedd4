package uievent

/**
 * Dialogs waiting to be shown one after another: each shown dialog calls showNext when it closes.
 */
object DialogQueue {
    private val pending = ArrayDeque<() -> Unit>()

    fun add(show: () -> Unit) {
        pending.addLast(show)
    }

    fun showNext() {
        pending.removeFirstOrNull()?.invoke()
    }
}
