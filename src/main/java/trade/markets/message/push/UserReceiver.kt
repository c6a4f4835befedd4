/*
 * Receives callbacks from the MTCommonReceiver push SDK, and most of them only log. On a click,
 * the notification is turned into a NotifyBean by buildNotifyBean, routed by NotifyRouter and then
 * marked read through PushManager. On the un-show callback, the bean goes to
 * PushMsgManager.handleNotify instead. When the SDK reports a connection, the SDK registration ID
 * is bound through PushManager.bindJgToken. buildNotifyBean is the single conversion point, and
 * every caller stops quietly when it returns null.
 */
package trade.markets.message.push

import android.content.Context
import com.engagelab.privates.common.component.MTCommonReceiver
import com.engagelab.privates.core.api.MTCorePrivatesApi
import com.engagelab.privates.push.api.CustomMessage
import com.engagelab.privates.push.api.NotificationMessage
import com.engagelab.privates.push.api.PlatformTokenMessage
import com.selraren.business.bean.NotifyBean
import trade.markets.message.notify.NotifyRouter
import app.util.AppLogger

class UserReceiver : MTCommonReceiver() {
    override fun onCustomMessage(context: Context, customMessage: CustomMessage) {
        AppLogger.getLogger("UserReceiver").log("onCustomMessage:$customMessage")
    }

    override fun onNotificationArrived(context: Context, notificationMessage: NotificationMessage) {
        AppLogger.getLogger("UserReceiver").log("onNotificationArrived:$notificationMessage")
    }

    override fun onNotificationClicked(context: Context, notificationMessage: NotificationMessage) {
        AppLogger.getLogger("UserReceiver").log("onNotificationClicked:$notificationMessage")
        // A notification that cannot be turned into a bean is ignored. Routing happens before the
        // read mark is sent.
        val notifyBean = buildNotifyBean(notificationMessage) ?: return
        NotifyRouter.route(notifyBean)
        PushManager.getInstance().markPushRead(notifyBean)
    }

    /**
     * Requires a non-empty title and content and a non-null extras bundle, and every field is read
     * from extras as a string. Missing numeric fields default to 0, and a 0 subType or status
     * becomes null. Example: type "3", no subType, status "0" gives type 3, subType null, status
     * null. Returns null when required data is missing or a number does not parse.
     */
    fun buildNotifyBean(notificationMessage: NotificationMessage): NotifyBean? {
        val title = notificationMessage.title
        val content = notificationMessage.content
        val extraMap = notificationMessage.extras
        if (title.isNullOrEmpty() || content.isNullOrEmpty() || extraMap == null) {
            return null
        }
        val msgId = extraMap.getString("msgId")
        val account = extraMap.getString("account")
        val serverId = extraMap.getString("serverId")
        val symbol = extraMap.getString("symbol")
        val msgPushId = extraMap.getString("msgPushId")
        // A missing msgType counts as 0; an empty or non-numeric one drops the bean.
        val msgType = extraMap.getString("msgType")?.let { it.toIntOrNull() ?: return null } ?: 0
        val routeCode = extraMap.getString("routeCode")
        val contextInfoUrl = extraMap.getString("contextInfoUrl")
        val profile = extraMap.getString("profile")
        val data = extraMap.getString("data")
        try {
            // Unlike subType and status, a type of 0 (including a missing type) is passed through
            // as 0, not null.
            val type = (extraMap.getString("type")?:"0").toInt()
            val subType = (extraMap.getString("subType")?:"0").toInt()
            val status = (extraMap.getString("status")?:"0").toInt()
            // A notification without msgPushId is dropped. This check runs after number parsing,
            // so a bad number returns null either way.
            if (msgPushId.isNullOrEmpty()) {
                return null
            }
            // Arguments are positional, so their order must match NotifyBean's constructor.
            return NotifyBean(
                title,
                content,
                msgId,
                account,
                serverId,
                type,
                subType.takeIf { it != 0 },
                status.takeIf { it != 0 },
                symbol,
                msgPushId,
                msgType,
                routeCode,
                contextInfoUrl,
                profile,
                data
            )
        } catch (e: NumberFormatException) {
            // A non-numeric type, subType or status drops the whole notification, and execution
            // falls through to return null.
            AppLogger.getLogger("UserReceiver").log("NumberFormatException")
        }
        return null
    }

    override fun onNotificationDeleted(context: Context, notificationMessage: NotificationMessage) {
        AppLogger.getLogger("UserReceiver").log("onNotificationDeleted:$notificationMessage")
    }

    override fun onNotificationUnShow(context: Context, notificationMessage: NotificationMessage) {
        AppLogger.getLogger("UserReceiver").log("onNotificationUnShow:$notificationMessage")
        val notifyBean = buildNotifyBean(notificationMessage) ?: return
        // No read mark is sent here; only the click path marks a notification read.
        PushMsgManager.handleNotify(notifyBean)
    }

    override fun onNotificationStatus(context: Context, safeStatus: Boolean) {
        AppLogger.getLogger("UserReceiver").log("onNotificationStatus:$safeStatus")
    }

    override fun onConnectStatus(applicationContext: Context, connectStatus: Boolean) {
        AppLogger.getLogger("UserReceiver").log("onConnectState:$connectStatus")
        // Only a connected status binds the registration ID; a disconnect is just logged.
        if(connectStatus){
            val registrationId = MTCorePrivatesApi.getRegistrationId(
                applicationContext
            )
            AppLogger.getLogger("UserReceiver").log("registrationId:$registrationId")
            PushManager.getInstance().bindJgToken(registrationId)
        }
    }

    override fun onPlatformToken(context: Context, platformTokenMessage: PlatformTokenMessage) {
        AppLogger.getLogger("UserReceiver").log("onPlatformToken:$platformTokenMessage")
    }

    companion object
}
