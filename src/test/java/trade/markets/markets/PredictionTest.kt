package trade.markets.markets

import android.os.Looper
import android.provider.Settings
import app.network.HeaderInterceptor
import app.prefs.ShadowMMKV
import app.result.Result2
import backend.BackendStandIn
import com.belrovio.base.BaseApplication
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.google.gson.JsonParser
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.manager.global.repo.ProductRepository
import com.tencent.mmkv.MMKV
import handler.BusinessCodeHandler
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.SymbolCache
import trade.markets.markets.viewmodel.PredictionPriceViewModel
import user.UserManager

/**
 * A logged-in user's price prediction on a symbol of the stand-in, through the prediction screens'
 * view model: saved, shown as running and in the history, then deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PredictionTest {

    /** The data of the next state after Loading that [liveData] gets from [request]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> result(liveData: androidx.lifecycle.LiveData<*>, request: () -> Unit): T? {
        val states = mutableListOf<Any?>()
        val observer = androidx.lifecycle.Observer<Any?> { if (it != Result2.Loading) states += it }
        liveData.observeForever(observer)
        states.clear()
        request()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.isNotEmpty()) return@repeat
            Thread.sleep(25)
        }
        liveData.removeObserver(observer)
        return (states.last() as Result2.Success<*>).data as T?
    }

    /** Registers a user at the stand-in with the code it sends, and returns the session token. */
    private fun register(backend: BackendStandIn, mobile: String): String {
        val client = OkHttpClient()
        fun post(path: String, json: String) = client.newCall(Request.Builder().url(backend.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")
        }
        val phone = """{"areaCode":"44","mobile":"$mobile""""
        post("common/send/sms/code", "$phone,\"type\":\"1\"}")
        return post("login/code", "$phone,\"code\":\"${backend.lastCodeSentTo("+44 $mobile")}\"}")
            .asJsonObject.get("token").asString
    }

    @Test
    fun savedPredictionRunsIsInTheHistoryAndIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.instance = app as BaseApplication
        MMKV.initialize(app) {}
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1e")
        val backend = BackendStandIn.start()
        BaseHttpApi.instance.init(HeaderInterceptor(), object : BusinessCodeHandler {
            override fun handleBusinessError(baseResult: BaseResult<*>) {}
        }, backend.baseUrl())
        UserManager.setToken(register(backend, "7700900123"))
        runBlocking { ProductRepository.refreshProducts() }
        val symbol = SymbolCache.getSymbols().first()
        val price = (symbol.bidPrice.toBigDecimal() * "1.05".toBigDecimal())
            .setScale(symbol.digits, java.math.RoundingMode.HALF_UP).toPlainString()
        val viewModel = PredictionPriceViewModel()

        result<Any>(viewModel.nullData) { viewModel.setPrediction(symbol.symbol, symbol.bidPrice, price, 1, symbol.digits) }
        val running = result<List<PredictionItemBean>>(viewModel.predictioningList) { viewModel.getPredictingList(symbol.symbol) }!!
        assertEquals(price, running.single().predictPrice)
        // Rises above the bid are trend 2.
        assertEquals(2, running.single().trend)
        val history = result<List<PredictionItemBean>>(viewModel.detailPredictList) { viewModel.getPredictingDetailList("", 1, 1) }!!
        assertEquals(running.single().predictId, history.single().predictId)

        result<Any>(viewModel.deleteNullData) { viewModel.deletePredicting(running.single().predictId) }
        assertTrue(result<List<PredictionItemBean>>(viewModel.predictioningList) { viewModel.getPredictingList(symbol.symbol) }!!.isEmpty())
    }
}
