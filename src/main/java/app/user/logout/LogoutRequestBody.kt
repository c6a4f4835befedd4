/*
 * Holds the single client value sent as a logout request body, serialized under a fixed serial
 * name.
 */
package app.user.logout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.g_2

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.user.model.LogoutRequestBody")
internal data class LogoutRequestBody(val client: g_2)
