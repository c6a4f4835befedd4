package app.api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.SalesLoginData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 登录注册模块接口
 */
interface LoginApi {

    /**
     * 获取区号列表
     */
    @GET("common/area/code")
    suspend fun fetchAreaCodes(): BaseResult<List<AreaCodeData>>

    /**
     * 绑定邮箱
     */
    @POST("user/bind/email")
    suspend fun bindEmail(
        @Body body: RequestBody
    ): BaseResult<BindPhoneOrEmailData>

    /**
     * 绑定手机
     */
    @POST("user/bind/mobile")
    suspend fun bindMobile(
        @Body body: RequestBody
    ): BaseResult<BindPhoneOrEmailData>

    /**
     * 邮箱修改密码
     */
    @POST("user/forgot/pwd/email")
    suspend fun forgotPasswordByEmail(@Body body: RequestBody): BaseResult<ForgetPasswordData>

    /**
     * 手机修改密码
     */
    @POST("user/forgot/pwd/mobile")
    suspend fun forgotPasswordByMobile(@Body body: RequestBody): BaseResult<ForgetPasswordData>

    /**
     * 密码登陆
     */
    @POST("login/password")
    suspend fun loginByPassword(@Body body: RequestBody): BaseResult<LoginData>

    /**
     * 动态码登陆
     */
    @POST("login/code")
    suspend fun loginByCode(@Body login: RequestBody): BaseResult<LoginData>

    /**
     * 绑定其它账号
     */
    @POST("login/other/bind")
    suspend fun bindOtherAccount(@Body requestBody: RequestBody): BaseResult<OtherBindAccount>

    /**
     * 谷歌或apple登陆
     */
    @POST("login/other")
    suspend fun loginOther(@Body requestBody: RequestBody): BaseResult<GoogleLoginBean>

    /**
     * 可绑定邮箱列表
     */
    @GET("user/able/bind/email/list")
    suspend fun listAbleBindEmails(): BaseResult<List<String>>

    /**
     * 手动进入app销售登陆
     */
    @POST("login/salesLogin")
    suspend fun salesLogin(@Body requestBody: RequestBody): BaseResult<SalesLoginData>
}
