package trade.markets.message_api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider looked up through ARouter; handlers and filters are returned as untyped one-argument
 * functions.
 */
interface IMessageService : IProvider {
    fun getMessageHandler(msgTypeFlag: Boolean): Function1<*, *>
    fun getMessageFilter(): Function1<*, *>
    fun clearMessages()
}
