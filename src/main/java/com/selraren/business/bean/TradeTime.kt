package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 交易时段
 */
@Parcelize
data class TradeTime(
    val enDay: String?,
    var timeSlotList: MutableList<String>?
) : Parcelable
