package trade.markets.profile

import app.api.AccountApi
import app.api.LoginApi
import backend.BackendStandIn
import com.belrovio.http.BaseHttpApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import router.Router
import trade.markets.markets.StandInApp
import user.UserManager

/** The app pointed at the backend stand-in, with a user logged in as the login screen does it. */
object StandInSession {
    val backend: BackendStandIn get() = BackendStandIn.start()

    fun start(): BackendStandIn {
        val backend = StandInApp.connect()
        // ARouter keeps the Application it first started with for the pages it starts: started again with this test's.
        runCatching { Router.getInstance().destroy() }
        Router.init(RuntimeEnvironment.getApplication())
        return backend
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

    fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil(condition)
}
