/*
 * Identifies a message's source by a required type, with optional id and sessionId.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageSourceDto(
    val id: String?,
    val type: String,
    val sessionId: String?,
)
