/*
 * Parcelable pair of a product name and its accuracy, kept as text.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PredictionTopBean(
    val productName: String,//品种名称
    val accuracy: String//准确率
    ) : Parcelable
