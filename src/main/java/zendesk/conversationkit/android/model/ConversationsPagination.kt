package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the format.
 */
@Serializable
/**
 * Paginated conversations
 *
 * @property conversations List of conversations
 * @property hasMore Do we have more conversations in the backend?
 */
public data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
)
