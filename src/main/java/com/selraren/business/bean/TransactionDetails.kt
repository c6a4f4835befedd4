/*
 * Holds one transaction's fields as an immutable value that Android can write into a Parcel, so it
 * can travel inside a Bundle or Intent.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these constructor properties; only no and appStatus are
 * non-null.
 */
@Parcelize
data class TransactionDetails(
   val id: String?,
   val no: String,      //编号
   val status: String?,
   val createdAtTimestamp: Long?,
   val completedAtTimestamp: Long?,

   val status_name: String?,    //转账的状态名称
   val fund_currency: String?,  //钱的币种
   val fund_amount: String?,    //金额
   val exchange_rate: String?,  //汇率
   val surcharge_currency: String?,//手续费币种
   val surcharge_amount: String?,   //手续费金额
   val customer_notes: String?,  //备注
   val created_at: String?,
   val completed_at: String?,
   val external_id: String?,
   val trading_server_id: String?,
   val transaction_notes:String?,
   val type:String?,
   val appStatus:String
): Parcelable
