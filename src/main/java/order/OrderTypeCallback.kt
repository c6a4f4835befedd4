package order

import com.selraren.business.bean.CreateOrderWayBean

/**
 * Answers SelectOrderTypeDialog with the order type picked.
 */
interface OrderTypeCallback {
    fun onSelected(type: CreateOrderWayBean)
}
