/*
 * Parcelable message record for a MultiItemEntity list adapter; read status, notify type and the
 * nullable fields stay mutable after creation.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageListBean(
    val id: String,
    val title: String,
    val content: String,
    val createTime: Long,
    var readStatus: Int,
    var notifyType: Int,
    var contentType:Int?,
    var msgStatus:Int?,

    var account:String?,

    var serverId:String?,
):Parcelable, MultiItemEntity {

    /**
     * Every instance returns item type 1, so all messages share one view type.
     */
    override val itemType: Int
        get() = 1
}
