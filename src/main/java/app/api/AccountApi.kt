package app.api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.ApplyAccountData
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.New
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.TopicBean
import com.selraren.business.bean.UserInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 账号管理模块接口
 */
interface AccountApi {

    /**
     * 获取用户信息
     */
    @GET("user/current")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    /**
     * 获取用户可用账号列表
     */
    @GET("account/list")
    suspend fun listAccounts(): BaseResult<AccountList>

    /**
     * 获取当前账号详情
     */
    @GET("account/info")
    suspend fun getAccountInfo(): BaseResult<AccountInfo>

    /**
     *切换当前账户
     */
    @POST("account/current/change")
    suspend fun changeCurrentAccount(@Body body: RequestBody): BaseResult<String>

    /**
     * 新开账户-建立真实账户-获取数据
     */
    @GET("open/account/front/tradingAccounts/checkCreateAccountInfo")
    suspend fun checkCreateAccountInfo(): BaseResult<HomonymInfo>

    /**
     * 新开账户-销售建立账户-获取数据
     */
    @GET("open/account/front/tradingAccounts/checkCreateAccountInfo/onlyMt5")
    suspend fun checkCreateAccountInfoOnlyMt5(): BaseResult<HomonymInfo>

    /**
     * 账户类别列表
     */
    @POST("open/account/accountTypes/index")
    suspend fun listAccountTypes(@Body body: RequestBody): BaseResult<List<AccountTypes>>

    /**
     * 杠杆列表
     */
    @POST("open/account/additional/leverages/index")
    suspend fun listLeverages(@Body data: RequestBody): BaseResult<List<LeverData>>

    /**
     * 获取短信验证码
     */
    @POST("common/send/sms/code")
    suspend fun sendSmsCode(@Body parmas: RequestBody): BaseResult<SendCodeData>

    /**
     * 校验图形验证码
     */
    @POST("common/captcha/verify")
    suspend fun verifyCaptcha(@Body body: RequestBody): BaseResult<Any?>

    /**
     * 分页获取申请开户列表
     */
    @GET("open/account/tradingAccounts/applicationList")
    suspend fun listApplications(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<List<ApplyAccountData>>

    /**
     * 创建交易账户
     */
    @POST("open/account/front/tradingAccounts/create")
    suspend fun createTradingAccount(@Body body: RequestBody): BaseResult<Any?>

    /**
     * 开户协议
     */
    @GET
    suspend fun fetchUrlTopics(@Url url: String): BaseResult<List<TopicBean>>

    /**
     * 退出登录
     */
    @GET("login/logout")
    suspend fun logout(): BaseResult<String>

    /**
     * 更改用户语言
     */
    @GET("user/language/update")
    suspend fun updateUserLanguage(): BaseResult<String>

    /**
     * 更改用户昵称
     */
    @POST("account/info")
    suspend fun updateAccountInfo(@Body body: RequestBody): BaseResult<AccountInfo>

    /**
     * 提交意见反馈
     */
    @POST("feedback/save")
    suspend fun saveFeedback(@Body body: RequestBody): BaseResult<Any?>

    /**
     * 查询验证码前提
     */
    @GET("common/captcha/need")
    suspend fun getCaptchaNeed(): BaseResult<NeedCaptcha>

    /**
     * 快流新闻
     */
    @GET("latest-analytics/list/symbol")
    suspend fun listSymbolNews(
        @Query("entityId") entityId: String,
        @Query("topics") topics: ArrayList<String>?,
        @Query("limit") limit: Int,
        @Query("nextPageToken") nextPageToken: String
    ): BaseResult<NewsSelectedBean>

    /**
     * 快流新闻详情
     */
    @GET("latest-analytics/detail")
    suspend fun getLatestAnalyticsDetail(@Query("id") id: String): BaseResult<New>

    /**
     * 创建模拟账户
     */
    @GET("account/demo/new")
    suspend fun createDemoAccount(): BaseResult<String>

    /**
     * 查询app版本
     */
    @POST("app/check/version")
    suspend fun checkAppVersion(@Body requestBody: RequestBody): BaseResult<AppVersionBean>

}
