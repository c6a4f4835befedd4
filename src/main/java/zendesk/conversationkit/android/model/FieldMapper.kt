/*
 * Converts form fields between the REST message DTOs and the public Field model, in both
 * directions. Incoming DTOs pick a text, email or select variant from their type string and fill
 * absent values with defaults, while outgoing conversion keeps only a field's identity and the
 * customer's answer.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageFieldDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto

// Unknown field types map to null.
internal fun MessageFieldDto.toField(): Field? {
    return when (FieldType.fromValue(type)) {
        // Absent bounds default to a minimum of 1 and a maximum of 128, and a missing placeholder
        // or text becomes an empty string.
        FieldType.TEXT -> Field.TextField(
            id = id,
            name = name,
            label = label,
            placeholder = placeholder ?: "",
            minSize = minSize ?: 1,
            maxSize = maxSize ?: 128,
            text = text ?: ""
        )
        FieldType.EMAIL -> Field.EmailField(
            id = id,
            name = name,
            label = label,
            placeholder = placeholder ?: "",
            email = email ?: ""
        )
        // Options and prior selections are copied into FieldOption by name and label, missing
        // lists become empty, and selectSize defaults to 1.
        FieldType.SELECT -> Field.SelectField(
            id = id,
            name = name,
            label = label,
            placeholder = placeholder ?: "",
            options = options?.map { FieldOption(name = it.name, label = it.label) }
                ?: emptyList(),
            selectSize = selectSize ?: 1,
            select = select?.map { FieldOption(name = it.name, label = it.label) }
                ?: emptyList()
        )
        null -> null
    }
}

internal fun Field.toDto(): SendFieldResponseDto {
    // Outgoing DTOs drop the placeholder, size limits and option list, sending only id, name,
    // label and the entered text, email or selected options.
    return when (this) {
        is Field.TextField -> SendFieldResponseDto.TextField(
            id = id,
            name = name,
            label = label,
            text = text
        )
        is Field.EmailField -> SendFieldResponseDto.EmailField(
            id = id,
            name = name,
            label = label,
            email = email
        )
        is Field.SelectField -> SendFieldResponseDto.SelectField(
            id = id,
            name = name,
            label = label,
            select = select.map { SendFieldSelectDto(name = it.name, label = it.label) }
        )
    }
}
