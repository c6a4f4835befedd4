/*
 * Maps l_2 to d_2: every conversation from b() is converted for currentUserId and has its messages
 * resolved, then paired with c().a().
 */
package conversation.rest

import conversation.toConversation
import conversation.withResolvedMessages
import zendesk.conversationkit.android.internal.rest.model.l_2
import zendesk.conversationkit.android.model.d_2

internal fun l_2.toModel(currentUserId: String) =
    d_2(
        b().map { it.toConversation(currentUserId).withResolvedMessages() },
        c().a()
    )
