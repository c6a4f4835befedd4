package callback

/**
 * Gets a task project's figures once all its tasks have finished: the total time in
 * milliseconds, then each task's run time by name.
 */
interface TaskCallback {
    fun onProgress(progress: Long)

    fun onResult(result: Map<*, *>?)
}
