/*
 * Serializable wrapper that reads a payload's data field into a WaitTimeData value.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.WaitTimeDataResponse")
data class WaitTimeDataResponse(
    @SerialName("data")
    val waitTimeData: WaitTimeData
)
