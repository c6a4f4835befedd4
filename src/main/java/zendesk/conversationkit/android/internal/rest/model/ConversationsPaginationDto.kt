/*
 * Serializable pagination state for a conversation list; hasMore becomes false when the field is
 * absent.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsPaginationDto(val hasMore: Boolean = false)
