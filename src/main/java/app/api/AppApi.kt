/*
 * Declares the app-wide Retrofit endpoints: the app config, the language list, ads and ad click
 * counts, batch file upload, reports of network state and homepage use, the version check and the
 * face-verification QR code lookup. Every method is a suspend function, so it has to be called
 * from a coroutine, and each relative path is resolved against the base URL of the Retrofit
 * instance that creates the interface. Bodies are raw RequestBody values, so callers encode the
 * payload themselves. uploadFiles is @Multipart, so each Part in the list becomes one section of a
 * single multipart request. The same app/check/version call is also declared in AccountApi.
 */
package app.api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.FaceVerifyResult
import com.selraren.business.bean.LanguageConfig
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * App共享接口
 */
interface AppApi {

    /**
     * Takes no arguments, so the request carries only what the shared HTTP client adds on its own.
     * The AppConfig comes back wrapped in BaseResult.
     */
    @GET("app/config")
    suspend fun fetchAppConfig(): BaseResult<AppConfig>

    /**
     * 获取语言列表
     */
    @POST("language/list")
    suspend fun listLanguages(@Body requestBody: RequestBody): BaseResult<LanguageConfig>

    /**
     * 获取广告信息
     */
    @POST("ad/manage/list")
    suspend fun listAds(@Body requestBody: RequestBody): BaseResult<List<AdDataBean>>


    /**
     * 批量上传文件
     */
    @Multipart
    @POST("app/upload")
    suspend fun uploadFiles(@Part files: List<MultipartBody.Part>): BaseResult<List<Int>>

    /**
     * 统计广告点击数
     */
    @POST("ad/manage/clickCount/{id}")
    suspend fun countAdClick(@Path("id") id: String): BaseResult<Any?>

    /**
     * 上报app网络状况
     */
    @POST("network-detection/add")
    suspend fun addNetworkDetection(@Body requestBody: RequestBody): BaseResult<Any?>

    /**
     * 上报app首页使用情况
     */
    @POST("homepage/useSave")
    suspend fun saveHomepageUse(@Body requestBody: RequestBody): BaseResult<Any?>


    /**
     * 查询app版本
     */
    @POST("app/check/version")
    suspend fun checkAppVersion(@Body requestBody: RequestBody): BaseResult<AppVersionBean>

    /**
     * 人脸验证二维码查询
     */
    @POST("funding/front/fundings/faceVerifyQrCode")
    suspend fun checkFaceVerifyQrCode(@Body requestBody: RequestBody): BaseResult<FaceVerifyResult>

}
