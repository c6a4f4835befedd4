/*
 * Closed set of three Parcelable transaction kinds, so a kind can pass through Android bundles and
 * be matched exhaustively.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class TransactionSealed : Parcelable {

    @Parcelize
    object GoldDeposit : TransactionSealed()
    @Parcelize
    object TransferAccounts : TransactionSealed()
    @Parcelize
    object WithdrawalOfFunds : TransactionSealed()
}
