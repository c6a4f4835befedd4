/*
 * Holds one conversation activity update: the activity kind, who acted and in what role, their
 * last-read time, and queue placement; nullable fields allow absent or unmatched values.
 */
package app.conversation

import java.time.LocalDateTime
import zendesk.conversationkit.android.internal.faye.g_2
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType

internal data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityData?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: AuthorType?,
    val lastRead: LocalDateTime?,
    val responseTime: g_2?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?
)
