/*
 * Plain user profile and flags holder; unlike the sibling beans it is not Parcelable.
 */
package com.selraren.business.bean

data class UserInfo(
    var areaCode: String,
    val createTime: Long?,
    var email: String,
    val id: Int?,
    var mobile: String,
    val nickName: String?,
    val source: String?,
    val status: Int?,
    val updateTime: Any?,
    val userId: Int? = 0,
    var userPhoto: String? ,
    var userPhotoUrl: String?,
    var openAccount: Int? = 0,
    var ib: Boolean = false,// 是否是IB
    var displayName: String?,
    var depositFlag: Boolean = false, // 入金标志
    var demoTradingFlag: Boolean = false, // 体验交易标志
    val firstName:String,
    val lastName:String,
    val token :String?
)
