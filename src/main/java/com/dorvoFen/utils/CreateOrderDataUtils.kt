package com.dorvoFen.utils

import app.text.UiUtils
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum

/**
 * Names of the order types (CreateOrderCheckUtils.OrderTypeEnum: even types buy, odd sell; by
 * pairs market, limit, stop, stop-limit) and the types the order screen offers for a side.
 */
object CreateOrderDataUtils {

    /** "Buy" or "Sell" for a market order, followed by its kind for a pending one ("Buy Limit"). */
    fun getOrderTypeName(type: Int): String {
        val side = UiUtils.translate(if (type % 2 == 0) "buy" else "sell")
        val kind = when (type / 2) {
            1 -> "limit"
            2 -> "stop"
            3 -> "stop_limit"
            else -> return side
        }
        return side + " " + UiUtils.translate(kind)
    }

    /** The market order of a side (1 buy, 2 sell). */
    fun getOrderWay(tradeSide: Int): CreateOrderWayBean {
        val type = if (tradeSide == 1) OrderTypeEnum.BUY.type else OrderTypeEnum.SELL.type
        return CreateOrderWayBean(type, getOrderTypeName(type))
    }

    /** The market, limit, stop and stop-limit orders of a side (1 buy, 2 sell). */
    fun getOrderTypes(tradeSide: Int): List<CreateOrderWayBean> {
        val types = if (tradeSide == 1) {
            listOf(OrderTypeEnum.BUY, OrderTypeEnum.BUY_LIMIT, OrderTypeEnum.BUY_STOP, OrderTypeEnum.BUY_STOP_LIMIT)
        } else {
            listOf(OrderTypeEnum.SELL, OrderTypeEnum.SELL_LIMIT, OrderTypeEnum.SELL_STOP, OrderTypeEnum.SELL_STOP_LIMIT)
        }
        return types.map { CreateOrderWayBean(it.type, getOrderTypeName(it.type)) }
    }
}
