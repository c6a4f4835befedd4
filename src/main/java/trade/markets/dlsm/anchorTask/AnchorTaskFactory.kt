/*
 * Maps a task name string to a new AnchorTask instance, so the anchor startup framework can
 * assemble its initialization tasks from names alone. Each call builds a fresh object.
 */
package trade.markets.dlsm.anchorTask

import app.anchor.TaskFactory
import com.xj.anchortask.library.AnchorTask

/**
 * Anchor任务
 */
class AnchorTaskFactory : TaskFactory {

    /**
     * Names are matched exactly, case included. Any name not listed returns null rather than
     * throwing, so a misspelled name simply yields no task.
     */
    override fun getTask(taskName: String): AnchorTask? {
        return when (taskName) {
            "task_name_live_event_bus" -> LiveEventBusTask()
            "task_name_network_manager" -> NetworkManagerTask()
            "task_name_app_init" -> AppInitTask()
            "task_name_push_manager" -> PushManagerTask()
            "task_name_flutter" -> AnchorTaskFlutter()
            "task_name_arouter" -> ARouterTask()
            "task_name_multi_languages" -> AnchorTaskMultiLanguages()
            "task_name_zendesk" -> AnchorTaskZendesk()
            "task_name_aliyun_log" -> AliyunLogTask()
            "task_name_appsflyer" -> AnchorTaskAppsFlyer()
            "task_name_mmkv" -> MmkvTask()
            "task_name_firebase" -> FirebaseTask()
            "task_name_fcm_notify_channel" -> AnchorTaskNotifyChannel()
            "task_name_log" -> LogTask()
            else -> null
        }
    }


}
