/*
 * Serializable request body that pairs an author with the message DTO to send.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequestDto(
    val author: Author,
    val message: SendMessageDto
)
