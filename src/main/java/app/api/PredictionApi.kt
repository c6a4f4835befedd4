/*
 * Declares the endpoints behind the prediction and trading screens: social sentiment for an
 * entity, tradable and collected symbols, paged kline data, creating, listing, counting and
 * cancelling predictions, news analysis and trading strategy, symbol detail and trader sentiment,
 * and opening a trade. There are two calling styles. Most methods are suspend functions that
 * return BaseResult. listSymbolsV2, collectSymbol, listCollectedSymbols and getCollectV2List are
 * plain functions that return Flow<HttpResult<...>>, and Retrofit can only build those if a call
 * adapter for that return type is registered on its instance. Path values fill {id} or {entityId},
 * and deletePrediction sends its id as a query parameter, with no body, even though it is a POST.
 */
package app.api

import com.belrovio.http.adapter.HttpResult
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.CalculationDataBean
import com.selraren.business.bean.CollectBean
import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.bean.EmotionHistoryData
import com.selraren.business.bean.FutureDetailTCData
import com.selraren.business.bean.FutureDetailTradeEmotionData
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.NewsAnalysisData
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.ProductList
import com.selraren.business.bean.ReleasePredictPortraitData
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradingStrategyData
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 首页预测/交易模块的接口
 */
interface PredictionApi {

    /**
     * 查询社会情绪实体（指数）
     */
    @GET("article-sentiments/entities/{id}")
    suspend fun getEmotionEntity(@Path("id") id: String): BaseResult<EmotionAnalysisData>

    /**
     * 查询社会情绪
     */
    @GET("article-sentiments/entities/timeseries/{id}")
    suspend fun getEmotionTimeseries(@Path("id") id: String): BaseResult<EmotionHistoryData>

    /**
     * 查询用户可交易的标的
     */
    @POST("symbol/v2/list")
    fun listSymbolsV2(@Body requestBody: RequestBody): Flow<HttpResult<List<ProductList>>>

    /**
     * Posts to the same symbol/v2/list path as listSymbolsV2, but as a one-shot suspend call whose
     * result is an ArrayList inside BaseResult rather than a Flow of HttpResult. Callers can
     * therefore take a mutable list directly instead of collecting a stream. Both methods accept a
     * caller-built RequestBody for the same path, so a change to the request or response shape of
     * that endpoint must be reflected in both declarations and in their callers.
     */
    @POST("symbol/v2/list")
    suspend fun listSymbolsV2Plain(@Body requestBody: RequestBody): BaseResult<ArrayList<ProductList>>

    /**
     * 收藏标的
     */
    @POST("symbol/collect")
    fun collectSymbol(@Body requestBody: RequestBody): Flow<HttpResult<Boolean>>

    /**
     * 获取收藏标的列表
     */
    @GET("symbol/collect/list")
    fun listCollectedSymbols(): Flow<HttpResult<List<String>>>

    /**
     * 分页获取kline数据
     */
    @POST("kline/getKLine/page")
    suspend fun fetchKlinePage(@Body data: RequestBody): BaseResult<ArrayList<KlineDataBean>>

    /**
     * 获取XX币种的预测看涨/看跌
     * @param productName String 币种名 如BTCUSDT
     */
    @GET("predict/getPredicting")
    suspend fun getPredicting(@Query("productName") productName: String): BaseResult<ArrayList<PredictionItemBean>>

    /**
     * 交易品种下拉list
     */
    @GET("predict/product/list")
    suspend fun listPredictProducts(@Query("productName") productName: Int): BaseResult<ArrayList<String>>


    /**
     * 计算数据集
     */
    @GET("predict/calculation/info")
    suspend fun getCalculationInfo(): BaseResult<ArrayList<CalculationDataBean>>


    /**
     * 预测画像
     */
    @GET("predict/getPredictPortrait")
    suspend fun getPredictPortrait(): BaseResult<ReleasePredictPortraitData>

    /**
     * 预测策略 - 多、空预测进行中
     */
    @POST("predict/details")
    suspend fun getPredictionDetails(@Body body: RequestBody): BaseResult<ArrayList<PredictionItemBean>>

    /**
     * 预测策略 - 预测统计
     */
    @POST("predict/all/statistic")
    suspend fun getPredictionStatistic(@Body body: RequestBody): BaseResult<PredictionDetailBean>

    /**
     * 开始预测，预测时长到点后提交历史中
     */
    @POST("predict/save")
    suspend fun savePrediction(@Body data: RequestBody): BaseResult<Any?>

    /**
     * 预测时长中，取消预测
     */
    @POST("predict/delete")
    suspend fun deletePrediction(@Query("id") id: String): BaseResult<Any?>

    /**
     * 收藏标签
     */
    @POST("symbol/collect/batch")
    suspend fun batchCollectSymbols(@Body requestBody: RequestBody): BaseResult<Boolean>

    /**
     * 新闻分析-趋势分析
     */
    @GET("article-analytics/info/{entityId}")
    suspend fun getNewsAnalysis(@Path("entityId") entityId: String): BaseResult<NewsAnalysisData>

    /**
     * 标的详情
     */
    @POST("symbol/detail")
    suspend fun getSymbolDetail(@Body requestBody: RequestBody): BaseResult<SymbolInfo>

    /**
     * 新闻分析-交易策略
     */
    @POST("article-analytics/tradeStrategy")
    suspend fun fetchTradingStrategy(@Body body: RequestBody): BaseResult<TradingStrategyData>

    /**
     * 交易走势图专业中心
     */
    @GET("trading-central/info")
    suspend fun getTradingCentral(@Query("entityId") entityId: String): BaseResult<FutureDetailTCData>

    /**
     * 查询标的对应的交易员情绪/资金数据
     */
    @POST("symbol/other/info")
    suspend fun getSymbolOtherInfo(@Body body: RequestBody): BaseResult<FutureDetailTradeEmotionData>

    /**
     * 查询收藏品种列表
     */
    @GET("symbol/collect/v2/list")
    fun getCollectV2List(): Flow<HttpResult<CollectBean>>


    /**
     * 立刻建仓
     */
    @POST("trade/open")
    suspend fun openTrade(@Body data: RequestBody): BaseResult<String>
}
