/*
 * Serializable enum of two conversation kinds.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {
    @SerialName("personal")
    PERSONAL,

    /**
     * The serialized value is "sdkGroup", so renaming GROUP leaves the wire value unchanged.
     */
    @SerialName("sdkGroup")
    GROUP
}
