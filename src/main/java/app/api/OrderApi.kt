package app.api

import com.belrovio.http.adapter.HttpResult
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderCopyData
import com.selraren.business.bean.OrderInfo
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 首页 - 平仓hold
 */
interface OrderApi {

    /**
     * 交易 - 累计持仓&历史订单
     */
    @POST("order/list")
    suspend fun listOrders(@Body requestBody: RequestBody): BaseResult<List<OrderInfo>>

    /**
     * 立刻建仓/市价编辑-立即改价
     */
    @POST("trade/edit")
    suspend fun editTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 立刻建仓/取消：取消预测正在计算
     */
    @POST("trade/cancel")
    suspend fun cancelTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 立刻建仓/待定编辑-保存
     */
    @POST("trade/pending/edit")
    suspend fun editPendingTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 累计持仓 - 平仓
     */
    @POST("trade/close")
    suspend fun closeTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 历史订单
     */
    @POST("order/history/list")
    fun listOrderHistory(@Body requestBody: RequestBody): Flow<HttpResult<List<OrderInfo>>>

    /**
     * 复制交易数据
     */
    @POST("social/provider/order/copyData")
    suspend fun getOrderCopyData(@Body requestBody: RequestBody): BaseResult<OrderCopyData>

}
