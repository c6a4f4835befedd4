// Stand-in for the Zendesk messaging SDK's public API: DefaultMessagingFactory.
package zendesk.messaging.android

import android.content.Context
import android.util.Log
import zendesk.android.Zendesk
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import zendesk.logger.Logger

/**
 * Makes the default Messaging. No Zendesk conversation service is reachable here, so showing
 * messaging opens no screen and, when Logger is on, says so in the log; the conversation's
 * messages then count as read.
 */
class DefaultMessagingFactory : MessagingFactory {
    override fun create(context: Context): Messaging = object : Messaging {
        override fun showMessaging(context: Context, intentFlags: Int) {
            if (Logger.isLoggable) Log.w("Zendesk", "Messaging is not available: no conversation service")
            Zendesk.current?.onConversation(false)
        }
    }
}
