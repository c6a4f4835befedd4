/*
 * Serializable request body that sends a postback together with its author.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendPostbackRequestDto(
    val author: Author,
    val postback: PostbackDto,
)
