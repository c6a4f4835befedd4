/*
 * Holds one form field as serialized JSON; the "_id" key maps to id, and both option lists hold
 * MessageFieldOptionDto entries.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFieldDto(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val type: String,
    val metadata: Map<String, @Contextual Any>?,
    val placeholder: String?,
    val text: String?,
    val minSize: Int?,
    val maxSize: Int?,
    val email: String?,
    val options: List<MessageFieldOptionDto>?,
    val select: List<MessageFieldOptionDto>?,
    val selectSize: Int?
)
