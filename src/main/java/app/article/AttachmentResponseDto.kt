/*
 * Decodes a response body whose optional "article_attachments" array becomes a list of Article, or
 * null when the key is absent.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the serial descriptor name, overriding the default of the Kotlin
 * package and class name.
 */
@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto")
internal data class AttachmentResponseDto(
    @SerialName("article_attachments")
    val articleAttachments: List<Article>? = null,
)
