package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only productName may be null; trend, status and expirationType are raw codes shown through their
 * text fields.
 */
@Parcelize
data class PredictionItemBean(
    val predictId: String,//预测ID
    val productName: String?,//预测品种名称
    val predictPrice: String,//预测价格
    val trend: Int,//预测趋势
    val status: Int,//预测状态
    val statusText: String,//预测状态文案
    val expirationType: Int,//预测到期类型
    val expirationTypeText: String,//预测到期类型文案
    val createTime: Long,//预测创建时间
    val remindTime: Long,//预测提醒时间
    ) : Parcelable
