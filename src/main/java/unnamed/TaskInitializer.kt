/*
 * Builds and starts the startup task graph from named tasks that AnchorTaskFactory creates, and
 * runs it on the CPU thread pool. A logging listener is always attached. The caller's listener is
 * added only when it is non-null. The caller's callback is always wrapped, so the project gets a
 * callback object even when none is supplied.
 */
package unnamed

import android.content.Context
import app.anchor.TaskListener
import app.anchor.TaskProject
import callback.TaskCallback
import com.xj.anchortask.library.TaskExecutorManager
import com.xj.anchortask.library.log.LogUtils
import trade.markets.dlsm.anchorTask.AnchorTaskFactory

object TaskInitializer {

    fun init(
        context: Context,
        taskListener: TaskListener?,
        taskCallback: TaskCallback?
    ) {
        // The addTaskDependency calls sit directly after particular addTask calls, for example
        // task_name_zendesk followed by task_name_mmkv, so keep each pair together when reordering
        // the chain.
        val taskProjectBuilder = TaskProject.Builder()
            .setContext(context)
            .setLogLevel(LogUtils.LogLevel.DEBUG)
            .setTaskFactory(AnchorTaskFactory())
            // 添加依赖
            .addTask("task_name_arouter")
            .addTask("task_name_log")
            .addTask("task_name_flutter")
            .addTask("task_name_mmkv")
            .addTask("task_name_network_manager")
            .addTask("task_name_live_event_bus")
            .addTask("task_name_multi_languages")
            .addTask("task_name_zendesk")
            .addTaskDependency("task_name_mmkv")
            .addTask("task_name_push_manager")
            .addTaskDependency("task_name_app_init")
            .addTask("task_name_aliyun_log")
            .addTask("task_name_fcm_notify_channel")
            .addTask("task_name_appsflyer")
            .addTask("task_name_app_init")
            .addTaskDependency("task_name_mmkv")
            .addTask("task_name_firebase")
            .addTaskDependency("task_name_mmkv")
            .setExecutor(TaskExecutorManager.Companion.instance.cpuThreadPoolExecutor)
        val taskProject: TaskProject = taskProjectBuilder.build()

        taskProject.addListener(TaskLogListener())
        if (taskListener != null) {
            taskProject.addListener(taskListener)
        }
        // Wrapping even a null taskCallback means the project never holds a null callback.
        taskProject.setCallback(CallbackForwarder(taskCallback))
        // The project is prepared first and then started.
        taskProject.prepare().start()
    }
}
