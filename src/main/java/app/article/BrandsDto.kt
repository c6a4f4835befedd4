/*
 * Wraps the JSON array under the key brands, decoding each element as a BrandDto.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.BrandsDto")
data class BrandsDto(
    val brands: List<BrandDto>
)
