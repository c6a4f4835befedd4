/*
 * Handles incoming FCM pushes and token refreshes. A message whose "extra" data parses as a
 * NotifyBean goes to PushMsgManager.handleNotify on the main thread. Any other message is offered
 * to the messaging library's PushNotifications, which decides whether it should display it. A new
 * token is bound through PushManager and also passed to PushNotifications.
 */
package trade.markets.message.push

import com.belrovio.base.ext.getGson
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.NotifyBean
import org.json.JSONObject
import app.util.AppLogger
import util.mainThread
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

class UnicornFirebaseMessagingService: FirebaseMessagingService() {

    /**
     * Reads the JSON under the "extra" data key. Gson returns null for a null string, so a message
     * without "extra" yields null. Any parsing exception is printed and also yields null.
     */
    fun parseNotifyBean(receivedNotification: RemoteMessage): NotifyBean? {
        val notifyJson = receivedNotification.data["extra"]
        val notifyBeanType = object : TypeToken<NotifyBean>() {}.type
        return try {
            getGson().fromJson(notifyJson, notifyBeanType) as NotifyBean?
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLogger.getLogger("UnicornFirebaseMessagingService").log("onMessageReceived--->:${message.data}")
        val bean = parseNotifyBean(message)
        if (bean != null) {
            // FCM calls onMessageReceived off the main thread, so the handler is posted to the
            // main thread.
            mainThread {
                PushMsgManager.handleNotify(bean)
            }
        } else {
            when (PushNotifications.shouldBeDisplayed(message.data)) {
                PushResponsibility.MESSAGING_SHOULD_DISPLAY -> {
                    // The fallback is used only when the "name" key is absent, so the early return
                    // below fires only for a name that is present but empty.
                    val name = JSONObject(message.data["message"])
                        .optString("name", "Acme Trade")
                    if (name.isNullOrEmpty()) {
                        return
                    }
                    PushNotifications.displayNotification(this, message.data)
                }
                else -> {}
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // set the token
        PushManager.getInstance().bindFcmToken(token)
        PushNotifications.updatePushNotificationToken(token)
    }
}
