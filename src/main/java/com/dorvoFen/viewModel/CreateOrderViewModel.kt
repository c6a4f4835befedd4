/*
 * Lets the UI open a trade order and fetch account info, with each result published through its
 * own LiveData. openOrder packs its nine arguments into a JSON object and turns it into a request
 * body inside the request block. launchVmRequest then runs that block and posts the result into
 * orderId. getAccountInfo follows the same path into accountInfoLiveData, and the two calls share
 * no state.
 */
package com.dorvoFen.viewModel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.PredictionApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CreateOrderViewModel : BaseViewModel() {

    /**
     * Receives the result of each openOrder call, and a later call overwrites the earlier value.
     */
    var orderId = MutableLiveData<Result2<String>>()
    fun openOrder(
        cmdType: Int,
        price: String,
        volume: String,
        stopProfit: String,
        stopLoss: String,
        symbol: String,
        priceTrigger: String,
        projectedMargin: String,
        prepaymentRatio: String
    ) {
        // Every field except cmdType goes out as the string the caller passed, so numbers must
        // already be formatted.
        val params = JSONObject().apply {
            put("symbol", symbol)
            put("cmdType", cmdType)
            put("price", price)
            put("volume", volume)
            put("stopProfit", stopProfit)
            put("stopLoss", stopLoss)
            put("priceTrigger", priceTrigger)
            put("projectedMargin", projectedMargin)
            put("prepaymentRatio", prepaymentRatio)
        }
        // The JSON is serialized only when the block runs. toRequestBody with no argument attaches
        // no media type.
        launchVmRequest(
            block = {
                val jsonObjectStr = params.toString()
                val body: RequestBody =
                    jsonObjectStr.toRequestBody()
                ApiProvider.create(PredictionApi::class.java).openTrade(body)
            },
            liveData = orderId
        )
    }

    /**
     * This is kept separate from orderId, so an account refresh never overwrites an order result.
     */
    val accountInfoLiveData = MutableLiveData<Result2<AccountInfo>>()

    fun getAccountInfo() {
        launchVmRequest(
            block = {
                ApiProvider.create(AccountApi::class.java).getAccountInfo()
            },
            liveData = accountInfoLiveData
        )
    }

}
