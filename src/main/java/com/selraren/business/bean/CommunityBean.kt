/*
 * Holds one community post as a Parcelable value; files, id, msgType and tag are non-null, while
 * every other field may be null.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityBean(
    val bodyParams: BodyParamsX?,
    val content: String?,
    val contentEnd: String?,
    val contentTitle: String?,
    val createTime: Long?,
    val files: List<String>,
    val firstName: String?,
    val id: Int,
    val lastName: String?,
    val msgType: Int,
    val symbol: String?,
    val tag: String,
    val tagId:Int?
):Parcelable
