/*
 * Background startup task that registers a high-importance notification channel with a custom
 * sound and logs how long that took.
 */
package trade.markets.dlsm.anchorTask

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import app.util.AppLogger

class AnchorTaskNotifyChannel : AnchorTask("task_name_fcm_notify_channel") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    private fun createNotifyChannel() {
        val notificationManager = BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android, recreating an existing channel id keeps the stored sound and importance. The
        // settings here therefore apply only when the channel is first created.
        val channel =
            NotificationChannel("AppNotify", "ExampleNotify", NotificationManager.IMPORTANCE_HIGH)
        channel.setSound(
            Uri.parse("android.resource://" + BaseApplication.instance.packageName + "/raw/message"),
            null
        )
        notificationManager.createNotificationChannel(channel)
    }

    override fun run() {
        val startTime = System.currentTimeMillis()
        createNotifyChannel()
        val call = System.currentTimeMillis() - startTime
        AppLogger.getLogger("AnchorTask").debug("TASK_NAME_FCM_NOTIFY_CHANNEL: $call")
    }
}
