/*
 * Sends two order requests for a trade screen and exposes their outcomes as LiveData. Each request
 * method builds a JSON body and passes launchVmRequest a lambda that calls OrderApi, along with
 * the LiveData that receives the Result2. Observers can read the @JvmField properties directly or
 * through the getters, which return the same instances.
 */
package trade.markets.trade.viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderCopyData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.api.OrderApi
import app.network.ApiProvider

class TradeOrderInfoViewModel : BaseViewModel() {

    @JvmField
    val delOrderResult = MutableLiveData<Result2<String>>()
    @JvmField
    val copyDataResult= MutableLiveData<Result2<OrderCopyData>>()

    fun copyData(ticket: String?) {
        val json = JSONObject();
        // Under org.json, putting a null value removes the key, so with no current account the
        // body carries no account, selraRenId or selraRenVersion keys, and a null ticket is left
        // out too.
        json.put("account", AccountManager.getAccountInfo()?.account)
        json.put("selraRenId", AccountManager.getAccountInfo()?.serverId)
        json.put("selraRenVersion", AccountManager.getAccountInfo()?.serverPlatform)
        json.put("ticket", ticket)
        val body = json.toString().toRequestBody("application/json".toMediaType())

        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java)
                .getOrderCopyData(body)
        }, copyDataResult)
    }

    fun delOrder(orderNumber: String) {
        val json = JSONObject()
        // The order number is sent under the "ticket" key, the same key copyData uses for its
        // ticket.
        json.put("ticket", orderNumber);

        val body = json.toString().toRequestBody("application/json".toMediaType())

        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java)
                .cancelTrade(body)
        }, delOrderResult)

    }

    fun getDelOrderResult(): MutableLiveData<Result2<String>> {
        return delOrderResult;
    }

    fun getCopyDataResult(): MutableLiveData<Result2<OrderCopyData>> {
        return copyDataResult;
    }


}
