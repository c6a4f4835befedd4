/*
 * Serializable pair of name and label strings; both fields are required.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendFieldSelectDto(
    val name: String,
    val label: String
)
