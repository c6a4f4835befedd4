package trade.markets.profile

import android.os.Looper
import android.provider.Settings
import app.api.AccountApi
import app.api.LoginApi
import app.network.HeaderInterceptor
import app.prefs.ShadowMMKV
import app.text.AppCacheStore
import backend.BackendStandIn
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.tencent.mmkv.MMKV
import handler.BusinessCodeHandler
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import user.UserManager

/** The app pointed at the backend stand-in, with a user logged in as the login screen does it. */
object StandInSession {
    val backend: BackendStandIn get() = BackendStandIn.start()

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        ShadowMMKV.store.clear()
        MMKV.initialize(app) {}
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        AppCacheStore.domainUrls = backend.domainListJson()
        BaseHttpApi.instance.init(HeaderInterceptor(), object : BusinessCodeHandler {
            override fun handleBusinessError(baseResult: BaseResult<*>) {}
        }, backend.baseUrl())
        Router.init(app)
    }

    /** Logs [email] in with the code the stand-in "sends" and keeps the user, as after login. */
    fun logIn(email: String): String = runBlocking {
        val json = "application/json".toMediaType()
        val account = BaseHttpApi.instance.create(AccountApi::class.java)
        account.sendSmsCode("""{"email":"$email","type":"1"}""".toRequestBody(json))
        val code = backend.lastCodeSentTo(email)
        val token = BaseHttpApi.instance.create(LoginApi::class.java)
            .loginByCode("""{"email":"$email","code":"$code"}""".toRequestBody(json)).data!!.token
        UserManager.setToken(token)
        UserManager.setUserInfo(account.getUserInfo().data)
        UserManager.setLoggedIn(true)
        token
    }

    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
