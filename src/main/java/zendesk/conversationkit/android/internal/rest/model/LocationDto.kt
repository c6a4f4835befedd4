/*
 * Serializable location with a name and address, either of which may be null.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LocationDto(
    val name: String?,
    val address: String?,
)
