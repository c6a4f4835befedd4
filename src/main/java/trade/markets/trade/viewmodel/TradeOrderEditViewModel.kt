/*
 * Builds JSON bodies for three edits: setting stops on an open trade, closing a volume, and
 * changing a pending order. Each body is sent through launchVmRequest with editResult as the
 * target. All three calls report into the same LiveData, so an observer cannot tell which call
 * produced a given result.
 */
package trade.markets.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.util.DecimalMath

class TradeOrderEditViewModel : BaseViewModel() {
    private val editResult = MutableLiveData<Result2<String>>()

    private val pendingResult = MutableLiveData<Result2<String>>()
    fun getEditResult(): MutableLiveData<Result2<String>> {
        return editResult
    }

    /**
     * Stop values are sent exactly as given, without the positive check that tradPendingEdit
     * applies.
     */
    fun setTradStopInfo(ticket: String, stopProfit: String, stopLoss: String) {
        val query = JSONObject()
        query.put("ticket", ticket)
        query.put("stopProfit", stopProfit)
        query.put("stopLoss", stopLoss)
        val requestBody =
            query.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java).editTrade(requestBody)
        }, editResult)
    }


    /**
     * The caller supplies the volume as a string, and it is sent unchanged.
     */
    fun tradClose(ticket: String, volume: String) {
        val query = JSONObject()
        query.put("ticket", ticket)
        query.put("volume", volume)
        val requestBody =
            query.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java).closeTrade(requestBody)
        }, editResult)
    }

    fun tradPendingEdit(ticket: String, stopProfit: String, stopLoss: String, price: String, priceTrigger: String) {
        val query = JSONObject()
        query.put("ticket", ticket)
        query.put("price", price)
        // Any stop that DecimalMath.isPositive rejects is replaced by "0", so the server receives
        // "0" instead of the rejected text.
        query.put("stopProfit", if (!DecimalMath.isPositive(stopProfit)) "0" else stopProfit)
        query.put("stopLoss", if (!DecimalMath.isPositive(stopLoss)) "0" else stopLoss)
        // An empty priceTrigger leaves the key out of the body entirely instead of sending an
        // empty string.
        if (priceTrigger.isNotEmpty()) {
            query.put("priceTrigger", priceTrigger)
        }
        val requestBody =
            query.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(this, {
            ApiProvider.createService(OrderApi::class.java)
                .editPendingTrade(requestBody)
        }, editResult)
    }
}
