/*
 * Declares the notification and push endpoints: the newest notices, per-category conversation
 * lists, marking notices as read, binding a push token to a channel and marking a pushed message.
 * bindPushToken is @FormUrlEncoded, so the token is sent as a form field named token, while
 * channel fills the {channel} segment of the path.
 */
package app.api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface. Each method is a suspend call, so it must
 * be awaited inside a coroutine and each one returns BaseResult.
 */
interface NotifyApi {

    /**
     * 获取最新的消息通知列表
     */
    @GET("notify/new/list")
    suspend fun listNewNotifications(): BaseResult<List<AnnouncementItemBean>>

    /**
     * 通知页获取分类消息列表
     */
    @GET("notify/num/list")
    suspend fun listNotifyConversations(@Query("msgTypeFlag") msgTypeFlag: Boolean): BaseResult<List<MessageConversionBean>>

    /**
     * 公告单条已读和全部已读
     */
    @POST("notify/type/single/read")
    suspend fun markNotifyTypeRead(@Body data: RequestBody): BaseResult<String>


    /**
     * 绑定推送token
     * 参数：String :<token/>
     *       String :<channel 推送渠道/>
     */
    @FormUrlEncoded
    @POST("msg/push/{channel}/bind/token")
    suspend fun bindPushToken(
        @Field("token") token: String,
        @Path("channel") channel: String
    ): BaseResult<String>


    /**
     * 标记推送消息
     */
    @POST("msg/push/mark")
    suspend fun markMessagePushed(@Body data: RequestBody): BaseResult<String>


}
