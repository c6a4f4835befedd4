/*
 * Holds the messaging screen's state and picks between opening a specific conversation and
 * resolving the entry screen. The conversation and notification ids are read from the
 * SavedStateHandle at construction, with -1 meaning no notification. On init, either id present
 * shows that conversation synchronously; otherwise a coroutine asks MessagingEntryPointHandler for
 * the entry point. handleAction lets the UI rerun that resolution or open a chosen conversation,
 * and the UI observes the outcome through the read-only state flow.
 */
package zendesk.messaging.android.internal.messagingscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.MessagingEntryPointHandler

internal class MessagingScreenViewModel(
    private val messagingEntryPointHandler: MessagingEntryPointHandler,
    initialState: MessagingScreenState = MessagingScreenState.Initial,
    stateHandle: SavedStateHandle,
) : ViewModel() {
    private val _state: MutableStateFlow<MessagingScreenState> = MutableStateFlow(initialState)

    /**
     * Takes the current value once; later changes to the handle's entry are not seen through this
     * field.
     */
    private var conversationId = stateHandle.getLiveData<String?>("CONVERSATION_ID").value
    /**
     * -1 is the default when no notification id was saved, and it serves as the absence marker
     * checked below.
     */
    private var notificationId = stateHandle.getLiveData("NOTIFICATION_ID", -1).value

    val state = _state.asStateFlow()

    init {
        if (hasConversation()) {
            showConversation(conversationId, notificationId)
        } else {
            resolveEntryScreen()
        }
    }

    /**
     * A notification id alone counts, in which case the conversation is shown with a null
     * conversationId.
     */
    private fun hasConversation() = conversationId != null || notificationId != -1

    private fun showConversation(conversationId: String?, notificationId: Int?) {
        // Loading is replaced by Resolved within the same call, so a StateFlow collector may only
        // ever observe Resolved.
        _state.updateAndGet { MessagingScreenState.Loading }
        // Example: notificationId -1 becomes null in the entry result, while 7 passes through
        // unchanged.
        val notificationExists = notificationId != -1
        val realNotificationId =
            if (notificationExists)
                notificationId
            else
                null
        _state.updateAndGet {
            MessagingScreenState.Resolved(
                hasStartedMessagingActivity = true,
                entryResult = EntryResult.ShowConversation(
                    conversationId,
                    realNotificationId
                )
            )
        }
    }

    fun handleAction(action: MessagingScreenAction) {
        if (action is MessagingScreenAction.Resolve) {
            resolveEntryScreen()
        } else if (action is MessagingScreenAction.ConversationSelected) {
            conversationId = action.conversationId
            // Reuses the notification id from saved state, so a conversation picked in the UI
            // still carries it.
            showConversation(action.conversationId, notificationId)
        }
    }

    private fun resolveEntryScreen() {
        _state.updateAndGet { MessagingScreenState.Loading }
        // Loading remains the state until resolveEntryPoint returns inside viewModelScope.
        viewModelScope.launch {
            val result = messagingEntryPointHandler.resolveEntryPoint()
            _state.updateAndGet {
                // A Conversation result gets its own ShowConversation state, while every other
                // result is wrapped in Resolved.
                when (result) {
                    is EntryResult.Conversation ->
                        MessagingScreenState.ShowConversation(result.conversationId)
                    else -> MessagingScreenState.Resolved(entryResult = result)
                }
            }
        }
    }
}
