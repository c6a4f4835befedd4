/*
 * Request body for creating a conversation, encoded with kotlinx.serialization, built from its
 * type, intent and client.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.ConversationType

@Serializable
internal data class CreateConversationRequestDto(
    val type: ConversationType,
    val intent: Intent,
    val client: Client,
    val signedCampaignData: String? = null,
    val messages: List<Message2>? = null,
    val postback: PostbackDto? = null,
    val metadata: Map<String, @Contextual Any>? = null,
)
