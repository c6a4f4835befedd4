/*
 * Serializable latitude and longitude pair; both fields are required because neither has a
 * default.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CoordinatesDto(
    val lat: Double,
    val long: Double,
)
