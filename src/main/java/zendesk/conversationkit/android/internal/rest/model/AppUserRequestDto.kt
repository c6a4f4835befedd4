/*
 * Serializable request body pairing a client with optional user profile fields, properties,
 * initial messages, postback and conversation; intent defaults to CONVERSATION_START.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class AppUserRequestDto(
    val client: Client,
    val userId: String? = null,
    val givenName: String? = null,
    val surname: String? = null,
    val email: String? = null,
    val properties: Map<String, @Contextual Any>? = null,
    val intent: Intent = Intent.CONVERSATION_START,
    val signedCampaignData: String? = null,
    val messages: List<Message2>? = null,
    val postback: PostbackDto? = null,
    val conversation: CreateConversationRequestDto? = null,
)
