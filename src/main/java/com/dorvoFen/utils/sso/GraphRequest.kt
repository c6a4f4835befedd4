package com.dorvoFen.utils.sso

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * A GET to Microsoft Graph with the signed-in user's access token. Runs on the calling thread;
 * the JSON answer or the failure goes to the matching callback.
 */
object GraphRequest {
    private val client = OkHttpClient()

    fun get(
        context: Context,
        url: String,
        accessToken: String,
        onResponse: (JSONObject) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val request = Request.Builder().url(url).header("Authorization", "Bearer $accessToken").build()
        val result = try {
            client.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw java.io.IOException("Graph ${response.code}: $body")
                JSONObject(body)
            }
        } catch (e: Exception) {
            onError(e)
            return
        }
        onResponse(result)
    }
}
