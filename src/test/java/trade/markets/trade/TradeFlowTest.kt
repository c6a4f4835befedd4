package trade.markets.trade

import account.AccountManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.api.LoginApi
import app.api.OrderApi
import app.api.PredictionApi
import app.market.theme.AppConfigProvider
import app.prefs.ShadowMMKV
import app.util.ActivityStack
import backend.BackendStandIn
import com.belrovio.base.BaseApplication
import com.belrovio.http.BaseHttpApi
import com.selraren.business.bean.OrderInfo
import com.selraren.business.manager.global.repo.ProductRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import trade.markets.trade.adapter.TradeOrderAdapter
import trade.markets.trade.fragment.TradeFragment
import router.Router
import trade.markets.markets.StandInApp
import user.UserManager

/**
 * Trading against the backend stand-in: an open order shows in the trade tab's holdings, and a fast
 * close from that list moves it to the history tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TradeFlowTest {
    private val json = "application/json".toMediaType()

    @Before
    fun setUp() {
        StandInApp.connect()
        Router.init(RuntimeEnvironment.getApplication())
        assertTrue(runBlocking { ProductRepository.refreshProducts() }.getOrThrow())
        logIn("trader${System.nanoTime()}@example.org")
    }

    @Test
    fun aClosedOrderMovesToTheHistory() {
        val number = openOrder()
        AppConfigProvider.setFlagTwo(true) // fast close, tip already seen
        AppConfigProvider.setFlagOne(true)
        val holdings = tradeTabList(0)
        awaitUntil { holdings.data.any { it.orderNumber == number } }
        val list = holdingsView!!
        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.tvClose).performClick()
        awaitUntil { orders(1).isEmpty() }
        tradeFragment!!.setCurrentTab(2)
        val history = tradeTabList(2)
        awaitUntil { history.data.any { it.orderNumber == number } }
    }

    private var tradeFragment: TradeFragment? = null
    private var holdingsView: RecyclerView? = null

    /** The trade tab in an activity, and the adapter of its list [tab] once that page stands. */
    private fun tradeTabList(tab: Int): TradeOrderAdapter {
        if (tradeFragment == null) {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            ActivityStack.getInstance().addActivity(host)
            tradeFragment = TradeFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tradeFragment!!).commitNow()
            layOut(host.window.decorView)
        }
        var list: RecyclerView? = null
        awaitUntil {
            layOut(tradeFragment!!.requireView())
            list = tradeFragment!!.childFragmentManager.fragments.getOrNull(tab)?.view?.findViewById(R.id.rv)
            list != null
        }
        if (tab == 0) holdingsView = list
        return list!!.adapter as TradeOrderAdapter
    }

    /** A buy market order of 0.10 EURUSD, placed as the ticket does; its number. */
    private fun openOrder(): String = runBlocking {
        val body = """{"symbol":"EURUSD","cmdType":0,"price":"0","volume":"0.10","stopProfit":"0","stopLoss":"0","priceTrigger":"0"}"""
        BaseHttpApi.instance.create(PredictionApi::class.java).openTrade(body.toRequestBody(json)).data!!
    }

    /** The stand-in's orders of a group (1 holdings, 2 pending, 0 both). */
    private fun orders(group: Int): List<OrderInfo> = runBlocking {
        BaseHttpApi.instance.create(OrderApi::class.java).listOrders("""{"orderGroup":$group}""".toRequestBody(json)).data.orEmpty()
    }

    /** Logs in with the code the stand-in "sends", as the login screen does, and keeps the account. */
    private fun logIn(email: String) = runBlocking {
        val account = BaseHttpApi.instance.create(AccountApi::class.java)
        account.sendSmsCode("""{"email":"$email","type":"1"}""".toRequestBody(json))
        val code = BackendStandIn.start().lastCodeSentTo(email)
        val login = BaseHttpApi.instance.create(LoginApi::class.java)
        UserManager.setToken(login.loginByCode("""{"email":"$email","code":"$code"}""".toRequestBody(json)).data!!.token)
        AccountManager.saveAccountInfo(account.getAccountInfo().data)
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun awaitUntil(condition: () -> Boolean) = StandInApp.awaitUntil(condition)
}
