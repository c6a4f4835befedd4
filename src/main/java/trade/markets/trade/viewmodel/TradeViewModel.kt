/*
 * Fetches holdings and pending order lists, fills in each order's symbol data and display price,
 * and publishes the results on the order event bus. Account data goes through launchVmRequest into
 * LiveData fields. onCreate subscribes to three event sources, and the first onResume starts a
 * combined load if the user is logged in. After that, each event reloads one list type, the
 * account, or both. Only the holdings list is kept here, so holdings loaded earlier can be read
 * back while later reloads replace them. onDestroy removes the one observer that is not tied to a
 * lifecycle.
 */
package trade.markets.trade.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.api.OrderApi
import app.api.PredictionApi
import app.eventbus.CloseOrderBus
import app.network.ApiProvider
import app.result.Result2
import app.util.DecimalMath
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.ToastHelper
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.bean.TradeOrderType.HoldingsOrder
import com.selraren.business.bean.TradeOrderType.PendingOrder
import profile.ProfileServiceHolder
import eventbus.EventBusChannels
import orders.OrderEventBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import account.AccountManager
import store.SymbolCache
import user.UserManager

class TradeViewModel : BaseViewModel() {

    /**
     * 已成交数据
     */
    private var holdingsList: MutableList<OrderInfo>? = null

    /**
     * 挂单中数据
     */
    private var pendingList: MutableList<OrderInfo>? = null

    /**
     * The combined load sets Loading first and Success(true) only after both lists are stored;
     * ErrorHandler posts failures here instead.
     */
    val loadLiveData = MutableLiveData<Result2<Any>>()

    fun setHoldingsList(holdingsList:MutableList<OrderInfo>){
        this.holdingsList=holdingsList
    }

    fun getHoldingsList(): MutableList<OrderInfo>? = holdingsList

    /**
     * 账户信息
     */
    val accountLiveData = MutableLiveData<Result2<AccountInfo>>()
    var accountList = MutableLiveData<Result2<AccountList>>()

