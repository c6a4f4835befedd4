// Stand-in for the Zendesk messaging SDK's public API: PushNotifications.
package zendesk.messaging.android.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import org.json.JSONObject
import zendesk.android.Zendesk

/** Whose a push message is to show. */
enum class PushResponsibility { MESSAGING_SHOULD_DISPLAY, MESSAGING_SHOULD_NOT_DISPLAY, NOT_FROM_MESSAGING }

/**
 * Zendesk's push handling: a messaging push carries its message as JSON under "message" (name,
 * text). The token is kept for the service, which is not reachable here.
 */
object PushNotifications {
    private const val CHANNEL = "zendesk_messaging"
    private var token: String? = null

    @JvmStatic
    fun updatePushNotificationToken(pushToken: String) {
        token = pushToken
    }

    @JvmStatic
    fun shouldBeDisplayed(data: Map<String, String>): PushResponsibility {
        val message = data["message"] ?: return PushResponsibility.NOT_FROM_MESSAGING
        return try {
            JSONObject(message)
            PushResponsibility.MESSAGING_SHOULD_DISPLAY
        } catch (e: Exception) {
            PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY
        }
    }

    /** Posts the message as a notification titled with the sender's name; it is unread until messaging is shown. */
    @JvmStatic
    fun displayNotification(context: Context, data: Map<String, String>) {
        val message = JSONObject(data["message"] ?: return)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Messaging", NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle(message.optString("name"))
            .setContentText(message.optString("text"))
            .setAutoCancel(true)
            .build()
        manager.notify(message.optString("_id", message.toString()).hashCode(), notification)
        Zendesk.current?.onConversation(true)
    }
}
