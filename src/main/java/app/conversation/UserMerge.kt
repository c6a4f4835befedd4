/*
 * Serializable record of a user merge: the surviving app user ID, merged user ID and reason.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.UserMerge")
internal data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String
)
