/*
 * Parcelable pair of a product category type code and its display name.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSymbolTypeBean(
        val symbolType: Int,//商品分类类型
        val symbolTypeName: String,//商品分类名称
) : Parcelable {}
