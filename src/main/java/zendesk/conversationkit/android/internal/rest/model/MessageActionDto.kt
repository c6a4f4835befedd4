/*
 * Holds one message action as a kotlinx.serialization data object; only id and type are required,
 * and every other field may be null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageActionDto(
    @SerialName(value = "_id") val id: String,
    val type: String,
    val text: String?,
    val uri: String?,
    val default: Boolean?,
    val iconUrl: String?,
    val fallback: String?,
    val payload: String?,
    val metadata: Map<String, @Contextual Any>?,
    val amount: Long?,
    val currency: String?,
    val state: String?,
    val openOnReceive: Boolean?,
    val size: String?
)
