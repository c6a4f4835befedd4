/*
 * Describes one message item: a required title and action list, plus optional description, size,
 * media and metadata fields.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Metadata values are typed as Any, so decoding them requires a contextual serializer registered
 * in the Json instance used.
 */
@Serializable
internal data class MessageItemDto(
    val title: String,
    val description: String?,
    val actions: List<MessageActionDto>,
    val size: String?,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
)
