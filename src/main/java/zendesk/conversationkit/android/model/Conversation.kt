/*
 * Holds one conversation's state, including participants, messages, status and timestamps, as an
 * immutable serializable value; the @Contextual dates and metadata values need serializers
 * supplied at runtime through a SerializersModule.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * routingStatus may be absent from decoded input, since it defaults to UNKNOWN.
 */
@Serializable
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<String>,
    @Contextual val businessLastRead: LocalDateTime?,
    val lastUpdatedAt: Double?,
    val myself: Participant?,
    val participants: List<Participant>,
    val messages: List<ClassDescriptor>,
    val hasPrevious: Boolean,
    val status: ConversationStatus,
    val metadata: Map<String, @Contextual Any>?,
    val routingStatus: ConversationRoutingStatus = ConversationRoutingStatus.UNKNOWN,
    @Contextual val createdAt: LocalDateTime?,
) {
  /**
   * Empty companion, so extension members can be declared on Conversation.Companion.
   */
  companion object
}
