/*
 * Converts a REST message item into a MessageItem, keeping only non-null actions and choosing its
 * size from a string.
 */
package app.conversation

import zendesk.conversationkit.android.internal.rest.model.u_2
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageItem
import zendesk.conversationkit.android.model.MessageItemSize
import zendesk.conversationkit.android.model.a

internal fun u_2.toMessageItem(): MessageItem =
    MessageItem(
        h(), c(),
        b().fold(mutableListOf<MessageAction>()) { actionList, action ->
            action.a()?.apply {
                // Actions whose a() is null are skipped, so the list can be shorter than the
                // source.
                actionList.add(this)
            }
            actionList
        },
        if (g() == "large") {
            // Only "large" gives LARGE; any other value, null included, gives COMPACT.
            MessageItemSize.LARGE
        } else {
            MessageItemSize.COMPACT
        },
        f(), e(), d()
    )
