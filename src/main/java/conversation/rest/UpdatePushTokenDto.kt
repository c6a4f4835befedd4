/*
 * Serializable body pairing a nullable push notification token with a nullable integration id.
 */
package conversation.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto")
internal data class UpdatePushTokenDto(val pushNotificationToken: String?, val integrationId: String?)
