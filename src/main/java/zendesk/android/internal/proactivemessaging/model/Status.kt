package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.Serializable
import serialization.DefaultEnumSerializer

/**
 * Status strings this app version does not recognise fall back to UNKNOWN, so decoding does not
 * fail.
 */
@Serializable(with = Status.StatusSerializer::class)
internal enum class Status {
    LIVE,
    UNKNOWN,
    ;

    // Values that are not known decode as UNKNOWN.
    internal object StatusSerializer : DefaultEnumSerializer<Status>(
        entries.toTypedArray(),
        UNKNOWN
    )
}
