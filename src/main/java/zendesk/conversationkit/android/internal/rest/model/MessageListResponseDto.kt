/*
 * Carries a list of messages plus hasPrevious and hasNext flags, either of which may be null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageListResponseDto(
    val messages: List<Message2>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
)
