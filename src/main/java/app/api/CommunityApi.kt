package app.api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.KlineDataBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 【交易推荐】模块的网络接口
 */
interface CommunityApi {

    /**
     * v2版本分享
     */
    @POST("community/addV2")
    suspend fun addCommunityV2(@Body requestBody: RequestBody): BaseResult<Any?>

    /**
     * 添加交易推荐
     */
    @POST("community/add")
    suspend fun addCommunityPost(
        @Body requestBody: RequestBody
    ): BaseResult<Boolean>

    /**
     * 交易推荐列表
     */
    @POST("community/list")
    suspend fun listCommunity(
        @Body requestBody: RequestBody
    ):BaseResult<List<CommunityBean>>

    /**
     * 交易推荐查看
     */
    @POST("community/view")
    suspend fun viewCommunity(
        @Body requestBody: RequestBody
    ):BaseResult<Any?>


    /**
     * 分社区列表（查询走势图)
     */
    @POST("graph/getGraph")
    suspend fun fetchGraph(@Body data: RequestBody): BaseResult<ArrayList<KlineDataBean>>

}
