/*
 * Builds JSON request bodies for the account, community, order and prediction endpoints and
 * publishes each response as Result2 states in its own LiveData. Most calls go through
 * launchVmRequest with their target LiveData. History orders instead run a Flow that attaches
 * cached symbol info off the main thread, and holdings run a coroutine that converts the response
 * with transferOrderData. Community and history paging share pageNum: a refresh resets it to 1 and
 * advancePage moves it forward between loads. saveAccountList filters the fetched accounts before
 * handing them to AccountManager.
 */
package trade.markets.community.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.api.CommunityApi
import app.api.OrderApi
import app.api.PredictionApi
import app.network.ApiProvider
import app.result.Result2
import app.util.DecimalMath
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.postError
import com.belrovio.base.ext.toRequestBody
import com.belrovio.http.adapter.HttpResult
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.TradeOrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import account.AccountManager
import store.SymbolCache

class CommunityViewModel:BaseViewModel() {

    /**
     * Shared page cursor for getCommunityList and getHistoriesOrderList; it starts at 0, so a
     * first non-refresh call sends pageNum 0.
     */
    var pageNum:Int = 0
    var pageSize = 10
    val holdingsData: MutableLiveData<Result2<List<OrderInfo>>> = MutableLiveData()
    val historiesData: MutableLiveData<Result2<List<OrderInfo>>> = MutableLiveData()
    val communityData: MutableLiveData<Result2<List<CommunityBean>>> = MutableLiveData()
    /**
     * Holds the result of addBrowse; its success payload is typed as the Nullable annotation
     * class.
     */
    var browseData: MutableLiveData<Result2<Nullable>> = MutableLiveData()
    var predictDetailData: MutableLiveData<Result2<PredictionDetailBean>> = MutableLiveData()
    var accountList: MutableLiveData<Result2<AccountList>> = MutableLiveData()

    fun getAccountList() {
        launchVmRequest({
            ApiProvider.instance.createService(AccountApi::class.java).listAccounts()
        }, accountList)
    }

