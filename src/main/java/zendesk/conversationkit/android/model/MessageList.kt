package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageList(val messages: List<Message>, val hasPrevious: Boolean?, val hasNext: Boolean?)
