package com.selraren.business.bean

/**
 * One entry of the account log: its message and time.
 */
data class LogInformationBean(
    val msg: String?,
    val createTime: Long?
)
