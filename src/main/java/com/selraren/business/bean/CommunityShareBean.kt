/*
 * Wraps a Parcelable share payload typed by shareType; orderInfo and predictInfo default to null
 * when omitted.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityShareBean(
    val shareType:CommunityShareType,
    val orderInfo: OrderInfo? = null,
    val predictInfo: CommunityPredictBean? = null
) : Parcelable
