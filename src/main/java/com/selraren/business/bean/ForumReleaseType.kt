/*
 * Sealed Parcelable set of two singleton release kinds: Self carries code 0, PredictPortrait
 * carries code 3.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ForumReleaseType(val type: Int) : Parcelable {
    @Parcelize
    object Self : ForumReleaseType(0)

    @Parcelize
    object PredictPortrait : ForumReleaseType(3)
}
