/*
 * Holds a message's core fields (id, author, status, timestamps, content, metadata and ids) as a
 * value type. The secondary constructor copies them one-for-one from a Message. Only created,
 * metadata and sourceId may be null.
 */
package app.conversation

import java.time.LocalDateTime
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: MessageContent,
    val metadata: Map<String, String>?,
    val sourceId: String?,
    val localId: String
) {
    constructor(message: Message) : this(
        message.id,
        message.author,
        message.status,
        message.received,
        message.created,
        message.content,
        message.metadata,
        message.sourceId,
        message.localId
    )
}
