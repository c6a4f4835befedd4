package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 品种及其准确率
 */
@Parcelize
data class PredictTopData(
    val productName: String,
    val accuracy: String//准确率
) : Parcelable
