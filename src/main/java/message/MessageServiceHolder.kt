package message

import router.Router
import trade.markets.message_api.IMessageService

/**
 * The message module's service, found by its route "/message/service".
 */
object MessageServiceHolder {

    fun getService() = Router.getInstance().build("/message/service").navigation() as? IMessageService

    fun get() = getService()
}
