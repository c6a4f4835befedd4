/*
 * Carries one notification as a Parcelable value with numeric type, subtype and status codes, and
 * maps the raw status code onto the shared NotifyStatus objects.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyBean(
    val title: String,
    val content: String,
    val msgId: String?,
    val account: String?,
    val serverId: String?,
    val type: Int,                  /*消息类型，1交易，2资金，3账户，4公告 5产品预测 */
    val subType: Int?,              /*子消息类型，交易
                                        101：挂单，102：开仓，103：平仓，104：止盈触发。
                                      比如账号下的杠杆发生改变，消息类型为3，子类型为302 */
    val status: Int?,               /*消息状态，交易
                                        1：审核中，2：成功，3：失败*/
    val symbol: String?,   /*品种*/
    val msgPushId: String?, /*推送跟踪id*/
    val msgType: Int?,
    val routeCode: String?, /*路由*/
    val contextInfoUrl: String?,
    val profile: String?,
    val data: String?
) : Parcelable {

    /**
     * 通知状态，1：审核中，2：成功，其余为失败
     */
    fun getNotifyStatus(): NotifyStatus? = status?.let {
        // A null status yields null rather than a status object; only codes 1 and 2 get their own
        // cases.
        when (it) {
            1 -> {
                NotifyStatus.Review
            }

            2 -> {
                NotifyStatus.Success
            }

            else -> {
                // Any other code, whether 3 or an unknown one such as 7, is reported as Failure.
                NotifyStatus.Failure
            }
        }
    }

}
