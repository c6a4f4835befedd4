/*
 * Parcelable pairing a release type with optional portrait data that defaults to null.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumReleaseData(
    val type: ForumReleaseType,
    val predictPortrait: ReleasePredictPortraitData? = null
) : Parcelable
