/*
 * Carries one transaction's details as an immutable Parcelable value: amounts, rates and
 * currencies as strings, nullable timestamps, and nested from and to TransactionDetails.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionDetailsData(
    val id: String,
    val no: String,
    val status: String,
    val status_name: String,
    val funding_method_id: String,
    val channel_id: String,
    val fund_currency: String,
    val fund_amount: String,
    val exchange_rate: String,
    val surcharge_currency: String,
    val surcharge_amount: String,
    val payment_currency: String,
    val payment_amount: String,
    val customer_notes: String,
    val createdAtTimestamp: Long?,
    val completedAtTimestamp: Long?,
    val external_id: String,
    val trading_server_id: String,
    val payment_channel: String,
    val payment_method_name: String,
    val transaction_notes: String,
    val type: String,
    val appStatus: String,
    val from: TransactionDetails,
    val to: TransactionDetails,
) : Parcelable
