package listener

/**
 * Taps on a phone input's area code and send-code views, handed to the screen that holds it.
 */
interface AreaCodeListener {
    fun onAreaCodeClick()

    /** [sendType] is the code's purpose as the server reads it ("1" login or register). */
    fun onSendCode(areaCode: String, phone: String, sendType: String)
}
