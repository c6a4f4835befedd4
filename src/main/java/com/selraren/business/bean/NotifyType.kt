package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * NotifyType 消息类型
 * @param type 1：交易消息 2:资金消息 3:账户消息 4:公告消息 5:产品预测
 */
@Parcelize
sealed class NotifyType(val type: Int) : Parcelable {

    /**
     * 交易消息
     */
    @Parcelize
    object Trade : NotifyType(1) {
        /**
         * Subtype codes are the parent type times 100 plus an index: type 1 gives 101 to 104,
         * matching subType in NotifyBean.
         */
        const val PENDING_ORDER = 101     /*挂单*/
        const val OPEN = 102              /*开仓*/
        const val CLOSE = 103             /*平仓*/
        const val OUT_OF_STOCK = 104      /*止盈止损触发*/
    }

    /**
     * 资金消息
     */
    @Parcelize
    object Assets : NotifyType(2) {
        const val IN = 201    /*入金*/
        const val OUT = 202   /*出金*/
        const val TRANSFER = 203   /*转账*/
        const val CHANGES = 204   /*余额变动*/
    }

    /**
     * 账户相关
     */
    @Parcelize
    object Account : NotifyType(3) {
        /**
         * Account.OPEN (301) and Trade.OPEN (102) share a name, so refer to them qualified.
         */
        const val OPEN = 301    /*开户成功*/
        const val CHANGE = 302  /*账号变更（变更杠杆为例）*/
        const val NAME = 303    /*姓名确认*/
    }

    /**
     * 公告通知
     */
    @Parcelize
    object Announcement : NotifyType(4)

    /**
     * 产品预测
     */
    @Parcelize
    object ProductPrediction : NotifyType(5)
}
