// Stand-in for the Zendesk messaging SDK's public API: ZendeskEventListener.
package zendesk.android.events

/** Hears Zendesk's events. */
fun interface ZendeskEventListener {
    fun onEvent(event: ZendeskEvent)
}
