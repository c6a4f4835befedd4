package app.anchor

/**
 * Hears a task project start, each task finish and the whole project finish.
 */
interface TaskListener {
    fun onProjectStart()

    fun onTaskFinish(taskName: String)

    fun onProjectFinish()
}
