/*
 * Parcelable message record with a count, notify type, nullable content and creation time.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageConversionBean(
    val count: Int,
    val notifyType: Int,
    val content: String?,
    val createTime: Long
)
    : Parcelable
