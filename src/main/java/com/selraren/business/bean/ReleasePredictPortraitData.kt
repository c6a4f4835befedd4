/*
 * Parcelable holder for release prediction statistics, kept as strings, plus a list of
 * PredictTopData entries.
 */
package com.selraren.business.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ReleasePredictPortraitData(
    val statisticDays: String,
    val predictProductNum: String,
    val predictSuccessRate: String,
    val statisticPeriod: String,
    val topList: List<PredictTopData>
) : Parcelable
