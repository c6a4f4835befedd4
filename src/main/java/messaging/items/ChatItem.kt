package messaging.items

import java.util.UUID
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.g_2
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Representation of a ChatItem.
 *
 * @property itemId id of the chat item
 */
sealed class ChatItem(val itemId: String) {

    /** Id of the chat item. */
    abstract val id: String

    /**
     * Chat item representing a messages divider with the corresponding [type].
     *
     * @param id id of the divider
     * @param text text shown by the divider
     * @param type type of the divider
     */
    data class MessagesDivider(override val id: String, val text: String, var type: MessageLogType) : ChatItem(id)

    /**
     * Chat item representing a Loading indicator.
     *
     * @param id id of the load more
     */
    data class LoadMore(
        override val id: String = UUID.randomUUID().toString(),
        val failedRetryText: String? = null,
        val status: LoadMoreStatus
    ) : ChatItem(id)

    /**
     * Chat item representing a message item to be displayed.
     *
     * @param id id of the message.
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param size size of the message.
     * @param status the current status of the message.
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     */
    data class MessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    /**
     * Chat item containing a Quick reply.
     *
     * @param id id of the reply view.
     * @param replies the list of quick replies to be rendered in the QuickReply view.
     */
    data class QuickReply(override val id: String, val replies: List<Any?>) : ChatItem(id)

    /**
     * Chat item containing a typing indicator.
     *
     * @param id id of the typing indicator.
     * @param avatarUrl agent avatar url.
     */
    data class TypingIndicatorContainer(override val id: String, val avatarUrl: String) : ChatItem(id)

    /**
     * Chat item containing an image inside a [message].
     *
     * @param id id of the item
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param status status of the message
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     * @param authorizationToken the authorization token, if any
     */
    data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt?,
        val authorizationToken: String?
    ) : ChatItem(id)

    /**
     * Chat item containing a carousel for a [message].
     *
     * @param id id of the item
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param size message size
     * @param status status of the message
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     */
    data class CarouselContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    /**
     * Chat item containing a file message.
     *
     * @param id id of the item
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param size message size
     * @param status status of the message
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     */
    data class FileMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * Chat item containing a form message.
     *
     * @param id id of the item
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param size message size
     * @param status status of the message
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     */
    data class FormMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * Chat item containing a text message.
     *
     * @param id id of the item
     * @param label the label of the message if any.
     * @param avatarUrl the avatar url of the message if any.
     * @param direction direction of the message.
     * @param position position of the message.
     * @param shape shape of the message.
     * @param size message size
     * @param status status of the message
     * @param message the message to be displayed.
     * @param receipt the receipt of the message, if any.
     */
    data class TextMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: g_2,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)
}
