/*
 * Parcelable bundle of copy-trading figures for one provider; every field is a nullable String, so
 * the counts and volume arrive as unparsed text.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCopyData(
    val providerId: String?,//查看交易员用的key
    val positionId: String?,//跟单ID
    val copiedCount: String?,//带单人数
    val closedCount: String?,//累计已平仓订单
    val copiedVolume: String?//带单交易量
) : Parcelable
