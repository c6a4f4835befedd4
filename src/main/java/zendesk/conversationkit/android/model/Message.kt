package zendesk.conversationkit.android.model

import app.conversation.EssentialMessageData
import datetime.toEpochMillis
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represent a conversation message.
 * @property id Unique identifier of this message.
 * @property author [Author] of this message.
 * @property status [MessageStatus] of this message.
 * @property created Timestamp at which this message was originally created, if known.
 * @property received Timestamp at which this message was received.
 * @property beforeTimestamp Timestamp of this message in seconds.
 * @property content [MessageContent] of the message.
 * @property metadata Metadata of this message.
 * @property sourceId ID of this message on the source's message service, if any.
 * @property localId Client-side unique ID to identify outgoing messages that are later received from the server.
 * @property payload String payload associated with this message.
 */
@Serializable
data class Message internal constructor(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    @Contextual val created: LocalDateTime?,
    @Contextual val received: LocalDateTime,
    val beforeTimestamp: Double,
    val content: MessageContent,
    val metadata: Map<String, @Contextual Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?
) {

    /**
     * Message id and localId share one random UUID. Received equals the creation time.
     * BeforeTimestamp truncates epoch milliseconds to whole seconds, so 1,999 ms becomes 1.0.
     */
    companion object {
        /**
         * Create a [Message] with the given [content], as well as optional [createdTime], [metadata] and [payload].
         * @param content [MessageContent] of the message.
         * @param createdTime [LocalDateTime] that this message was created at.
         * Current time is used if this is not provided.
         * @param metadata Metadata associated with this message. If not provided, an empty map is used.
         * @param payload String payload associated with this message.
         * @return constructed [Message] with a [MessageStatus] of [Sending][MessageStatus.Sending].
         */
        fun create(
            content: MessageContent,
            createdTime: LocalDateTime = LocalDateTime.now(),
            metadata: Map<String, Any> = emptyMap(),
            payload: String? = null
        ): Message =
            UUID.randomUUID().toString().let { uuid ->
                Message(
                    id = uuid,
                    author = Author(),
                    status = MessageStatus.Sending(),
                    created = createdTime,
                    received = createdTime,
                    beforeTimestamp = TimeUnit.MILLISECONDS.toSeconds(createdTime.toEpochMillis()).toDouble(),
                    content = content,
                    metadata = metadata,
                    sourceId = null,
                    localId = uuid,
                    payload = payload
                )
            }
    }

    /**
     * Essential data of this message.
     */
    val essentialData: EssentialMessageData get() = EssentialMessageData(this)

    /**
     * Returns the [created] timestamp of this message, or [received] if [created] is null.
     */
    fun getTimestamp(): LocalDateTime = this.created ?: this.received

    /**
     * Returns `true` if this message was authored by [participant].
     */
    fun isAuthoredBy(participant: Participant?) = this.author.userId == participant?.userId

    /**
     * Equality is delegated to EssentialMessageData rather than the data-class fields, so only
     * what that type compares decides whether two messages are equal.
     */
    override fun equals(other: Any?) = other is Message && this.essentialData == other.essentialData

    /**
     * Hashes the same EssentialMessageData that equals compares, keeping equal messages at equal
     * hash codes.
     */
    override fun hashCode() = this.essentialData.hashCode()

    /**
     * Reuses the EssentialMessageData text and only renames its type prefix to Message.
     */
    override fun toString(): String = this.essentialData.toString().replace("EssentialMessageData", "Message")
}
