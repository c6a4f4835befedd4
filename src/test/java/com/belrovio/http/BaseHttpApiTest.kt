/*
 * These tests run a small HTTP stack against a MockWebServer that setUp starts fresh for each
 * test. setUp points BaseHttpApi at the server's "/app/" URL, adds a header provider, and adds a
 * business-code handler that records codes into handledCodes. MockWebServer answers queued
 * responses in order, so each test enqueues one body per call it makes, in the order it calls.
 * LiveData states arrive from OkHttp's thread, so the view model tests pump the main looper
 * through awaitStates before they assert.
 */
package com.belrovio.http

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.NotifyApi
import app.network.ApiProvider
import app.result.Result2
import com.belrovio.http.adapter.HttpResult
import com.belrovio.base.BaseApplication
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import handler.BusinessCodeHandler
import headers.HeaderProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A view model request goes through BaseHttpApi's Retrofit to a local server, and its outcome
 * reaches the screen's observer as Result2 states: the data for code 200, the code and message
 * otherwise, which the business-code handler gets as well.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseHttpApiTest {
    /** A view model loading the notice list the way the app's view models load. */
    class NoticeViewModel : BaseViewModel() {
        /**
         * Each load puts Loading here and then either Success or Error, so one load adds two
         * states.
         */
        val notices = MutableLiveData<Result2<List<AnnouncementItemBean>>>()

        /**
         * The service comes from ApiProvider, which relies on the BaseHttpApi setup in setUp, so
         * setUp must run before this.
         */
        fun loadNotices() =
            launchVmRequest({ ApiProvider.instance.createService(NotifyApi::class.java).listNewNotifications() }, notices)
    }

    /** A Flow call as PredictionApi.listSymbolsV2 makes it. */
    interface SymbolApi {
        /**
         * Retrofit resolves this relative path against the base URL ending in "/app/", so the
         * request goes to "/app/symbol/v2/list".
         */
        @POST("symbol/v2/list")
        fun listSymbols(@Body requestBody: okhttp3.RequestBody): Flow<HttpResult<List<String>>>
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and its own
     * port.
     */
    private val server = MockWebServer()
    /**
     * This holds only the codes the handler is given, so a test can show which responses reach the
     * handler.
     */
    private val handledCodes = mutableListOf<Int>()

    @Before
    fun setUp() {
        // The static application points at Robolectric's application before init and before any
        // request is made.
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        // The server starts before its URL is taken, so the base URL carries the port it is bound
        // to.
        server.start()
        BaseHttpApi.instance.init(
            object : HeaderProvider {
                override fun addHeaders(baseResult: Request.Builder) {
                    // The parameter is the request builder, so every request built through
                    // BaseHttpApi carries this header, as the first test checks.
                    baseResult.addHeader("Platform-Source", "DLSM")
                }
            },
            object : BusinessCodeHandler {
                override fun handleBusinessError(baseResult: BaseResult<*>) {
                    // Codes are appended in the order responses arrive, so a list comparison also
                    // checks how many were handled.
                    handledCodes += baseResult.code
                }
            },
            server.url("/app/").toString()
        )
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun successDataAndBusinessErrorCodeReachTheObserver() {
        // The first load gets this 200 body, and the second load gets the 20006 body queued after
        // it.
        server.enqueue(MockResponse().setBody(
            """{"code":200,"message":"ok","data":[{"title":"Maintenance","content":"Sunday","createTime":1,""" +
                """"validTime":2,"appEject":1,"id":"7","profile":"p"}]}"""))
        server.enqueue(MockResponse().setBody("""{"code":20006,"message":"login expired","data":null}"""))
        val viewModel = NoticeViewModel()
        val states = mutableListOf<Result2<List<AnnouncementItemBean>>>()
        // observeForever has no lifecycle, so every posted state is appended, including repeated
        // Loading states.
        viewModel.notices.observeForever { states += it }

        viewModel.loadNotices()
        // Two states are expected here: Loading, then the first response's outcome.
        awaitStates(states, 2)
        // takeRequest returns the earliest recorded request, which is the first notice list call.
        val request = server.takeRequest()
        assertEquals("/app/notify/new/list", request.path)
        assertEquals("DLSM", request.getHeader("Platform-Source"))
        assertEquals(Result2.Loading, states[0])
        // single() fails unless the list holds exactly one item, so this also checks that the one
        // JSON item was parsed.
        assertEquals("Maintenance", (states[1] as Result2.Success).data!!.single().title)

        viewModel.loadNotices()
        // The second load adds states three and four, so index 2 is Loading and index 3 is the
        // Error.
        awaitStates(states, 4)
        val error = (states[3] as Result2.Error).error
        assertEquals(20006, error.errorCode)
        assertEquals("login expired", error.errorMsg)
        // The handler received only 20006, so a code 200 body never reached it.
        assertEquals(listOf(20006), handledCodes)
    }

    @Test
    fun httpFailureReachesTheObserverWithItsStatus() {
        // This is a bare 500 status with no JSON body.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = NoticeViewModel()
        val states = mutableListOf<Result2<List<AnnouncementItemBean>>>()
        viewModel.notices.observeForever { states += it }

        viewModel.loadNotices()
        awaitStates(states, 2)
        // The HTTP status becomes the error code, and the handler stays empty, so it is called
        // only for codes in a parsed body.
        assertEquals(500, (states[1] as Result2.Error).error.errorCode)
        assertEquals(emptyList<Int>(), handledCodes)
    }

    @Test
    fun flowCallGivesHttpResultAndHandsBusinessCodeToTheHandler() {
        server.enqueue(MockResponse().setBody("""{"code":200,"message":"ok","data":["EURUSD"]}"""))
        server.enqueue(MockResponse().setBody("""{"code":2013,"message":"no account","data":null}"""))
        // This service also uses the base URL set in setUp, so the first queued body answers the
        // first call.
        val api = ApiProvider.createService(SymbolApi::class.java)

        // first() takes the first emitted value and stops collecting, and runBlocking keeps the
        // test thread waiting for it.
        val success = runBlocking { api.listSymbols("{}".toRequestBody()).first() }
        assertEquals(listOf("EURUSD"), (success as HttpResult.Success).value)
        val failure = runBlocking { api.listSymbols("{}".toRequestBody()).first() }
        // For a non-200 body, the Flow call still emits a value and carries the business code in
        // Failure.
        assertEquals(2013, (failure as HttpResult.Failure).code)
        assertEquals(listOf(2013), handledCodes)
    }

    /** Runs the main looper until [count] states have arrived, as the answer comes from OkHttp's thread. */
    private fun awaitStates(states: List<*>, count: Int) {
        // This tries up to 200 rounds of 25 ms, about 5 seconds. On timeout it returns silently,
        // and the index lookups in the test then fail.
        repeat(200) {
            // Idling runs the tasks posted to the main thread, which is how posted LiveData values
            // reach the observer.
            shadowOf(Looper.getMainLooper()).idle()
            if (states.size >= count) return
            Thread.sleep(25)
        }
    }
}
