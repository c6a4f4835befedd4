package order

/**
 * Answers PriceAmountPopup: the mode picked (1 price, 2 amount) and the popup's dismissal.
 */
interface PopupCallback {
    fun onSelected(type: Int)

    fun dismiss()
}
