/*
 * Carries a Parcelable prediction summary with Long start and end times and string-typed totals
 * and accuracy.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityPredictBean(
    val productName: String,
    val startTime: Long,
    val endTime: Long,
    val total: String,
    val productNum:String,
    val accuracy: String
):Parcelable
