/*
 * Declares suspend Retrofit endpoints whose URL is passed in on each call. Every endpoint returns
 * a raw Gson JsonObject. There are three: a query-map GET, a body POST, and a multipart upload of
 * one file part plus three named text parts.
 */
package app.network

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HttpService {
    @GET
    suspend fun getJson(@Url url: String, @QueryMap options: Map<String, Any>?): JsonObject

    @POST
    suspend fun postJson(@Url url: String, @Body requestBody: RequestBody?): JsonObject

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part("account") account: RequestBody,
        @Part("socialServerId") socialServerId: RequestBody,
        @Part("id") id: RequestBody
    ): JsonObject
}
