/*
 * Serializable name and label pair, one choice within a form field.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFieldOptionDto(
    val name: String,
    val label: String
)
