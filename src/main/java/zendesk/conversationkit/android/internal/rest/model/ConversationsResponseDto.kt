/*
 * Serializable response grouping settings, one page of conversations with its pagination state,
 * the current app user, and a string-keyed map of app users.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsResponseDto(
    val settings: SettingsDto,
    val conversations: List<RestMessage>,
    val conversationsPagination: ConversationsPaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>,
)
