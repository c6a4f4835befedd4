/*
 * Backs a trading detail screen for one symbol. It loads held and pending orders, keeps only those
 * for the current symbol, and publishes them with their counts through LiveData. It also sends
 * prediction, strategy, symbol-detail, open-trade and collect requests, each written to its own
 * LiveData. Call getOrderList(symbol) first, because filtering compares against the stored
 * symbolInfo. holdingCount and pendingCount are shared by both getOrderList overloads, so a
 * single-group refresh can rebuild the total.
 */
package trade.markets.markets.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.OrderApi
import app.api.PredictionApi
import app.liveevent.ProductEvents
import app.network.ApiProvider
import app.result.Result2
import app.text.UiUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.postError
import com.belrovio.customview.ToastHelper
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SymbolInfo
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

class FutureDetailViewModel : BaseViewModel() {

    /**
     * Receives the response of the openTrade request sent by openOrder.
     */
    var orderId = MutableLiveData<Result2<*>>()
    var setCollectResult = MutableLiveData<Boolean>()
    val loadLiveData = MutableLiveData<Result2<*>>()
    var holdingsOrderList = MutableLiveData<List<OrderInfo>>()
    var pendingOrderList = MutableLiveData<List<OrderInfo>>()
    var predictioningList = MutableLiveData<Result2<*>>()

    var deleteNullData = MutableLiveData<Result2<*>>()
    var symbolDetail = MutableLiveData<Result2<*>>()
    var tcData = MutableLiveData<Result2<*>>()
    var tradePriceData = MutableLiveData<Result2<*>>()

    var strategyData = MutableLiveData<Result2<*>>()

    /**
     * Holds holdingCount plus pendingCount after each order load. It starts at 0 so observers see
     * a number before any request finishes.
     */
    var orderCount = MutableLiveData<Int>(0)

    /**
     * Set by getOrderList(symbol) and read by transferOrderData. Until it is set, orders are
     * matched against a null symbol.
     */
    private var symbolInfo: SymbolInfo? = null

    var holdingCount = 0
    var pendingCount = 0

    /**
     * Becomes true on the first setCollect call and is never reset, so sendCollectChangeEvent
     * posts on every later call.
     */
    private var isChange = false

