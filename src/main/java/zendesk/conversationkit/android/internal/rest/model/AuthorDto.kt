/*
 * Holds a message author's fields for REST serialization through kotlinx.serialization.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

/**
 * Only sessionId has a default, so input lacking it still decodes, while missing appUserId, role
 * or client fail.
 */
@Serializable
internal data class AuthorDto(
        val appUserId: String,
        val role: String,
        val client: Client,
        val sessionId: String? = null
)
