/*
 * Two singleton sort directions are Parcelable, so either can travel through an Android Bundle or
 * Intent.
 */
package com.dorvoFen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MarketSortedSealed : Parcelable {
    @Parcelize
    object Up : MarketSortedSealed(), Parcelable

    @Parcelize
    object Down : MarketSortedSealed(), Parcelable
}
