package app.market.theme

import android.util.Log
import com.belrovio.base.BaseApplication
import app.liveevent.UserEvents
import app.prefs.AppPrefs
import user.UserManager
import zendesk.android.Zendesk
import zendesk.android.ZendeskUser
import zendesk.android.events.ZendeskEvent
import zendesk.android.events.ZendeskEventListener
import zendesk.logger.Logger
import zendesk.messaging.android.DefaultMessagingFactory

class ZendeskManager {
    companion object {
        /**
         * Only unread-count changes are handled. The pref and the event both get count > 0, so 3
         * gives true.
         */
        private fun handleEvent(event: ZendeskEvent) {
            when (event) {
                is ZendeskEvent.UnreadMessageCountChanged -> {
                    val unreadMessageCount = event.currentUnreadCount
                    AppPrefs.userUnreadMessage = unreadMessageCount > 0
                    UserEvents.postUnreadMessage(unreadMessageCount>0)
                }

                else -> {}
            }
        }
    }

    fun registerEventListener() {
        val eventListener = ZendeskEventListener { event ->
            handleEvent(event)
        }

        Zendesk.getInstance().addEventListener(eventListener)
    }

    fun initialize() {
        // Runs before every initialize, so calling this again picks the channel key from the
        // current user state.
        Zendesk.invalidate()
        val isSales2 = AppPrefs.isSales
        val isIb = UserManager.getUserInfo()?.ib == true
        // The first key applies only to logged-in sales2 users without ib. Everyone else,
        // including logged-out users, gets the second.
        val channelKey = if (isSales2 && !isIb && UserManager.isLoggedIn()) {
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2Rsc21hcmtldHNoZWxwLnplbmRlc2suY29tL21vYmlsZV9zZGtfYXBpL3NldHRpbmdzLzAxSlgxRlRHVjRYN1FLTkJNR0YzUlJZNFIyLmpzb24ifQ=="
        } else {
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2Rsc21hcmtldHNoZWxwLnplbmRlc2suY29tL21vYmlsZV9zZGtfYXBpL3NldHRpbmdzLzAxSFo2UzZEOVpNWU1HN1daWVpXNlRaME5QLmpzb24ifQ=="

        }

        Zendesk.initialize(
            BaseApplication.getInstance(),
            channelKey,
            {
                Log.i("IntegrationApplication", "Initialization successful")
                // A listener is added on every successful initialize. Both loginUser callbacks
                // ignore their result.
                registerEventListener()

                // A missing token is sent as an empty string.
                Zendesk.getInstance().loginUser(
                    UserManager.getUserInfo()?.token ?: "",
                    { zendeskUser: ZendeskUser ->
                    },
                    { error: Throwable ->
                    })
            },
            { error ->
                // Retry once with the same channel key
                Zendesk.initialize(
                    BaseApplication.getInstance(),
                    channelKey,
                    {
                        registerEventListener()
                        Zendesk.getInstance().loginUser(
                            UserManager.getUserInfo()?.token ?: "",
                            { zendeskUser: ZendeskUser ->
                            },
                            { error: Throwable ->
                            })
                    },
                    { },
                    DefaultMessagingFactory()
                )
                // This is logged once the retry has been started, not after it finishes. A failure
                // of the retry reaches an empty callback.
                Log.e("IntegrationApplication", "Initialization failed", error)
            },
            DefaultMessagingFactory(),
        )

        Logger.h(false)
    }
}
