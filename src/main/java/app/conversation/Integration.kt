/*
 * Describes an integration's id, conversation permissions and wait-time polling settings.
 */
package app.conversation

internal data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig
)
