/*
 * Contract for order actions: placing, cancelling and modifying orders, plus a reset. Implementers
 * must supply every method except modifyOrder, whose default body does nothing.
 */
package order

interface OrderCallback {

    fun placeOrder(orderType: Int, price: String, stopProfit: String,
                   stopLoss: String, symbol: String, priceTrigger: String)

    fun cancelOrder(orderId: Int)

    fun modifyOrder(
        orderId: Int, price: String, volume: String,
        stopProfit: String, stopLoss: String, symbol: String, priceTrigger: String,
        projectedMargin: String, prepaymentRatio: String, mariginPrice: String
    ) {

    }

    fun reset()


}
