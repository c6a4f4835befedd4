/*
 * Serializable data holding one message item: a required title and size, its actions, and optional
 * description, media and metadata.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MessageItem(
    val title: String,
    val description: String?,
    val actions: List<MessageAction>,
    val size: MessageItemSize,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
