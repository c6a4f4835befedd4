/*
 * Sealed set of product trading restrictions, each a Parcelable singleton object carrying its own
 * integer type code from 0 to 6.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every object has a distinct code, so one integer matches at most one object.
 */
@Parcelize
sealed class ProductTradeStatus(val type: Int) : Parcelable {
    @Parcelize
    object Normal : ProductTradeStatus(0)

    // 仅限买入
    @Parcelize
    object BuyOnly : ProductTradeStatus(1)

    // 仅限卖出
    @Parcelize
    object SellOnly : ProductTradeStatus(2)

    // 仅限平仓
    @Parcelize
    object CloseOnly : ProductTradeStatus(3)

    // 全面禁止
    @Parcelize
    object No : ProductTradeStatus(4)

    @Parcelize
    object Closed : ProductTradeStatus(5)

    @Parcelize
    object Down : ProductTradeStatus(6)
}
