/*
 * Background startup task that initializes Zendesk messaging with one of two channel keys, then
 * logs in the current user and watches unread counts. run picks the key and initializes, with
 * loginAfterInitLogged as the success path and retryInit as the failure path. retryInit
 * initializes once more with the same key and uses loginAfterInit on success. Both login paths
 * register the event listener and log in with the user token. onZendeskEvent mirrors the unread
 * state into AppPrefs and UserEvents.
 */
package trade.markets.dlsm.anchorTask

import android.util.Log
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import app.liveevent.UserEvents
import app.prefs.AppPrefs
import user.UserManager
import app.util.AppLogger
import zendesk.android.Zendesk
import zendesk.android.ZendeskUser
import zendesk.android.events.ZendeskEvent
import zendesk.android.events.ZendeskEventListener
import zendesk.logger.Logger
import zendesk.messaging.android.DefaultMessagingFactory

class AnchorTaskZendesk : AnchorTask("task_name_zendesk") {
    companion object {
        private fun loginAfterInit(task: AnchorTaskZendesk, zendesk: Zendesk) {
            task.registerEventListener()
            val userInfo = UserManager.getUserInfo()
            // A missing user or token is passed as an empty string. The success and failure
            // callbacks both do nothing.
            Zendesk.instance.loginUser(userInfo?.token ?: "",
                { onUserLogin(it) },
                { onLoginFailed(it) })
        }

        private fun loginAfterInitLogged(task: AnchorTaskZendesk, zendesk: Zendesk) {
            Log.i("IntegrationApplication", "Initialization successful")
            task.registerEventListener()
            val userInfo = UserManager.getUserInfo()
            Zendesk.instance.loginUser(userInfo?.token ?: "",
                { onUserLoginLogged(it) },
                { onLoginFailedLogged(it) })
        }

        /**
         * Only one retry happens: a second failure goes to onInitFailed, which does nothing, so no
         * further attempts follow.
         */
        private fun retryInit(channelKey: String, task: AnchorTaskZendesk, error: Throwable) {
            Zendesk.initialize(BaseApplication.instance,
                channelKey,
                { loginAfterInit(task, it) },
                { onInitFailed(it) },
                DefaultMessagingFactory())
            Log.e("IntegrationApplication", "Initialization failed", error)
        }

        private fun onUserLogin(zendeskUser: ZendeskUser) {}

        private fun onInitFailed(error: Throwable) {}

        private fun onLoginFailed(error: Throwable) {}

        private fun onUserLoginLogged(user: ZendeskUser) {}

        private fun onLoginFailedLogged(error: Throwable) {}

        private fun onZendeskEvent(zendeskEvent: ZendeskEvent) {
            if (zendeskEvent is ZendeskEvent.UnreadMessageCountChanged) {
                // Only whether the count is positive is kept. For example, 3 gives true and 0
                // gives false, and the same flag is both stored and posted.
                AppPrefs.userUnreadMessage = zendeskEvent.currentUnreadCount > 0
                UserEvents.postUnreadMessage(zendeskEvent.currentUnreadCount > 0)
            }
        }
    }

    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        val startTime = System.currentTimeMillis()
        val sales2 = AppPrefs.isSales
        val userInfo = UserManager.getUserInfo()
        // A null user counts as not ib.
        val isIbVal = if (userInfo != null && userInfo.ib) 1 else 0
        // For example, a sales user who is not ib gets the first key. A sales user with ib set, or
        // any non-sales user, gets the second key.
        val channelKey = if (sales2
            && isIbVal == 0
        ) "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2Rsc21hcmtldHNoZWxwLnplbmRlc2suY29tL21vYmlsZV9zZGtfYXBpL3NldHRpbmdzLzAxSlgxRlRHVjRYN1FLTkJNR0YzUlJZNFIyLmpzb24ifQ=="
        else "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2Rsc21hcmtldHNoZWxwLnplbmRlc2suY29tL21vYmlsZV9zZGtfYXBpL3NldHRpbmdzLzAxSFo2UzZEOVpNWU1HN1daWVpXNlRaME5QLmpzb24ifQ=="

        // Init failure routes to retryInit with the same key and this task. Success routes to
        // loginAfterInitLogged.
        Zendesk.initialize(BaseApplication.instance,
            channelKey,
            { loginAfterInitLogged(this, it) },
            { retryInit(channelKey, this, it) },
            DefaultMessagingFactory())

        Logger.h(false)
        val call = System.currentTimeMillis() - startTime
        AppLogger.getLogger("AnchorTask").debug("TASK_NAME_ZENDESK: $call")
    }

    private fun registerEventListener() {
        // Each call adds a new listener instance to Zendesk.instance.
        val eventListener = ZendeskEventListener { onZendeskEvent(it) }
        Zendesk.instance.addEventListener(eventListener)
    }
}
