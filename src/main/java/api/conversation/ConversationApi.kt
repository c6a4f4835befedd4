/*
 * Declares, for Retrofit, two suspending JSON POST calls against one app's v2 API, and each takes
 * the Authorization header value ready-made from the caller. login posts its body to the app-level
 * login path and returns the parsed e_2. logout posts to a path that also names the app user and
 * returns no body.
 */
package api.conversation

import app.user.logout.LoginRequestBody
import app.user.logout.LogoutRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import zendesk.conversationkit.android.internal.rest.model.e_2

interface ConversationApi {
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/login")
    suspend fun login(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body loginRequestBody: LoginRequestBody
    ): e_2

    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/appusers/{appUserId}/logout")
    suspend fun logout(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("Authorization") authorization: String,
        @Body logoutRequestBody: LogoutRequestBody
    )
}
