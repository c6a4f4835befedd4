/*
 * Carries fifteen nullable values, all Strings except the Int cmd, stored as given with no parsing
 * or checks.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so instances can travel in Intents or Bundles.
 */
@Parcelize
data class BodyParamsX(
    val SL: String?,
    val TP: String?,
    val accuracy: String?,
    val closePrice: String?,
    val cmd: Int?,
    val desc: String?,
    val marketPrice: String?,
    val openPrice: String?,
    val profit: String?,
    val sendTime: String?,
    val symbol: String?,
    val timeLong: String?,
    val title: String?,
    val total: String?,
    val volume: String?
) : Parcelable
