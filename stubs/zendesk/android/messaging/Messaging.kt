// Stand-in for the Zendesk messaging SDK's public API: Messaging.
package zendesk.android.messaging

import android.content.Context

/** The messaging screens. */
interface Messaging {
    fun showMessaging(context: Context, intentFlags: Int)
}

/** Makes the Messaging that Zendesk.initialize hands out. */
interface MessagingFactory {
    fun create(context: Context): Messaging
}
