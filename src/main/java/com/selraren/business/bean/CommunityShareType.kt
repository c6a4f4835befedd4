/*
 * Sealed Parcelable set of three singleton share kinds, each carrying a fixed integer code from 1
 * to 3.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class CommunityShareType(val type: Int) : Parcelable {
    @Parcelize
    object Predict : CommunityShareType(1)

    @Parcelize
    object HoldingOrder : CommunityShareType(2)

    @Parcelize
    object HistoryOrder : CommunityShareType(3)
}
