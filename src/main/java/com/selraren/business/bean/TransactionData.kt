/*
 * Holds one transaction record as nullable fields that can be written to a Parcel, and maps its
 * type string to a TransactionSealed case.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionData(
    val transactionId: String?,
    val no: String?,
    val createdAt: Long?,
    val completedAt: Long?,
    val fundAmount: String?,
    val fundCurrency: String?,
    val status: String?,
    val statusName: String?,
    val type: String?,
    val customerNotes: String?,
    val externalId: String?,
    val tradingServerId: String?,
    val transactionNotes: String?,
    val appStatus: String?
) : Parcelable {

    fun getTransactionType() : TransactionSealed{
        // Matching is exact and case-sensitive, so a null type or any other string, such as
        // "deposit", falls to WithdrawalOfFunds.
        return when(type){
            "Deposit" -> TransactionSealed.GoldDeposit
            "Internal TF" -> TransactionSealed.TransferAccounts
            else -> TransactionSealed.WithdrawalOfFunds
        }
    }
}
