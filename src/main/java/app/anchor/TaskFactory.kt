package app.anchor

import com.xj.anchortask.library.AnchorTask

/**
 * Creates the anchor task registered under a name, or null when the name is unknown.
 */
interface TaskFactory {
    fun getTask(taskName: String): AnchorTask?
}
