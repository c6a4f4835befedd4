/*
 * Closes one open trade by posting its order number as the ticket together with its recorded
 * volume. launchVmRequest is given the request and closeResult, and the outcome is read from that
 * LiveData.
 */
package trade.markets.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderInfo
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TradeItemViewModel : BaseViewModel() {

    private val closeResult = MutableLiveData<Result2<String>>()


    fun getCloseResult(): MutableLiveData<Result2<String>> {
        return closeResult
    }

    fun closeTrade(orderInfo: OrderInfo) {
        val query = JSONObject()
        query.put("ticket", orderInfo.orderNumber)
        // The volume is taken from the order itself, so this call never picks a smaller amount;
        // TradeOrderEditViewModel.tradClose accepts a caller-chosen volume.
        query.put("volume", orderInfo.volume)
        val requestBody =
            query.toString().toRequestBody("application/json".toMediaTypeOrNull())

        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java).closeTrade(requestBody)
        }, closeResult)
    }

}
