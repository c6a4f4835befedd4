/*
 * Defines a closed set of profile navigation targets as Parcelable singletons, so a target can be
 * passed in a Bundle or Intent and restored on the other side.
 */
package trade.markets.profile.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every subclass is an object, so a when over a target can be exhaustive without an else branch.
 */
@Parcelize
sealed class ProfileJumpSealed : Parcelable {
    @Parcelize
    object Feedback : ProfileJumpSealed()

    @Parcelize
    object Set : ProfileJumpSealed()

    @Parcelize
    object About : ProfileJumpSealed()

    @Parcelize
    object Ib : ProfileJumpSealed()

    @Parcelize
    object Calendar : ProfileJumpSealed()

    @Parcelize
    object Help : ProfileJumpSealed()

    @Parcelize
    object News : ProfileJumpSealed()

    @Parcelize
    object Community : ProfileJumpSealed()

    @Parcelize
    object Prediction : ProfileJumpSealed()

    @Parcelize
    object Education : ProfileJumpSealed()
}
