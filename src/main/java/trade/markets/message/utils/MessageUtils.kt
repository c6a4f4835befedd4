/*
 * Shared helpers for message items. One picks a drawable for a numeric category code. The other
 * reports a message as read to the server, in the background, for msgType 1 only.
 */
package trade.markets.message.utils

import app.api.NotifyApi
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import trade.markets.message.R

object MessageUtils {
    /**
     * Category 24 and any code not listed both map to ic_msg_other. For example, 6 gives
     * ic_msg_account and 99 gives ic_msg_other.
     */
    fun getMsgIcon(category: Int): Int {
        return when (category) {
            6 -> {
                R.drawable.ic_msg_account
            }
            1 -> {
                R.drawable.ic_msg_announcements
            }
            15 -> {
                R.drawable.ic_msg_promo
            }
            22 -> {
                R.drawable.ic_msg_news
            }
            2 -> {
                R.drawable.ic_msg_trade
            }
            20 -> {
                R.drawable.ic_msg_ib
            }
            24 -> {
                R.drawable.ic_msg_other
            }
            else -> {
                R.drawable.ic_msg_other
            }
        }
    }

    fun markMessageRead(notifyBean: NotifyBean) {
        // Messages of any other msgType send no request at all.
        if (notifyBean.msgType == 1) {
            val json = JSONObject()
            json.put("msgType", notifyBean.msgType)
            json.put("messageId", notifyBean.msgId)
            val jsonStr = json.toString()
            val body = jsonStr.toRequestBody("application/json".toMediaType())
            // Fire-and-forget on the IO dispatcher in GlobalScope. runCatching swallows any
            // network or server failure, so the caller gets no result and nothing is retried.
            GlobalScope.launch(Dispatchers.IO) {
                runCatching {
                    ApiProvider.createService(NotifyApi::class.java).markNotifyTypeRead(body)
                }
            }
        }
    }
}
