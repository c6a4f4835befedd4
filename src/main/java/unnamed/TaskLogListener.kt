package unnamed

import app.anchor.TaskListener
import com.xj.anchortask.library.log.LogUtils

/**
 * Passes project start, project finish and each task finish to LogUtils under tag TaskUtils.
 */
class TaskLogListener : TaskListener {
    override fun onProjectFinish() {
        LogUtils.c("TaskUtils", "onProjectFinish ")
    }

    override fun onTaskFinish(taskName: String) {
        LogUtils.c("TaskUtils", "onTaskFinish, taskName is $taskName")
    }

    override fun onProjectStart() {
        LogUtils.c("TaskUtils", "onProjectStart ")
    }
}
