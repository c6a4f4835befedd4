/*
 * Backs a symbol search screen. It exposes the cached product list, loads the user's collected
 * symbols, and sends a collect request for a chosen symbol through the prediction API. Each
 * request is a flow from transFlow, launched in viewModelScope, and its result is published via
 * LiveData. Any setCollect call marks the collection as changed, and when the owner is destroyed
 * one change event is posted.
 */
package trade.markets.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrovio.base.BaseViewModel
import com.belrovio.http.adapter.HttpResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.api.PredictionApi
import store.SymbolCache
import app.liveevent.ProductEvents
import app.network.ApiProvider

class MarketSearchViewModel : BaseViewModel() {
    private val collectListData = MutableLiveData<List<String>>()
    private val collectResult = MutableLiveData<Boolean>()
    /**
     * Set to true before the request is sent, so it stays true even if that request fails. It is
     * only read by sendCollectChangeEvent.
     */
    private var collectChanged = false

    fun getCollectList() = collectListData

    fun getProductList() = SymbolCache.getProductData().values.toList()

    fun requestCollectList() {
        // Only a successful result is posted, so on failure collectListData keeps its previous
        // value.
        transFlow(ApiProvider.createService(PredictionApi::class.java).listCollectedSymbols()).onEach {
            if (it is HttpResult.Success) {
                collectListData.postValue(it.value)
            }
        }.launchIn(viewModelScope)
    }

    fun getSetCollectResult() = collectResult

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        sendCollectChangeEvent()
    }

    fun sendCollectChangeEvent() {
        if (collectChanged) {
            // 收藏状态发生变化
            ProductEvents.postCollectChange()
        }
    }

    fun setCollect(symbol: String) {
        collectChanged = true
        val json = JSONObject()
        json.put("symbol", symbol)
        val jsonString = json.toString()
        val requestBody: RequestBody?
        requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // Posts the success flag of each result, so observers receive false when the request
        // fails.
        transFlow(ApiProvider.createService(PredictionApi::class.java).collectSymbol(requestBody)).onEach {
            collectResult.postValue(it.isSuccess)
        }.launchIn(viewModelScope)
    }
}
