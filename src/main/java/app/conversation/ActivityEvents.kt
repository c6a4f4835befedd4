/*
 * Converts an incoming activity payload into an ActivityEvent, and maps routing activities onto
 * conversation routing statuses.
 */
package app.conversation

import datetime.toLocalDateTime
import zendesk.conversationkit.android.internal.faye.d_2
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.ConversationRoutingStatus

internal fun d_2.toActivityEvent(conversationId: String, eventCreated: Double?): ActivityEvent {
    // Linear search over the enum values; an unmatched value gives null rather than throwing.
    val activityData = ActivityData.values().find { it.type == d() }
    val authorType = AuthorType.values().find { it.value == c() }
    // Business activity takes the event time; other roles take the user's own last-read time
    val lastRead = if (AuthorType.BUSINESS.value == c()) eventCreated.toLocalDateTime() else b().b().toLocalDateTime()
    // Missing queue positions fall back to 0, so events built here always carry numbers there.
    return ActivityEvent(
        conversationId,
        activityData,
        a(),
        b().d(),
        b().a(),
        authorType,
        lastRead,
        b().f(),
        b().e() ?: 0,
        b().c() ?: 0
    )
}
/**
 * Only the three routing activities map to a status, and clearing maps to UNKNOWN; any other
 * activity gives null.
 */
internal fun ActivityData.toConversationRoutingStatus(): ConversationRoutingStatus? = when (this) {
    ActivityData.CONVERSATION_ROUTING_QUEUED -> ConversationRoutingStatus.QUEUED
    ActivityData.CONVERSATION_ROUTING_ASSIGNED -> ConversationRoutingStatus.ASSIGNED
    ActivityData.CONVERSATION_ROUTING_CLEARED -> ConversationRoutingStatus.UNKNOWN
    else -> null
}
