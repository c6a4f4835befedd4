/*
 * Serializable REST model for typing settings, carrying one required enabled flag.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TypingSettingsDto(val enabled: Boolean)
