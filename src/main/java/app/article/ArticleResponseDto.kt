/*
 * Wraps one Article so kotlinx.serialization can encode and decode it as an object.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization this fixed name, not the Kotlin class name, identifies the type.
 */
@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.ArticleResponseDto")
data class ArticleResponseDto(val article: Article) {
    companion object
}
