/*
 * Light and dark color sets, each optional, saved together as one serializable record.
 */
package zendesk.android.internal.usercolors

import kotlinx.serialization.Serializable

@Serializable
internal data class UserColorsSchemePersistence(
    val light: UserColorsPersistence?,
    val dark: UserColorsPersistence?,
)
