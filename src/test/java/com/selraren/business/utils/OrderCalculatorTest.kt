package com.selraren.business.utils

import account.AccountManager
import app.prefs.ShadowMMKV
import com.belrovio.base.ext.getGson
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ProductList
import com.selraren.business.bean.SymbolInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.SymbolCache
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The rules an order ticket rests on, called as the order views call them: the margin and
 * profit of some lots of a symbol in the account currency, the price step and the lot range.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    shadows = [ShadowMMKV::class],
    instrumentedPackages = ["com.tencent.mmkv"]
)
class OrderCalculatorTest {

    private fun symbol(json: String): SymbolInfo = getGson().fromJson(
        """{"symbolType":1,"collect":0,"groupTrade":1,"enable":2,"longOnly":0,"gtc":"","marginLock":"0",
            "open":"0","high":"0","low":"0","point":"0","stopLossModel":"FOREX","stopsLevel":"0","swap":"0",
            "swapBuy":"0","swapModel":"0","swapSell":"0","tickSize":"0","tickValue":"0","datetime":0,
            "datetimeUtc":0,"marginInit":"0",$json}""",
        SymbolInfo::class.java
    )

    private val eurUsd by lazy {
        symbol(
            """"symbol":"EURUSD","ask":"1.10020","bid":"1.10000","pips":"2","digits":5,"contractSize":"100000",
            "currency":"EUR","marginCurrency":"EUR","profitCurrency":"USD","marginModel":"FOREX","marginPercent":"1",
            "minVolume":"0.25","stepVolume":"0.10","maxVolume":"50.05""""
        )
    }
    private val usdJpy by lazy {
        symbol(
            """"symbol":"USDJPY","ask":"150.020","bid":"150.000","pips":"","digits":3,"contractSize":"100000",
            "currency":"USD","marginCurrency":"USD","profitCurrency":"JPY","marginModel":"FOREX","marginPercent":"1",
            "minVolume":"0.01","stepVolume":"0.01","maxVolume":"100""""
        )
    }
    private val xauUsd by lazy {
        symbol(
            """"symbol":"XAUUSD","ask":"2000.00","bid":"1999.50","pips":"","digits":2,"contractSize":"100",
            "currency":"XAU","marginCurrency":"USD","profitCurrency":"USD","marginModel":"CFD","marginPercent":"100",
            "minVolume":"0.01","stepVolume":"0.01","maxVolume":"100""""
        )
    }

    @Before
    fun setUp() {
        ShadowMMKV.store.clear()
        MMKV.initialize(RuntimeEnvironment.getApplication()) {}
        AccountManager.saveAccountInfo(
            getGson().fromJson(
                """{"account":"800123","currency":"USD","leverage":"100","equity":"10000","marginUsed":"0","state":"2"}""",
                AccountInfo::class.java
            )
        )
        SymbolCache.saveSymbols(listOf(ProductList(mutableListOf(eurUsd, usdJpy, xauUsd), 1, "Forex")))
    }

    @Test
    fun marginProfitStepAndLotsOfAnOrderTicket() {
        // The spread of 2 points goes 1 to each side: ask 1.10021, bid 1.09999, middle 1.1001.
        val eur = SymbolCache.getSymbolInfo("EURUSD")!!
        assertEquals("1.10021", BigDecimal(eur.askPrice).stripTrailingZeros().toPlainString())
        assertEquals("1.09999", BigDecimal(eur.bidPrice).stripTrailingZeros().toPlainString())
        // With no quote yet (ask 0.00000) no spread is added: the ask stays zero.
        assertEquals("0.00000", eur.copy(ask = "0.00000").askPrice)

        // FOREX margin: 1 lot of 100000 EUR at leverage 100 is 1000 EUR, at the EURUSD middle in USD.
        // The second entry is (equity - spread cost 22) / (used margin + margin).
        val margin = OrderCalculator.buildMarginList("1", eur.askPrice, eur)
        assertEquals("1100.10", margin[0])
        assertEquals("9.07", BigDecimal(margin[1]).setScale(2, RoundingMode.HALF_UP).toPlainString())
        // CFD margin with no fixed marginInit: notional 0.5 * 100 * 2000 at 1 / marginPercent.
        val xau = SymbolCache.getSymbolInfo("XAUUSD")!!
        assertEquals("1000.00", OrderCalculator.buildMarginList("0.5", xau.askPrice, xau)[0])

        // Profit of a 50-point move: quote currency = account currency, signed by the side.
        val buy = CreateOrderCheckUtils.OrderTypeEnum.BUY.type
        val sell = CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        assertEquals("500.00", OrderCalculator.calculateProfit(eur, buy, "1", "1.10000", "1.10500"))
        assertEquals("-500.00", OrderCalculator.calculateProfit(eur, sell, "1", "1.10000", "1.10500"))
        // A JPY profit is divided by the USDJPY bid: 30000 JPY at 150 is 200 USD.
        val jpy = SymbolCache.getSymbolInfo("USDJPY")!!
        assertEquals("200.00", OrderCalculator.calculateProfit(jpy, buy, "1", "150.000", "150.300"))

        // The +/- buttons of the price fields step by one point of the symbol's digits.
        assertEquals("0.00001", OrderCalculator.getStepSize2(eur.digits).toPlainString())
        assertEquals("1", OrderCalculator.getStepSize2(-2).toPlainString())

        // Lots: min 0.25 is off the 0.10 step, so the smallest valid volume is 0.30; max 50.05
        // comes down to the step, 50.00. Stepping stays on the grid and inside the range.
        assertEquals("0.30", CreateOrderCheckUtils.getMinValidVolume(eur))
        assertEquals("50.00", CreateOrderCheckUtils.getMaxLots(eur))
        assertEquals("0.30", CreateOrderCheckUtils.increaseLots("", eur))
        assertEquals("0.30", CreateOrderCheckUtils.increaseLots("0.25", eur))
        assertEquals("50.00", CreateOrderCheckUtils.increaseLots("50.00", eur))
        assertEquals("0.30", CreateOrderCheckUtils.decreaseLots("0.30", eur))
        // Off-step 2.01 comes down to 2.00, not to 2.001.
        assertEquals("2.00", CreateOrderCheckUtils.decreaseLots("2.01", eur))
        // A max of 50000000 is already on a 0.1 step, so it is kept whole.
        assertEquals("50000000.0", CreateOrderCheckUtils.getMaxLots(eur.copy(maxVolume = "50000000", stepVolume = "0.1")))
    }
}
