/*
 * Internal serializable enum with two states; with no @SerialName, each constant serializes as its
 * own name.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class MessageActionBuyState {
    OFFERED,
    PAID
}
