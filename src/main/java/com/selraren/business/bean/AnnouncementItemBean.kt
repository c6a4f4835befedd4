package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 公告 列表 item
 */
@Parcelize
data class AnnouncementItemBean(
    //标题
    val title:String,
    //简介
    val content:String,
    //创建时间
    val createTime:Long,
    //有效时间
    val validTime:Long,
    //是否在APP弹出
    val appEject:Int,
    //公告id
    val id:String,
    val profile:String
):Parcelable
