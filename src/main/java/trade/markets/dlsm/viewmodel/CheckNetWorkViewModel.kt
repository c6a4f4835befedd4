/*
 * Backs a network-check screen with two requests, each started through launchVmRequest with this
 * ViewModel as owner. The first fetches the product list, and the second uploads a detection
 * report text. Each result is handed to its own LiveData, which the screen reads through the
 * getters.
 */
package trade.markets.dlsm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AppApi
import app.api.PredictionApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.ProductList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CheckNetWorkViewModel : BaseViewModel() {
    private val productList = MutableLiveData<Result2<ArrayList<ProductList>>>()
    private val networkResult = MutableLiveData<Result2<Any?>>()

    fun getNetworkResult(): MutableLiveData<Result2<Any?>> = networkResult

    fun fetchProductList() {
        // The body is a fixed empty JSON object, so every call sends the same request for the
        // list.
        val body  = "{}".toRequestBody("application/json".toMediaType())
        launchVmRequest(
            viewModel = this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).listSymbolsV2Plain(body) },
            liveData = productList
        )
    }

    fun getProductList(): MutableLiveData<Result2<ArrayList<ProductList>>> = productList

    /**
     * The message is wrapped under the detectionContent key. For example, msg "ping ok" becomes
     * {"detectionContent":"ping ok"}. The request is then launched with networkResult as its
     * target LiveData.
     */
    fun sendNetWorkResult(msg:String){
        val json = JSONObject()
        json.put("detectionContent", msg)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.instance.createService(AppApi::class.java).addNetworkDetection(body)
            },
            liveData = networkResult
        )
    }
}