    fun getOrderList(symbol: SymbolInfo) {
        symbolInfo = symbol
        // Groups unknown-host, HTTP and connect failures under the network-error toast and every
        // other throwable under the unknown-error toast. Either way the error is also posted to
        // loadLiveData so the loading state ends.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            when (throwable) {
                is UnknownHostException, is HttpException, is ConnectException -> {
                    ToastHelper.showShortToast(UiUtils.translate("network_error"))
                }

                else -> {
                    ToastHelper.showShortToast(UiUtils.translate("unknown_error"))
                }
            }
            postError(loadLiveData, throwable)
        }
        viewModelScope.launch(exceptionHandler) {
            // Set directly rather than posted, because the coroutine starts on the main
            // dispatcher. Loading is therefore published before the IO work begins.
            loadLiveData.value = Result2.Loading
            withContext(Dispatchers.IO) {
                // Group 1 (holdings) and group 2 (pending) are requested at the same time rather
                // than one after the other.
                val holdingsOrders = async {
                    getOrderListSuspend(1)
                }
                val pendingOrders = async {
                    getOrderListSuspend(2)
                }
                // Both results are awaited before either list is published. If one request fails,
                // the other is cancelled, the handler above runs, and neither list is updated.
                val holdingsOrdersData = holdingsOrders.await()
                val pendingOrdersData = pendingOrders.await()

                // 解析最新持仓订单
                val holdingsList = transferOrderData(holdingsOrdersData)
                val pendingList = transferOrderData(pendingOrdersData)

                holdingsOrderList.postValue(holdingsList)
                // For example, 3 held orders and 2 pending orders give holdingCount 3,
                // pendingCount 2 and orderCount 5.
                holdingCount = if (holdingsList.isNotEmpty()) holdingsList.size else 0

                pendingOrderList.postValue(pendingList)
                pendingCount = if (pendingList.isNotEmpty()) pendingList.size else 0

                // postValue is used because this runs on an IO thread.
                orderCount.postValue(holdingCount + pendingCount)
            }
            loadLiveData.value = Result2.Success(true)
        }
    }

    /**
     * Sends entityId and term as a JSON body. The response goes into strategyData through
     * launchVmRequest.
     */
    fun getStrategyData(
        entityId: String,
        term: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("entityId", entityId)  //产品ID
        jsonObject.put("term", term)  //周期
        val toJson = jsonObject.toString()
        val body = toJson.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            this, {
                ApiProvider.create(PredictionApi::class.java).fetchTradingStrategy(body)
            }, strategyData
        )
    }

    fun getSymbolDetail(
        symbol: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)  // 品种代码
        val toJson = jsonObject.toString()
        val body = toJson.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            this, {
                ApiProvider.create(PredictionApi::class.java).getSymbolDetail(body)
            }, symbolDetail
        )
    }

    /**
     * Reloads only one group. orderType 1 refreshes holdings, and any other value refreshes
     * pending. A failure is caught by runCatching and leaves the LiveData unchanged.
     */
    fun getOrderList(orderType: Int) {
        viewModelScope.launch {
            runCatching {
                val result = getOrderListSuspend(orderType)
                withContext(Dispatchers.IO) {
                    transferOrderData(result)
                }
            }.onSuccess { orderList ->
                if (orderType == 1) {
                    holdingsOrderList.postValue(orderList)
                    holdingCount = if (orderList.isNotEmpty()) orderList.size else 0
                } else {
                    pendingOrderList.postValue(orderList)
                    pendingCount = if (orderList.isNotEmpty()) orderList.size else 0
                }

                // Adds the other group's last stored count. For example, with holdingCount already
                // 3 and a pending reload that returns nothing, orderCount becomes 3.
                orderCount.postValue(holdingCount + pendingCount)
            }
        }
    }

    /**
     * Builds the {"orderGroup": n} JSON body that both getOrderList overloads use for their group
     * number.
     */
    private suspend fun getOrderListSuspend(orderGroup: Int): BaseResult<List<OrderInfo>> {
        val jsonObject = JSONObject()
        jsonObject.put("orderGroup", orderGroup)
        val toJson = jsonObject.toString()
        val body = toJson.toRequestBody("application/json".toMediaType())
        return ApiProvider.create(OrderApi::class.java).listOrders(body)
    }

    /**
     * Returns an empty list when dataRight() is false or the data is null or empty. Otherwise it
     * keeps the orders whose symbol equals symbolInfo's symbol and attaches symbolInfo to each
     * kept order, changing the order objects themselves.
     */
    private fun transferOrderData(orderResult: BaseResult<List<OrderInfo>>): List<OrderInfo> {
        val orderList = ArrayList<OrderInfo>()
        if (orderResult.dataRight()) {

            val orderListData = orderResult.data ?: ArrayList()
            if (orderListData.isNotEmpty()) {
                orderListData.forEach { order ->
                    val ordersymbol = order.symbol
                    val symbol = symbolInfo?.symbol
                    if (ordersymbol == symbol) {
                        order.symbolInfo = symbolInfo
                        orderList.add(order)
                    }
                }
            }
        }

        return orderList
    }

    /**
     * The id is passed straight to deletePrediction, and the reply lands in deleteNullData.
     */
    fun deletePredicting(id: String) {
        launchVmRequest(
            this,
            {
                ApiProvider.create(PredictionApi::class.java).deletePrediction(id)
            }, deleteNullData
        )
    }

    fun getDetailTCData(entityId: String) {
        launchVmRequest(
            this,
            {
                ApiProvider.create(PredictionApi::class.java).getTradingCentral(entityId)
            }, tcData
        )
    }


    /**
     * Sends symbol and minutes as JSON text to getSymbolOtherInfo. The reply lands in
     * tradePriceData.
     */
    fun getDetailTradeInfoData(symbol: String, minutes: String) {
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)
        jsonObject.put("minutes", minutes)
        launchVmRequest(
            this,
            {
                ApiProvider.create(PredictionApi::class.java).getSymbolOtherInfo(jsonObject.toString().toRequestBody())
            }, tradePriceData
        )
    }

    /**
     * Passes the product name straight through, with no JSON body, and stores the reply in
     * predictioningList.
     */
    fun getPredictingList(productName: String) {
        launchVmRequest(
            this,
            {
                ApiProvider.create(PredictionApi::class.java).getPredicting(productName)
            }, predictioningList
        )
    }


    /**
     * 情景模拟开仓
     */
    fun openOrder(
        cmdType: Int,
        price: String, //价格(委托)
        volume: String, //手数
        stopProfit: String, //止盈
        stopLoss: String, //止损
        symbol: String, //品种代码
        priceTrigger: String, //市价委托
        projectedMargin: String,
        prepaymentRatio: String,
    ) {
        // Collects all nine arguments into one JSON object. cmdType is written as a number and
        // every other value as a string.
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)
        jsonObject.put("cmdType", cmdType)
        jsonObject.put("price", price)
        jsonObject.put("volume", volume)
        jsonObject.put("stopProfit", stopProfit)
        jsonObject.put("stopLoss", stopLoss)
        jsonObject.put("priceTrigger", priceTrigger)
        jsonObject.put("projectedMargin", prepaymentRatio)
        jsonObject.put("prepaymentRatio", projectedMargin)
        launchVmRequest(
            this,
            {

                ApiProvider.create(PredictionApi::class.java).openTrade(jsonObject.toString().toRequestBody())
            }, orderId
        )
    }

    /**
     * Posts only when setCollect ran at least once during this ViewModel's life. If the user never
     * toggled collect, no event is sent.
     */
    fun sendCollectChangeEvent() {
        if (isChange) {
            ProductEvents.postCollectChange()
        }
    }

    fun setCollect(symbol: String) {
        // The flag is set before the request, so the change event fires even if the collect
        // request later fails.
        isChange = true

        val paramsObj = JSONObject()
        paramsObj.put("symbol", symbol)

        val param = paramsObj.toString()
        val requestBody = param.toRequestBody("application/json".toMediaType())
        // The flow is collected in viewModelScope, so it stops when the ViewModel is cleared. Each
        // emission's isSuccess is posted to setCollectResult.
        transFlow(ApiProvider.create(PredictionApi::class.java).collectSymbol(requestBody))
            .onEach {
                setCollectResult.postValue(it.isSuccess)
            }
            .launchIn(viewModelScope)
    }
}
