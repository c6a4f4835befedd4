/*
 * Parcelable push message record; only type is non-null, so every other field may be absent from a
 * received message.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushMshBean(
        val msgId: String?,//推送消息ID
        val account: String?,//资金账号,交易账号
        val serverId: String?,//服务器ID
        val type: Int,//推送消息类型
        val subType: Int?,
        val status: Int?,
        val symbol: String?,
) : Parcelable {}
