/*
 * Requests a page of order history as a JSON POST and tags each returned order with cached symbol
 * details and the HistoriesOrder type. That tagging runs on the IO dispatcher. Observers of
 * ordersState see Loading, then either Success with the list or an error. pageNum is state shared
 * across calls: a refresh resets it to 1, and the caller advances it through updatePageNum after
 * each page arrives. That call must come between loads for the next request to ask for the
 * following page.
 */
package trade.markets.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.postError
import com.belrovio.http.adapter.HttpResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.result.Result2
import store.SymbolCache

class TradeHistoriesOrderViewModel : BaseViewModel() {
    private val ordersState = MutableLiveData<Result2<List<OrderInfo>>>()
    /**
     * Changed only by the refresh reset and by updatePageNum, never by the request itself.
     */
    private var pageNum = 1
    var pageSize = 10
        private set

    fun getOrdersState(): MutableLiveData<Result2<List<OrderInfo>>> {
        return ordersState
    }


    fun getHistoriesOrderList(refresh: Boolean, lastOrderNumber: String) {
        if (refresh) {
            pageNum = 1
        }
        val query = JSONObject()
        query.put("pageNum", pageNum)
        query.put("pageSize", pageSize)
        query.put("lastOrderNumber", lastOrderNumber)
        val requestBody =
            query.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiProvider.createService(OrderApi::class.java)
            .listOrderHistory(requestBody)
            .map {
                // Orders are mutated in place and the same HttpResult is passed on; this runs on
                // IO because of the flowOn below.
                if (it is HttpResult.Success) {
                    decorateOrders(it.value)
                }
                it
            }
            .flowOn(Dispatchers.IO)
            .onStart { ordersState.value = Result2.Loading }
            .onEach {
                if (it is HttpResult.Success) {
                    ordersState.postValue(Result2.Success(it.value))
                }
                // A failure whose exceptionOrNull is null posts nothing, leaving observers on
                // Loading.
                if (it.isFailure) {
                    it.exceptionOrNull()?.let { it1 -> postError(ordersState, it1) }
                }
            }
            .launchIn(viewModelScope)

    }

    // Moves to the next page only when a full page was loaded.
    fun updatePageNum(loadedSize: Int) {
        // With pageSize 10, a result of 10 moves pageNum from 1 to 2, while a result of 7 keeps
        // it, so the next non-refresh call asks for the same page again.
        if (loadedSize >= pageSize) {
            pageNum++
        }
    }


    private fun decorateOrders(orders: List<OrderInfo>): List<OrderInfo> {
        for (information in orders) {
            val info =
                SymbolCache.getSymbolInfo(information.symbol)
            // If the symbol is missing from SymbolCache, the order keeps whatever symbolInfo it
            // already had.
            if (info != null) {
                information.symbolInfo = info
            }
            information.tradeOrderType = TradeOrderType.HistoriesOrder
        }
        return orders
    }
}
