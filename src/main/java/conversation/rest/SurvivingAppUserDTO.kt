/*
 * Serializable DTO carrying an app user's "_id" (as id) and userId under a fixed serial name.
 */
package conversation.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.SurvivingAppUserDTO")
internal data class SurvivingAppUserDTO(@SerialName("_id") val id: String, val userId: String)
