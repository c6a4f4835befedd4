/*
 * Serializable enum of two sizes; with no @SerialName, renaming a constant changes its serialized
 * value.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class MessageItemSize {
    COMPACT,
    LARGE
}
