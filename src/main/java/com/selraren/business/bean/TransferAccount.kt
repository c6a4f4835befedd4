/*
 * Parcelable transfer target; account and server id are nullable, while currency is required.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferAccount(
    val account: String?,
    val serverId: String?,
    val currency:String
) : Parcelable
