/*
 * Requests a page of kline data for one symbol and posts the request's Result2 states to
 * klineData, which callers observe through kLineData. getKlineData builds a JSON body of symbol,
 * period, digits and ctmEnd and hands the PredictionApi call to launchVmRequest.
 */
package com.brilaria.web.tradingview

import androidx.lifecycle.MutableLiveData
import app.api.PredictionApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.KlineDataBean
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

//定义了一个 TradingViewModel 类，它继承自 BaseViewModel，专门用于处理与交易视图相关的数据和操作，特别是 K 线数据的获取与管理
class TradingViewModel: BaseViewModel() {
    private val klineData: MutableLiveData<Result2<ArrayList<KlineDataBean>>> = MutableLiveData()
    /**
     * The getter returns the same MutableLiveData, so holders of kLineData can also post to it.
     */
    val kLineData
        get() = klineData

    fun getKlineData(symbol: String, period: Int, digits: Int, time: String){
        val obj = JSONObject()
        obj.put("symbol", symbol)
        obj.put("period", period)
        obj.put("digits", digits)
        obj.put("ctmEnd", time)

       launchVmRequest(
           viewModel = this,
           liveData = klineData,
           request = {
               ApiProvider.createService(PredictionApi::class.java).fetchKlinePage(obj.toString().toRequestBody())
           }
       )
    }

}
