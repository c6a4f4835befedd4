package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * NotifyStatus 消息状态
 * 1：审核中，2：成功，3：失败
 */
@Parcelize
sealed class NotifyStatus(val status: Int) : Parcelable {
    /* 审核中 */
    @Parcelize
    object Review : NotifyStatus(1)

    /* 成功 */
    @Parcelize
    object Success : NotifyStatus(2)

    /* 失败 */
    @Parcelize
    object Failure : NotifyStatus(3)

}
