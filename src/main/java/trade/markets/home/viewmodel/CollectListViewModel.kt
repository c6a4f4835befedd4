/*
 * Loads, marks, sorts and publishes the user's collected symbols, and sends single and batch
 * collect requests. Each request carries a JSON body, goes through transFlow or launchVmRequest,
 * and its outcome is posted to a LiveData that views observe. The flows run in viewModelScope, so
 * they are cancelled when the view model is cleared. getCollectList resolves each returned symbol
 * through SymbolCache, so the cache should be filled first: an unknown symbol is cloned from the
 * first cached product, or dropped if the cache is empty or batch mode is on.
 */
package trade.markets.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.PredictionApi
import collect.CollectResult
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.ToastHelper
import com.belrovio.http.adapter.HttpResult
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.CollectBean
import com.selraren.business.bean.SymbolInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import store.SymbolCache

class CollectListViewModel : BaseViewModel() {
    private val collectList = MutableLiveData<CollectResult>()
    fun getCollectListResult(): MutableLiveData<CollectResult> {
        return collectList
    }

    private val setCollectResult = MutableLiveData<Boolean>()
    fun getSetCollectResult(): MutableLiveData<Boolean> {
        return setCollectResult
    }

    /**
     * Sends a body such as {"symbol":"X"} for symbol "X" and posts the emitted result's isSuccess,
     * so observers get false on failure rather than an exception.
     */
    fun setCollect(symbol: String) {
        var json = JSONObject()
        json.put("symbol", symbol)
        transFlow(
            ApiProvider
                .createService(PredictionApi::class.java)
                .collectSymbol(json.toString().toRequestBody("application/json".toMediaType()))
        ).onEach {
            getSetCollectResult().postValue(it.isSuccess)
        }.launchIn(viewModelScope)
    }

    /**
     * Orders by tradeStatus.type in ascending order; compareValues puts a null before any value,
     * and sortedWith is stable, so equal statuses keep the server's order.
     */
    class TradeStatusComparator : Comparator<SymbolInfo> {
        override fun compare(o1: SymbolInfo, o2: SymbolInfo): Int {
            return compareValues(o1.tradeStatus.type, o2.tradeStatus.type)
        }
    }

    fun getCollectList() {
        transFlow(
            ApiProvider
                .createService(PredictionApi::class.java)
                .getCollectV2List()
        ).map {
            // A failed result is turned into an exception so the catch below shows its message as
            // a toast and nothing is posted; the message may be null.
            if (it !is HttpResult.Success) {
                throw RuntimeException(it.exceptionOrNull()?.message)
            }

            val collectBean: CollectBean = it.value
            val collectBatch = collectBean.collectBatch
            val symbolInfoList = arrayListOf<SymbolInfo>()

            for (symbol in collectBean.collectList) {
                val s = SymbolCache.getSymbolInfo(symbol)
                if (s != null) {
                    // Cached entries are marked collected only outside batch mode; in batch mode
                    // they keep their own collect value.
                    if (!collectBatch) {
                        s.collect = 1
                    }
                    symbolInfoList.add(s)
                } else {
                    if (!collectBatch) {
                        val values = SymbolCache.getProductData().values
                        if (values.isNotEmpty()) {
                            //拿取默认SymbolInfo
                            val default = values.toList()[0]
                            // The copy takes the first cached product as a template, so every
                            // field except symbol and itIsCollect comes from that product.
                            var newSymbolInfo = default.copy()
                            newSymbolInfo.symbol = symbol
                            newSymbolInfo.itIsCollect = true
                            symbolInfoList.add(newSymbolInfo)
                        }
                    }
                }
            }
            var sortedBy = symbolInfoList.sortedWith(TradeStatusComparator()).toMutableList()
            CollectResult(collectBean.collectBatch, list = sortedBy)
        }
                .flowOn(Dispatchers.Default)
                .onEach {
                    getCollectListResult().postValue(it)
                }
                .catch {
                    // Sits after onEach, so it also catches errors from the mapping step and from
                    // posting; the flow ends after the toast.
                    ToastHelper.showShortToast(it.message)
                }
                .launchIn(viewModelScope)
    }

    /**
     * 批量收藏
     */
    private val collectBatchResult = MutableLiveData<Result2<Boolean>>()
    fun getCollectBatchResult(): MutableLiveData<Result2<Boolean>> {
        return collectBatchResult
    }

    /**
     * Builds a body such as {"symbolList":["A","B"]}; an empty list still sends an empty array,
     * and the result is delivered to collectBatchResult.
     */
    fun collectBatch(symbolList: List<String>) {
        val array = JSONArray().apply {
            symbolList.forEach {
                put(it)
            }
        }

        val json = JSONObject().apply {
            put("symbolList", array)
        }

        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({ ApiProvider.createService(PredictionApi::class.java).batchCollectSymbols(requestBody) }, collectBatchResult)
    }
}
