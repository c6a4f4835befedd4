/*
 * Serializable response body whose only content is a list of message DTOs.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponseDto(
    val messages: List<MessageDto>
)
