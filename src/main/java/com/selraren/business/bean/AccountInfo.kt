/*
 * Holds one trading account's balances, limits and feature flags as a parcelable value, with
 * amounts kept as strings and two derived checks reading the state and status codes.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so these fields travel when
 * the object is passed in an Intent or Bundle.
 */
@Parcelize
data class AccountInfo(
    val account: String?,
    val accountType: String?,
    val balance: String?,
    //信用额度
    val credit: String?,
    val currency: String?,
    var equity: String?,//净值
    var leverage: String?,//杠杆
    val margin: String?,
    val marginFree: String?,
    val marginUsed: String?,
    val serverId: String?,
    val state: String?,//模拟（1）：实盘（2）
    var status: Int = 0,//是否交易中
    val type: String?,
    val userId: String?,
    var allProfit: String?,
    var serverPlatform: String?,
    var defaultAccount: Int = 0,
    var leverageChangeId: Int = 0,//修改杠杆返回id
    var changeLeverage: Int = 0,//是否可修改杠杆
    var tradingAccountId: Int = 0,//账号id
    var enableDeposit: Int = 0,//1=启用，0=禁用
    var enableWithdrawal: Int = 0,//启用，0=禁用
    var enableTransfer: Int = 0,//启用，0=禁用
    var serverPlatformName: String?,
    var ibFlag: Int = 0,// 0 - not ib executor;1 - ib  executor  在跟单列表跟单标识用
    var serverName: String,//服务器名称
    var marginStopOut: String?,//风险率
    var remindMargin: String?,//风险率
    var remindTime: String?,
    var remindCount: String
) : Parcelable {
    /**
     * True only for a state of exactly "2"; "1", null or anything else counts as not live.
     */
    val itIsLive get() = (state == "2")

    /**
     * True only when status is 1, so the default 0 reads as not tradable.
     */
    val tradable: Boolean
        get() = status == 1
}
