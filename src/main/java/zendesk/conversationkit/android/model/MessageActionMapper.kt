/*
 * Converts a REST action DTO into the matching `MessageAction` subtype, or null when its type
 * string is unrecognised. Nullable DTO fields are filled with defaults: empty strings, an empty
 * metadata map, false flags and a zero amount.
 */
package zendesk.conversationkit.android.model

import java.util.Locale
import zendesk.conversationkit.android.internal.rest.model.MessageActionDto

/**
 * Extension fun to convert [MessageActionDto] model object to [MessageAction].
 * Returns null if the type is not a valid [MessageActionType].
 */
fun MessageActionDto.toMessageAction(): MessageAction? {
    // The elvis `return null` leaves the whole function before any field is read. The `when`
    // covers every `MessageActionType` without an `else`, so each enum value must have a branch.
    return when (MessageActionType.fromValue(this.type) ?: return null) {
        // State matching is exact and case-sensitive: only "paid" gives PAID, while "Paid", null
        // or anything else gives OFFERED.
        MessageActionType.BUY -> MessageAction.Buy(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: "",
            uri = this.uri ?: "",
            amount = this.amount ?: 0L,
            currency = this.currency ?: "",
            state = if (this.state == "paid") MessageActionBuyState.PAID else MessageActionBuyState.OFFERED
        )
        MessageActionType.LINK -> MessageAction.Link(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: "",
            uri = this.uri ?: "",
            isDefault = this.isDefault ?: false
        )
        MessageActionType.LOCATION_REQUEST -> MessageAction.LocationRequest(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: ""
        )
        // The DTO's `isDefault` is not read here; postbacks always get false.
        MessageActionType.POSTBACK -> MessageAction.Postback(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: "",
            payload = this.payload ?: "",
            isDefault = false
        )
        // `iconUrl` is passed through as is and may stay null, unlike the other strings, which
        // default to "".
        MessageActionType.REPLY -> MessageAction.Reply(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: "",
            iconUrl = this.iconUrl,
            payload = this.payload ?: ""
        )
        // Only id and metadata are kept; the DTO's text, uri and payload are dropped.
        MessageActionType.SHARE -> MessageAction.Share(
            id = this.id,
            metadata = this.metadata ?: emptyMap()
        )
        // Locale.ROOT keeps the uppercasing independent of the device locale. A null size falls
        // back to FULL. An unrecognised size also falls back to FULL.
        MessageActionType.WEBVIEW -> MessageAction.Webview(
            id = this.id,
            metadata = this.metadata ?: emptyMap(),
            text = this.text ?: "",
            uri = this.uri ?: "",
            fallback = this.fallback ?: "",
            isDefault = this.isDefault ?: false,
            openOnReceive = this.openOnReceive ?: false,
            size = MessageActionSize.values().firstOrNull {
                // For example, "full" uppercases to "FULL" and matches the `FULL` constant by
                // name.
                it.name == this.size?.uppercase(Locale.ROOT)
            } ?: MessageActionSize.FULL
        )
    }
}
