// Stand-in for the Zendesk messaging SDK's public API: ZendeskUser.
package zendesk.android

/** The user signed in to messaging. */
data class ZendeskUser(val id: String, val externalId: String)
