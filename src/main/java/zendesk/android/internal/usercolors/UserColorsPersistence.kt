/*
 * Serializable set of three optional color ints, saved as the light or dark half of a scheme.
 */
package zendesk.android.internal.usercolors

import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable

@Serializable
internal data class UserColorsPersistence(
    @ColorInt
    val onMessage: Int?,
    @ColorInt
    val onAction: Int?,
    @ColorInt
    val onPrimary: Int?,
)
