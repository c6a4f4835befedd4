/*
 * Executes one AnchorTask as a Runnable. It applies the task's thread priority, calls await(),
 * runs the task between onStart() and onFinish(), and then reports the cost time and the finish to
 * the TaskProject.
 */
package app.anchor

import android.os.Process
import android.os.SystemClock
import com.xj.anchortask.library.AnchorTask

/**
 * 描述: The anchor task runs here
 */
class TaskRunnable(anchorProject: TaskProject, anchorTask: AnchorTask) : Runnable {

    private val anchorTask: AnchorTask = anchorTask

    private val anchorProject: TaskProject = anchorProject

    override fun run() {
        Process.setThreadPriority(anchorTask.priority())
        anchorTask.await()
        anchorTask.onStart()
        // Timing starts after await() and onStart(), so only run() is measured.
        val startTime = SystemClock.elapsedRealtime()
        anchorTask.run()
        val costTime = SystemClock.elapsedRealtime() - startTime
        anchorProject.setTaskCostTime(anchorTask.getTaskName(), costTime)
        anchorTask.onFinish()
        anchorProject.markTaskFinished(anchorTask)
    }
}
