// Stand-in for the Zendesk messaging SDK's public API: ZendeskEvent.
package zendesk.android.events

/** What Zendesk tells its listeners. */
sealed class ZendeskEvent {
    /** The number of unread messages changed. */
    data class UnreadMessageCountChanged(val currentUnreadCount: Int) : ZendeskEvent()
}
