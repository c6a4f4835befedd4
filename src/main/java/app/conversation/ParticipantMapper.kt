/*
 * Converts a REST participant into a Participant, using 0 when d() is null and turning c() into a
 * LocalDateTime.
 */
package app.conversation

import datetime.toLocalDateTime
import zendesk.conversationkit.android.internal.rest.model.x_2
import zendesk.conversationkit.android.model.Participant

internal fun x_2.toParticipant(): Participant =
    Participant(
        b(),
        a(),
        d() ?: 0,
        c().toLocalDateTime()
    )
