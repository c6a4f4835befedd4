/*
 * Passes progress and result calls on to an optional callback, dropping them when it is null.
 */
package unnamed

import callback.TaskCallback

class CallbackForwarder(
    private val cb: TaskCallback?
) : TaskCallback {
    override fun onProgress(progress: Long) {
        cb?.onProgress(progress)
    }

    override fun onResult(result: Map<*, *>?) {
        cb?.onResult(result)
    }
}
