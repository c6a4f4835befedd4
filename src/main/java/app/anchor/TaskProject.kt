package app.anchor

import android.content.Context
import android.os.SystemClock
import callback.TaskCallback
import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.log.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

/**
 * 描述: 一组按依赖关系执行的anchor任务。Tasks are sorted by TaskSorter; each one waits in its
 * TaskRunnable until the tasks it depends on have finished. Main-thread tasks run in start(),
 * the others on the executor.
 */
class TaskProject private constructor(
    val context: Context?,
    private val tasks: List<AnchorTask>,
    private val executor: ExecutorService?
) {

    private val listeners = CopyOnWriteArrayList<TaskListener>()
    private var callback: TaskCallback? = null
    private var sortedTasks: List<AnchorTask> = tasks
    private val taskMap: MutableMap<String, AnchorTask> = HashMap()
    private val taskChildMap: MutableMap<String, ArrayList<AnchorTask>> = HashMap()
    private val costTimes: MutableMap<String, Long> = ConcurrentHashMap()
    private val finishedCount = AtomicInteger()
    private var startTime = 0L

    fun addListener(listener: TaskListener) {
        listeners.add(listener)
    }

    fun setCallback(callback: TaskCallback?) {
        this.callback = callback
    }

    /**
     * Sorts the tasks by their dependencies; a repeated name or a cycle throws.
     */
    fun prepare(): TaskProject {
        sortedTasks = TaskSorter.sortTasks(tasks, taskMap, taskChildMap)
        return this
    }

    fun start() {
        startTime = SystemClock.elapsedRealtime()
        listeners.forEach { it.onProjectStart() }
        sortedTasks.forEach {
            val runnable = TaskRunnable(this, it)
            if (it.isRunOnMainThread() || executor == null) runnable.run() else executor.execute(runnable)
        }
    }

    fun setTaskCostTime(taskName: String, costTime: Long) {
        costTimes[taskName] = costTime
    }

    /**
     * Releases the tasks that wait on this one, and reports the project once every task is done.
     */
    fun markTaskFinished(anchorTask: AnchorTask) {
        taskChildMap[anchorTask.getTaskName()]?.forEach { it.countdown() }
        listeners.forEach { it.onTaskFinish(anchorTask.getTaskName()) }
        if (finishedCount.incrementAndGet() == sortedTasks.size) {
            listeners.forEach { it.onProjectFinish() }
            callback?.onProgress(SystemClock.elapsedRealtime() - startTime)
            callback?.onResult(HashMap(costTimes))
        }
    }

    class Builder {
        private var context: Context? = null
        private var factory: TaskFactory? = null
        private var executor: ExecutorService? = null
        private val tasks = ArrayList<AnchorTask>()

        fun setContext(context: Context) = apply { this.context = context }

        fun setLogLevel(level: LogUtils.LogLevel) = apply { LogUtils.setLogLevel(level) }

        fun setTaskFactory(factory: TaskFactory) = apply { this.factory = factory }

        /**
         * Adds the task the factory makes for this name; an unknown name is an error.
         */
        fun addTask(taskName: String) = apply {
            tasks.add(
                factory?.getTask(taskName)
                    ?: throw IllegalArgumentException("no task named $taskName")
            )
        }

        /**
         * The task added last waits on the named task.
         */
        fun addTaskDependency(taskName: String) = apply { tasks.last().afterTask(taskName) }

        fun setExecutor(executor: ExecutorService) = apply { this.executor = executor }

        fun build() = TaskProject(context, tasks, executor)
    }
}
