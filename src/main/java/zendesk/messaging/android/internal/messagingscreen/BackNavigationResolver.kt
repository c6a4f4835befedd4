/*
 * Decides where a back press from the messaging screen should lead, using the messaging settings
 * and the user's fetched conversations. resolveBackNavigation returns Exit straight away in
 * single-conversation mode. Otherwise it fetches conversations, with API fallback, before choosing
 * between ConversationList and Exit. shouldGoToConversationListScreen reduces that choice to a
 * boolean.
 */
package zendesk.messaging.android.internal.messagingscreen

import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult

internal class BackNavigationResolver(
    private val conversationKit: ConversationKit,
    private val messagingSettings: MessagingSettings
) {

    suspend fun resolveBackNavigation(): EntryResult {
        val multiConversationEnabled = messagingSettings.isMultiConversationsEnabled
        val canUserSeeConversationList = messagingSettings.canUserSeeConversationList
        val canUserCreateMoreConversation = messagingSettings.canUserCreateMoreConversations

        // Single-conversation mode → always exit
        if (!multiConversationEnabled) {
            return EntryResult.Exit
        }

        // A failed fetch resolves to Exit, so a back press never leads to a list that could not be
        // loaded.
        return when (val result = conversationKit.fetchConversations(useApiFallback = true)) {
            is ConversationKitResult.Success -> {
                val conversations = result.value.conversations
                // Checks run in order: list visibility, then permission to create, then count.
                // Example: visible list, no create permission, one conversation gives Exit, while
                // two conversations give ConversationList, and so do zero.
                when {
                    // Conversation list is hidden → exit
                    !canUserSeeConversationList -> EntryResult.Exit
                    // User can add more conversations → go to list
                    canUserCreateMoreConversation -> EntryResult.ConversationList
                    // Limited conversations → exit when only one exists
                    conversations.size == 1 -> EntryResult.Exit
                    else -> EntryResult.ConversationList
                }
            }
            is ConversationKitResult.Failure -> EntryResult.Exit
        }
    }


    /**
     * Resolves whether back navigation should navigate to the conversation list.
     */
    suspend fun shouldGoToConversationListScreen(): Boolean {
        // Each call runs a fresh fetch through resolveBackNavigation and does not cache the
        // result.
        val target = resolveBackNavigation()
        return target == EntryResult.ConversationList
    }
}
