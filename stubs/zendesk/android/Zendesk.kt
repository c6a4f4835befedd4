// Stand-in for the Zendesk messaging SDK's public API (zendesk.android.Zendesk): initialize, login, events.
package zendesk.android

import android.content.Context
import android.util.Base64
import org.json.JSONObject
import zendesk.android.events.ZendeskEvent
import zendesk.android.events.ZendeskEventListener
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK entry point. initialize checks the channel key (base64 JSON naming a settings_url) and
 * answers with the instance or the failure; with no Zendesk service reachable, no settings are
 * fetched. The conversation is kept here: a message that arrives (a messaging push) is unread
 * until messaging is shown, and each change of the unread count is sent to the listeners.
 * loginUser signs in with a non-empty JWT.
 */
class Zendesk private constructor(val messaging: Messaging) {
    private val listeners = CopyOnWriteArrayList<ZendeskEventListener>()
    private var user: ZendeskUser? = null
    private var unread = 0

    /** A new message arrived, or the user saw the conversation: the listeners hear the new count. */
    internal fun onConversation(newMessage: Boolean) {
        if (!newMessage && unread == 0) return
        unread = if (newMessage) unread + 1 else 0
        listeners.forEach { it.onEvent(ZendeskEvent.UnreadMessageCountChanged(unread)) }
    }

    fun addEventListener(listener: ZendeskEventListener) {
        listeners.add(listener)
    }

    fun loginUser(jwt: String, success: (ZendeskUser) -> Unit, failure: (Throwable) -> Unit) {
        if (jwt.isBlank()) {
            failure(IllegalArgumentException("An empty JWT can't sign in"))
            return
        }
        val signedIn = ZendeskUser(UUID.nameUUIDFromBytes(jwt.toByteArray()).toString(), jwt.substringBefore('.'))
        user = signedIn
        success(signedIn)
    }

    fun logoutUser(success: (Unit) -> Unit, failure: (Throwable) -> Unit) {
        if (user == null) {
            failure(IllegalStateException("No user is signed in"))
            return
        }
        user = null
        success(Unit)
    }

    companion object {
        internal var current: Zendesk? = null

        @get:JvmName("instance")
        val instance: Zendesk
            get() = current ?: throw IllegalStateException("Zendesk is not initialized")

        fun getInstance(): Zendesk = instance

        fun initialize(
            context: Context,
            channelKey: String,
            success: (Zendesk) -> Unit,
            failure: (Throwable) -> Unit,
            messagingFactory: MessagingFactory
        ) {
            val settingsUrl = try {
                JSONObject(String(Base64.decode(channelKey, Base64.DEFAULT))).getString("settings_url")
            } catch (e: Exception) {
                failure(IllegalArgumentException("Invalid channel key", e))
                return
            }
            if (settingsUrl.isBlank()) {
                failure(IllegalArgumentException("The channel key names no settings"))
                return
            }
            val zendesk = Zendesk(messagingFactory.create(context))
            current = zendesk
            success(zendesk)
        }

        fun invalidate() {
            current = null
        }
    }
}
