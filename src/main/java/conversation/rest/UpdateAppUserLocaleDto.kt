/*
 * Serializable request body holding only the locale string to set for an app user.
 */
package conversation.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto")
internal data class UpdateAppUserLocaleDto(val locale: String)
