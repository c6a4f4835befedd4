/*
 * Holds one serializable flag saying whether typing is enabled.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class TypingSettings(val enabled: Boolean)
