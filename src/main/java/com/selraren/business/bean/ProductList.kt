/*
 * Parcelable group of symbols under one type; the list is mutable, reassignable and nullable.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductList(
    var symbolInfoList: MutableList<SymbolInfo>?,
    val symbolType: Int,//类型
    val symbolTypeName: String
) : Parcelable