    /**
     * Each id is put into the idList array in the given order, duplicates included; an empty list
     * sends an empty array.
     */
    fun addBrowse(idList:List<Int>){
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        idList.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("idList",jsonArray)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(CommunityApi::class.java).viewCommunity(requestBody)
        }, browseData)

    }

    /**
     * pageNum is read when the body is built, so a non-refresh call requests whatever page
     * advancePage last set.
     */
    fun getCommunityList(isRefresh: Boolean){
        if (isRefresh) {
            pageNum = 1
        }
        val jsonObject = JSONObject()
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", pageSize)
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaType())

        launchVmRequest({
            ApiProvider.instance.createService(CommunityApi::class.java).listCommunity(requestBody)
        }, communityData)
    }

    /**
     * A null info does nothing at all, and no Loading state is posted.
     */
    fun getHistoriesOrderList(isRefresh: Boolean, info: AccountInfo?){
        info?.let {
            if (isRefresh) {
                pageNum = 1
            }
            val jsonObject = JSONObject()
            jsonObject.put("pageNum", pageNum)
            jsonObject.put("pageSize", pageSize)

            jsonObject.put("account",info!!.account)
            jsonObject.put("metaTraderId",info!!.serverId)
            jsonObject.put("metaTraderVersion",info!!.serverPlatform)

            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaType())

            // Because of flowOn, the map step runs on the IO dispatcher, while onStart and onEach
            // run in viewModelScope. attachSymbolInfo changes the orders in place, so the posted
            // list holds the enriched objects.
            ApiProvider.instance.createService(OrderApi::class.java)
                .listOrderHistory(requestBody)
                .map { result ->
                    if (result is HttpResult.Success){
                        attachSymbolInfo(result.value)
                    }
                    result
                }
                .flowOn(Dispatchers.IO)
                .onStart {
                    // Set directly rather than posted, so observers see Loading before the later
                    // posted Success or error.
                    historiesData.value = Result2.Loading
                }
                .onEach { result ->
                    if (result is HttpResult.Success) {
                        historiesData.postValue(Result2.Success(result.value))
                    }

                    if (result.isFailure) {
                        result.exceptionOrNull()?.let { postError(historiesData, it) }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * A null info returns before Loading is set. runCatching wraps both the request and the
     * conversion, so a thrown exception from either ends in postError on holdingsData.
     */
    fun getHoldingsOrderList(info: AccountInfo?) {
        info ?: return
        viewModelScope.launch {
            runCatching {
                holdingsData.value = Result2.Loading
                val result = requestHoldingsOrders(info)
                withContext(Dispatchers.IO) {
                    transferOrderData(result)
                }
            }.onSuccess { finalInfos ->
                holdingsData.postValue(Result2.Success(finalInfos))
            }.onFailure { e ->
                postError(holdingsData, e)
            }
        }
    }

    /**
     * Returns the raw BaseResult; the success check and symbol enrichment are left to
     * transferOrderData.
     */
    suspend fun requestHoldingsOrders(info: AccountInfo): BaseResult<List<OrderInfo>> {
        val jsonObject = JSONObject()
        jsonObject.put("orderGroup",1)

        jsonObject.put("account",info.account)
        jsonObject.put("metaTraderId",info.serverId)
        jsonObject.put("metaTraderVersion",info.serverPlatform)

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaType())

        return ApiProvider.instance.createService(OrderApi::class.java)
            .listOrders(requestBody)
    }

    /**
     * The empty productName and the zero start and end times are sent as given.
     */
    fun getPredictDetailInfo(){
        val jsonObject = JSONObject()
        jsonObject.put("productName","")
        jsonObject.put("createStartTime",0)
        jsonObject.put("createEndTime",0)
        launchVmRequest({
            ApiProvider.instance.createService(PredictionApi::class.java).getPredictionStatistic(
                jsonObject.toRequestBody()
            )
        }, predictDetailData)
    }

    /**
     * A null list saves nothing. Only the first demo account is kept, and only if its status is
     * not 4; every live account follows in its original order. For example, a demo account with
     * status 4 plus two live accounts saves just the two live ones.
     */
    fun saveAccountList(accountList: AccountList?) {
        accountList?.let {
            val serverAccountList = arrayListOf<com.selraren.business.bean.AccountInfo>()

            it.demoAccount?.let { accountInfos ->
                if (accountInfos.isNotEmpty() && accountInfos[0].status != 4) {
                    serverAccountList.add(accountInfos[0])
                }
            }

            val liveAccount = it.liveAccount
            if (liveAccount != null){
                for (info in liveAccount) {
                    serverAccountList.add(info)
                }
            }

            AccountManager.saveAccounts(serverAccountList)
        }
    }

    /**
     * Compares count against pageNum, not pageSize. With pageNum 1 and count 10 it moves to 2;
     * with pageNum 3 and count 2 it stays at 3.
     */
    fun advancePage(count: Int) {
        if (count >= pageNum) {
            pageNum++
        }
    }

    /**
     * Changes each order in place and returns the same list. An order whose symbol is not cached
     * keeps its existing symbolInfo but is still tagged HistoriesOrder.
     */
    fun attachSymbolInfo(data: List<OrderInfo>):List<OrderInfo> {
        for (info in data) {
            val symbolInfo = SymbolCache.getSymbolInfo(info.symbol)
            if (symbolInfo != null) {
                info.symbolInfo = symbolInfo
            }
            info.tradeOrderType = TradeOrderType.HistoriesOrder
        }
        return data
    }

    /**
     * A result that fails dataRight yields a new empty list rather than an error, so holdings then
     * shows Success with no items.
     */
    fun transferOrderData(result: BaseResult<List<OrderInfo>>): List<OrderInfo> {
        return if (result.dataRight()) {
            val dataList = result.data ?: ArrayList()
            if(dataList.isNotEmpty()){
                for (info in dataList) {
                    val symbolInfo = SymbolCache.getSymbolInfo(info.symbol)
                    if (symbolInfo != null) {
                        info.symbolInfo = symbolInfo
                    }
                    info.tradeOrderType = TradeOrderType.HoldingsOrder
                    // The scale falls back to 5 when there is no symbol info. For example, an
                    // uncached order formats closePrice to 5 decimals, while an order with digits
                    // 3 formats nowPrice to 3 decimals.
                    val scale = info.symbolInfo?.digits ?: 5
                    val now = if (info.symbolInfo == null) {
                        //none
                        DecimalMath.formatDecimal(info.closePrice, scale)
                    } else {
                        //正常
                        DecimalMath.formatDecimal(info.nowPrice, scale)
                    }
                    info.currentNowPrice = now
                }
            }
            dataList
        } else {
            ArrayList()
        }
    }


}
