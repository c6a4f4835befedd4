/*
 * Converts REST conversation models into the Conversation model; after mapping, each message can
 * be passed through b with its owning conversation.
 */
package app.conversation

import datetime.toLocalDateTime
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import zendesk.conversationkit.android.internal.rest.model.i_2
import zendesk.conversationkit.android.internal.rest.model.j_2
import zendesk.conversationkit.android.internal.rest.model.r_2
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.b
import zendesk.conversationkit.android.model.h

/**
 * Map.plus adds the entry keyed by b().d(), replacing any existing entry with that key; a null e()
 * becomes false, and d().k() is passed as metadata.
 */
internal fun j_2.toConversationModel(currentUserId: String): Conversation =
    d().toConversation(
        currentUserId,
        c().plus(b().d() to b()),
        f(), e() ?: false, d().k()
    )

/**
 * The defaults allow a call with only the user id: messages come from this object's j() and
 * metadata is null.
 */
internal fun i_2.toConversation(
    currentUserId: String,
    participants: Map<String, Any?>? = emptyMap(),
    messages: List<r_2>? = j(),
    isDefault: Boolean = false,
    metadata: Map<String, String>? = null
): Conversation {
    // Only "personal" gives PERSONAL and only "active" gives ACTIVE; other strings give GROUP or
    // IDLE, and null lists become empty. The current user's participant is the first whose a()
    // equals currentUserId, or null if there is none.
    return Conversation(
        h(),
        f(),
        e(),
        g(),
        when (o()) {
            "personal" -> ConversationType.PERSONAL
            else -> ConversationType.GROUP
        },
        p(),
        c() ?: emptyList(),
        b().toLocalDateTime(),
        i(),
        l()?.find { it.a() == currentUserId }?.toParticipant(),
        l()?.map {
            it.toParticipant()
        } ?: emptyList(),
        messages?.map { it.h() } ?: emptyList(),
        isDefault,
        when (n()) {
            "active" -> ConversationStatus.ACTIVE
            else -> ConversationStatus.IDLE
        },
        metadata,
        m(),
        d().toLocalDateTime()
    )
}

/**
 * Rebuilds only the message list, passing each message with this conversation to b; all other
 * fields are copied unchanged.
 */
internal fun Conversation.withResolvedMessages(): Conversation =

    this.copy(
        messages = messages.map { message ->
            message.b(this)
        }
    )
