/*
 * Holds one brand record decoded with kotlinx.serialization, mapping the JSON keys channel_id and
 * host_mapping onto camelCase properties.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.BrandDto")
data class BrandDto(
    val id: Long,
    @SerialName("channel_id")
    val channelId: String,
    val subdomain: String,
    @SerialName("host_mapping")
    val hostMapping: String
)
