/*
 * Parcelable statistics point: a Long date paired with Float accuracy and total.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatisticList(
    val date: Long,
    val accuracy: Float,
    val total: Float
    ) : Parcelable
