package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * FieldMapper builds these from option DTOs, keeping only name and label.
 */
@Serializable
/**
 * Field Option for Conversation Event Field (selectable case)
 *
 * @property name Name of the value to be used for keying/storage in the implementing app
 * @property label Display value to be shown to the customer
 */
public data class FieldOption(
    val name: String,
    val label: String,
)
