package com.selraren.business.bean

/**
 * One entry of the account log: its message, time and outcome (1 = success).
 */
data class LogInformationBean(
    val msg: String?,
    val createTime: Long?,
    val operationStatus: Int? = null
)
