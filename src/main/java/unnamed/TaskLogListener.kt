/*
 * Logs project start, project finish and each finished task name under the TaskUtils tag;
 * TaskInitializer attaches it to every project it builds.
 */
package unnamed

import app.anchor.TaskListener
import com.xj.anchortask.library.log.LogUtils

class TaskLogListener : TaskListener {
    override fun onProjectFinish() {
        LogUtils.i("TaskUtils", "onProjectFinish ")
    }

    override fun onTaskFinish(taskName: String) {
        LogUtils.i("TaskUtils", "onTaskFinish, taskName is $taskName")
    }

    override fun onProjectStart() {
        LogUtils.i("TaskUtils", "onProjectStart ")
    }
}
