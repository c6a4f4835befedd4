/*
 * Parcelable news item with all-nullable fields, so partial data still builds.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class New(
    val content: String?,
    val images: List<String>?,
    val productNameList: List<String>?, //相关产品
    val publishDate: Long?,             //发布日期
    val sourceName: String?,            //来源
    val title: String?,
    val topics: List<String>?,
    val url: String?
):Parcelable
