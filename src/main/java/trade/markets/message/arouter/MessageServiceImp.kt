/*
 * Registered with ARouter under /message/service, this hands out message queries as suspend
 * lambdas that do nothing until a caller runs them. Each run creates a NotifyApi service first.
 * init does nothing, and clearMessages only calls configPushLanguage.
 */
package trade.markets.message.arouter

import android.content.Context
import app.api.NotifyApi
import app.network.ApiProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean
import trade.markets.message.push.PushManager
import trade.markets.message_api.IMessageService

@Route(path = "/message/service")
class MessageServiceImp : IMessageService {
    /**
     * msgTypeFlag is captured by the lambda and passed unchanged to listNotifyConversations on
     * every invocation.
     */
    override fun getMessageHandler(msgTypeFlag: Boolean): suspend () -> BaseResult<List<MessageConversionBean>> {
        return { ApiProvider.createService(NotifyApi::class.java).listNotifyConversations(msgTypeFlag) }
    }

    override fun getMessageFilter(): suspend () -> BaseResult<List<AnnouncementItemBean>> {
        return { ApiProvider.createService(NotifyApi::class.java).listNewNotifications() }
    }

    override fun init(context: Context?) {
    }

    override fun clearMessages() {
        PushManager.getInstance().configPushLanguage()
    }
}