    fun getAccountList() {
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.instance.createService(AccountApi::class.java).listAccounts()
            },
            liveData = accountList
        )
    }

    /**
     * The flag is cleared even when nobody is logged in, so a login after the first resume gets no
     * combined load from onResume.
     */
    private var initialLoad = true

    /**
     * 错误类型
     */
    val errorLiveData = MutableLiveData<Int>()

    /**
     * 开仓下单结果
     */
    var orderIdLiveData = MutableLiveData<Result2<String>>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        observeEvents(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (initialLoad) {
            initialLoad = false
            if (UserManager.isLoggedIn()) {
                loadOrderList()
            }
        }
    }

    private fun observeEvents(lifecycleOwner: LifecycleOwner) {
        OrderEventBus.observeOrderRequests(lifecycleOwner, ::onOrderRefreshRequested)
        // Any close-order value triggers the same refresh; the boolean is passed along but not
        // used.
        CloseOrderBus.observeCloseOrder(lifecycleOwner) { onAccountChanged(it == true) }
        // This observer is not bound to the lifecycle owner, which is why onDestroy has to remove
        // it by the same instance.
        EventBusChannels.observeOrderUpdateForever(orderUpdateObserver)
    }

    /**
     * It is created when the view model is constructed, so the add and the remove refer to one
     * object.
     */
    private val orderUpdateObserver = Observer<String> { onOrderChangeNotified(it.toString()) }

    // The order-update observer goes with the screen that created it; a new screen's onCreate adds it again.
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBusChannels.removeOrderUpdateObserver(orderUpdateObserver)
    }

    private fun onOrderRefreshRequested(type: TradeOrderType) {
        ToastHelper.cancelToast("刷新订单")
        loadOrdersByType(type)
    }

    private fun onAccountChanged(@Suppress("UNUSED_PARAMETER") refresh: Boolean) {
        loadProfileAccount()
        loadOrdersByType(TradeOrderType.HoldingsOrder)
    }

    private fun onOrderChangeNotified(type: String) {
        ToastHelper.cancelToast("订单变更通知$type")
        loadProfileAccount()
        // For example, "0" reloads pending orders, "1" or "3" reloads holdings, and "2" only
        // refreshes the account loaded above.
        val tradeOrderType = when (type) {
            "0" -> TradeOrderType.PendingOrder
            "1", "3" -> TradeOrderType.HoldingsOrder
            else -> null
        }
        if (tradeOrderType != null) {
            loadOrdersByType(tradeOrderType)
        }
    }

    /**
     * Empties the lists in place and does nothing for a list that is still null.
     */
    fun clearOrderCache() {
        holdingsList?.clear()
        pendingList?.clear()
    }

    /**
     * Sends a JSON body of the form {"orderGroup": n}, where n is the numeric code of the order
     * type. It runs on whatever dispatcher the caller is using.
     */
    private suspend fun getOrderListSuspend(type: Int): BaseResult<List<OrderInfo>> {
        val result = JSONObject()
        result.put("orderGroup", type)
        val requestBody =
            result.toString().toRequestBody("application/json".toMediaType())
        return ApiProvider.instance.createService(OrderApi::class.java)
            .listOrders(requestBody)
    }

    fun loadProfileAccount() {
        // Returns silently when there is no profile service or when it supplies no account
        // request.
        val profileService = ProfileServiceHolder.getService() ?: return
        profileService.getAccount()?.let { account ->
            @Suppress("UNCHECKED_CAST")
            launchVmRequest(viewModel = this, request = account as suspend () -> BaseResult<AccountInfo>, liveData = accountLiveData)
        }
    }

    /**
     * If either request fails, its failure cancels the sibling inside withContext and reaches
     * ErrorHandler, so no list is stored and Success is never set.
     */
    private fun loadOrderList() {
        //启动协程加载数据（IO线程请求）
        viewModelScope.launch(
            context = ErrorHandler(
                CoroutineExceptionHandler,
                this@TradeViewModel
            )
        ) {
            // setValue needs the main thread; viewModelScope starts here on the main dispatcher,
            // before the switch to IO.
            loadLiveData.setValue(Result2.Loading)
            withContext(Dispatchers.IO) {
                // 1. 同时发起两个请求（这里会立即启动并并发执行）
                val holdingsDeferred = async { getOrderListSuspend(HoldingsOrder.type) }
                val pendingDeferred = async { getOrderListSuspend(PendingOrder.type) }

                // 2. 等待两个请求都完成，并获取结果
                val holdingsBaseData = holdingsDeferred.await()
                val pendingBaseData = pendingDeferred.await()

                val tempHoldingsList =
                    convertOrders(holdingsBaseData, HoldingsOrder)
                val tempPendingList =
                    convertOrders(pendingBaseData, PendingOrder)
                // 3. 分发数据
                storeOrders(HoldingsOrder, tempHoldingsList)
                storeOrders(PendingOrder, tempPendingList)
            }

            // 4. 全部完成后更新最终状态
            loadLiveData.setValue(Result2.Success(true))
        }
    }

    /**
     * Reloads one list. The request runs on the launching dispatcher and only the conversion moves
     * to IO. Failures are caught by runCatching, so ErrorHandler is not involved. On failure the
     * type's number goes to the refresh bus and that number minus one goes to errorLiveData; for
     * example, type 1 gives 0.
     */
    fun loadOrdersByType(type: TradeOrderType) {
        viewModelScope.launch {
            val result = runCatching {
                val orderInfoList = getOrderListSuspend(type.type)
                withContext(Dispatchers.IO) {
                    convertOrders(orderInfoList, type)
                }
            }
            result.onSuccess { orders ->
                storeOrders(type, orders)
            }.onFailure {
                OrderEventBus.postOrderRefresh(type.type)
                errorLiveData.value = type.type - 1
            }
        }
    }


    /**
     * 账户开仓下单
     */
    fun openOrder(
        cmdType: Int, price: String, volume: String, stopProfit: String,
        stopLoss: String, symbol: String, priceTrigger: String,
        projectedMargin: String, prepaymentRatio: String
    ) {
        // The request body is built from every argument as given, with no checks.
        val result = JSONObject()
        result.put("symbol", symbol)
        result.put("cmdType", cmdType)
        result.put("price", price)
        result.put("volume", volume)
        result.put("stopProfit", stopProfit)
        result.put("stopLoss", stopLoss)
        result.put("priceTrigger", priceTrigger)
        result.put("projectedMargin", prepaymentRatio)
        result.put("prepaymentRatio", projectedMargin)

        launchVmRequest(viewModel = this, request = {
            val tradeApi = ApiProvider.instance.createService(PredictionApi::class.java)
            val body = result.toString().toRequestBody()
            tradeApi.openTrade(body)
        }, liveData = orderIdLiveData)
    }


    /**
     * 数据分发
     */
    private fun storeOrders(type: TradeOrderType, orders: MutableList<OrderInfo>) {
        // Only holdings are cached and summarised; any type that is not HoldingsOrder is published
        // as pending orders.
        when (type) {
            is HoldingsOrder -> {
                setHoldingsList(orders)
                OrderEventBus.postHoldings(orders)
                OrderEventBus.postHoldingsSummary(orders)
            }

            else -> {
                //订单数据分发
                OrderEventBus.postPendingOrders(orders)
            }
        }
    }

    /**
     * A null list saves nothing. Otherwise only the first demo account is kept, and only if its
     * status is not 4, plus every live account. For example, two demo accounts (the first with
     * status 1) and three live accounts save four accounts.
     */
    fun updateAccounts(accounts: AccountList?) {
        if (accounts != null) {
            val allList = ArrayList<AccountInfo>()
            if (!accounts.demoAccount.isNullOrEmpty()) {
                val demoAccount = accounts.demoAccount
                if (demoAccount != null && demoAccount[0].status != 4)
                    allList.add(demoAccount[0])
            }

            if (!accounts.liveAccount.isNullOrEmpty()) {
                val liveAccount = accounts.liveAccount
                if (!liveAccount.isNullOrEmpty()) {
                    for (i in liveAccount.indices) {
                        allList.add(liveAccount[i])
                    }
                }
            }
            AccountManager.saveAccounts(allList)
        }
    }

    /**
     * @param data BaseResult<List<OrderInfo>>
     * @param type TradeOrderType
     */

    private fun convertOrders(
        data: BaseResult<List<OrderInfo>>,
        type: TradeOrderType
    ): MutableList<OrderInfo> {
        // When dataRight() is false or the data is null, the result is an empty list, so callers
        // always get a list back.
        val orderList = if (data.dataRight()) {
            data.data as MutableList<OrderInfo>? ?: mutableListOf()
        } else {
            mutableListOf()
        }

        if (!orderList.isNullOrEmpty()) {
            orderList.forEach { order ->
                val symbolInfo = SymbolCache.getSymbol(order.symbol)
                if (symbolInfo != null) {
                    order.symbolInfo = symbolInfo
                }
                order.tradeOrderType = type
                // With no symbol info, prices are formatted to 5 digits; a symbol with digits 2
                // formats to 2.
                val digits = order.symbolInfo?.digits ?: 5
                // Orders with symbol info show nowPrice; orders without it show closePrice.
                val priceSource =
                    if (order.symbolInfo == null) {
                        order.closePrice
                    } else {
                        order.nowPrice
                    }
                order.currentNowPrice = DecimalMath.formatDecimal(priceSource, digits)
            }
        }
        return orderList
    }

}
