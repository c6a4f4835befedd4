package trade.markets.message_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean

/**
 * Provider looked up through ARouter; each request is returned as a suspend lambda.
 */
interface IMessageService : IProvider {
    fun getMessageHandler(msgTypeFlag: Boolean): suspend () -> BaseResult<List<MessageConversionBean>>
    fun getMessageFilter(): suspend () -> BaseResult<List<AnnouncementItemBean>>
    fun clearMessages()
}
