/*
 * Serializable holder for a response time's upper bound, lower bound and value.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.ResponseTimeDto")
internal data class ResponseTimeDto(val upper: Int, val lower: Int, val value: Int)
