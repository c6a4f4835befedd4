/*
 * Backs a home screen by fetching ads, message data, profile state and product symbols, and
 * exposing each result through its own LiveData. Ad requests build a JSON body whose adType array
 * picks which ad kinds to fetch, then hand the call to launchVmRequest together with the LiveData
 * that should receive it. Message and profile loads take a request block from a service holder and
 * send nothing when the service or the block is null. Product symbols come through a flow that
 * writes them to SymbolCache and reports progress through StringLiveData and ProductEvents.
 */
package trade.markets.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppApi
import app.api.PredictionApi
import store.SymbolCache
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.parseErrorMessage
import com.belrovio.http.adapter.HttpResult
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.enumType.AdContentTypeEnum
import com.selraren.business.bean.AdDataBean
import app.liveevent.ProductEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import livedata.StringLiveData
import message.MessageServiceHolder
import app.network.ApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import profile.ProfileServiceHolder

class HomeViewModel : BaseViewModel() {
    private val messages: MutableLiveData<Any> = MutableLiveData()
    private val messageSummary: MutableLiveData<Any> = MutableLiveData()
    private val profileData: MutableLiveData<Any> = MutableLiveData()


    /**
     * Receives the outcome of clickAd; this class has no getter for it.
     */
    private val clickAdResult: MutableLiveData<Result2<Any>> = MutableLiveData<Result2<Any>>()

    /**
     * Holds banner, floating collar, marquee and social banner ads, filled by requestAllAds.
     */
    private val allAds: MutableLiveData<List<AdDataBean>> = MutableLiveData()
    /**
     * Holds only home dialog ads, filled by requestAdvDialogAd.
     */
    private val advDialogAds: MutableLiveData<List<AdDataBean>> = MutableLiveData()

    fun clickAd(id: String) {
        launchVmRequest({
            ApiProvider.instance.createService(AppApi::class.java).countAdClick(id)
        }, clickAdResult)
    }

    fun getAdvDialogAds(): MutableLiveData<List<AdDataBean>> {
        return advDialogAds
    }

    fun getAllAds(): MutableLiveData<List<AdDataBean>> {
        return allAds
    }

    /**
     * 请求首页弹窗
     */
    fun requestAdvDialogAd() {
        val params = JSONObject()
        val adType = JSONArray()
        adType.put(AdContentTypeEnum.HOME_DIALOG.value)
        params.putOpt("adType", adType)

        // The body is a JSON object whose adType array holds the single HOME_DIALOG value.
        val data = params.toString().toRequestBody("application/json".toMediaType())

        launchVmRequest({
            ApiProvider.instance.createService(AppApi::class.java).listAds(data)
        }, advDialogAds)
    }

    /**
     * 请求全部广告
     */
    fun requestAllAds() {
        val params = JSONObject()
        val adType = JSONArray()
        adType.put(AdContentTypeEnum.BANNER.value)
        adType.put(AdContentTypeEnum.FLOATING_COLLAR.value)
        adType.put(AdContentTypeEnum.MARQUEE.value)
        adType.put(AdContentTypeEnum.SOCIAL_BANNER.value)
        params.putOpt("adType", adType)

        val data = params.toString().toRequestBody("application/json".toMediaType())

        // Uses the same listAds endpoint as the dialog request; only the adType array differs,
        // here with four types.
        launchVmRequest({
            ApiProvider.instance.createService(AppApi::class.java).listAds(data)
        }, allAds)
    }

    fun loadMessageSummary() {
        // With no message service or no filter block, no request is made and messageSummary keeps
        // its previous value.
        MessageServiceHolder.getService()?.getMessageFilter()?.let { block ->
            launchVmRequest(block, messageSummary)
        }
    }

    fun getMessageSummary(): MutableLiveData<Any> {
        return messageSummary
    }

    fun getMessages(): MutableLiveData<Any> {
        return messages
    }

    fun loadMessages() {
        // Same null skipping as loadMessageSummary; the handler is requested with true.
        MessageServiceHolder.getService()?.getMessageHandler(true)?.let { block ->
            launchVmRequest(block, messages)
        }
    }

    fun getProfile(): MutableLiveData<Any> {
        return profileData
    }

    /**
     * Load product symbols/list and update SymbolCache
     * 加载商品品种/列表并更新SymbolCache
     */
    fun loadProducts() {
        // The symbol list request is sent with an empty JSON object as its body.
        val body = "{}".toRequestBody("application/json".toMediaType())
        ApiProvider.instance.createService(PredictionApi::class.java).listSymbolsV2(body)
            .map { result ->
                // Only a successful result goes on; anything else fails the flow with its message
                if (result !is HttpResult.Success) {
                    // The message can be null when the failed result carries no exception.
                    throw RuntimeException(result.exceptionOrNull()?.message)
                }
                // Caching happens before the value is emitted and sits upstream of flowOn, so
                // SymbolCache is written on the IO dispatcher.
                SymbolCache.saveSymbols(result.value)
                result.value
            }
            .flowOn(Dispatchers.IO)
            .onStart { StringLiveData.setLoading(true) }
            .onEach { ProductEvents.postLoadingCompleted(true) }
            .catch { e ->
                ProductEvents.postLoadingCompleted(false)
                // Failures from the request or the map step stop here, so the flow ends without
                // rethrowing and onCompletion still runs.
                parseErrorMessage(e)
            }
            .onCompletion {
                // onCompletion runs on success, failure and cancellation of viewModelScope, so
                // both loading indicators are cleared in each case.
                dismissLoading()
                StringLiveData.setLoading(false)
            }
            .launchIn(viewModelScope)
    }

    fun loadProfile() {
        // As with the message loads, nothing is requested when the profile service or its page
        // state block is null.
        ProfileServiceHolder.getService()?.getPageState()?.let {
            launchVmRequest(it, profileData)
        }
    }

    fun initOwner(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Runs after super.onCreate, so the base class setup comes before initOwner.
        initOwner(owner)
    }
}
