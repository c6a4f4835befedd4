/*
 * Sealed set of trade order kinds, each a Parcelable singleton with a fixed Int type code.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TradeOrderType(val type: Int) : Parcelable {
    @Parcelize
    object HoldingsOrder : TradeOrderType(1)

    @Parcelize
    object PendingOrder : TradeOrderType(2)

    @Parcelize
    object HistoriesOrder : TradeOrderType(3)
}
