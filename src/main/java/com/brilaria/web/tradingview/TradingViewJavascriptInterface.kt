/*
 * Exposes methods that the chart page calls through the WebViewJavascriptBridge object, most of
 * them answering by sendResponse with the page's callbackId. Saved chart layouts live as one JSON
 * array string in AppCacheStore.chartCurrentConfigData: getChartConfig returns it, saveChartConfig
 * parses it, appends an entry and writes it back, and removeChartConfig drops entries by id. Kline
 * data requests pass straight to the JsCallBack, the kline config is built from user, symbol and
 * app settings, and the chart-ready and delete-predict-line events set flags on PredictLineState.
 */
package com.brilaria.web.tradingview

import android.webkit.JavascriptInterface
import app.market.theme.AppConfigProvider
import app.text.AppCacheStore
import com.belrovio.base.ext.gson
import com.belrovio.base.ext.toJson
import com.belrovio.customview.bridge.BridgeWebView
import com.google.gson.reflect.TypeToken
import com.dorvoFen.data.ChartConfigData
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.selraren.business.bean.SymbolInfo
import user.UserManager
import callback.JsCallBack
import predict.PredictLineState
import org.json.JSONObject

//定义了一个 TradingViewJavascriptInterface 类，它继承自 BridgeWebView.BaseJavascriptInterface，
// 是一个 Android WebView 的 JavaScript 接口，用于与 JavaScript 进行交互。它为图表相关的操作提供了多种接口方法
class TradingViewJavascriptInterface(
    map: MutableMap<String, Any>?,
    private val listener: JsCallBack,
    var webView: BridgeWebView?,
    var symbolInfo:SymbolInfo?
): BridgeWebView.BaseJavascriptInterface(map) {

    /**
     * 入参
     * [return:String] 图表配置数据转为json字符串后传入
     */
    @JavascriptInterface
    fun getChartConfig(json: String?, callbackId: String){
        // A null or empty cache is answered with a serialized empty list rather than an empty
        // string, so the page gets a JSON array either way.
        if (AppCacheStore.chartCurrentConfigData.isNullOrEmpty()){
            webView?.sendResponse(ArrayList<ChartConfigData>().toJson(), callbackId)
        }else{
            webView?.sendResponse(AppCacheStore.chartCurrentConfigData, callbackId)
        }
    }

    @JavascriptInterface//保存图表配置数据
    fun saveChartConfig(json: String?, callbackId: String){
        if (json != null) {
            // Missing fields become empty strings through optString and 0 through optLong; the
            // JSONObject constructor throws on text that is not a JSON object.
            val jsonObject = JSONObject(json)
            val name = jsonObject.optString("name")
            // 获取 "content" 字段
            val content = jsonObject.optString("content")
            // 获取 "symbol" 字段
            val symbol = jsonObject.optString("symbol")
            // 获取 "resolution" 字段
            val resolution = jsonObject.optString("resolution")
            // 获取 "id" 字段
            val id = jsonObject.optString("id")
            // 获取 "timestamp" 字段
            val timestamp = jsonObject.optLong("timestamp")

            var savedChartConfigData: ArrayList<ChartConfigData> = arrayListOf()

            if (!AppCacheStore.chartCurrentConfigData.isNullOrEmpty()) {
                var parsedConfigData: ArrayList<ChartConfigData>? = null
                try {
                    parsedConfigData = gson.fromJson<ArrayList<ChartConfigData>>(
                        AppCacheStore.chartCurrentConfigData,
                        object : TypeToken<ArrayList<ChartConfigData>>() {}.type
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                savedChartConfigData = parsedConfigData!!
            }
            // The new entry is appended without looking for an existing id, so saving twice with
            // the same id keeps both, and removeChartConfig later drops every entry with that id.
            savedChartConfigData.add(
                ChartConfigData(
                    name,
                    content,
                    symbol,
                    resolution,
                    id,
                    timestamp
                )
            )
            AppCacheStore.chartCurrentConfigData = savedChartConfigData.toJson() ?: ""
            // The page gets "1" only after the cache is rewritten; a null json sends no response
            // at all.
            webView?.sendResponse("1", callbackId)
        }

    }

    @JavascriptInterface//删除图表配置数据
    fun removeChartConfig(json: String?, callbackId: String){
        // The id may arrive as a quoted JSON string, so every double quote is stripped, e.g. "c1"
        // with quotes becomes c1. A null json turns into the text null through toString.
        val chartID = json?.replace("\"","").toString()
        var chartConfigData1: ArrayList<ChartConfigData> = arrayListOf()
        if (!AppCacheStore.chartCurrentConfigData.isNullOrEmpty()){
            var parsedConfigData: ArrayList<ChartConfigData>? = null
            try {
                parsedConfigData = gson.fromJson<ArrayList<ChartConfigData>>(
                    AppCacheStore.chartCurrentConfigData,
                    object : TypeToken<ArrayList<ChartConfigData>>() {}.type
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            chartConfigData1 = parsedConfigData!!
        }
        chartConfigData1.removeIf {
            it.id == chartID
        }
        // An emptied list is stored as an empty string, which getChartConfig and saveChartConfig
        // both read as no saved layouts. This handler sends no response to the page.
        if (chartConfigData1.isEmpty()){
            AppCacheStore.chartCurrentConfigData = ""
        }else{
            AppCacheStore.chartCurrentConfigData = chartConfigData1.toJson() ?: ""
        }
    }

    @JavascriptInterface//图表数据
    fun getKlineData(json: String?, callbackId: String){
        // The callbackId is forwarded with the request so the listener holds what sendResponse
        // needs to answer the page.
        listener.onGetKlineData(json,callbackId)
    }

    @JavascriptInterface//图表配置
    fun getKlineConfig(json: String?, callbackId: String){
        val obj = JSONObject()
        obj.put("timeZone", UserManager.getTimeZone())
        // When symbolInfo is null these values are null, and JSONObject.put with a null value
        // removes the key, so digits and symbolName are then absent from the reply.
        obj.put("digits", symbolInfo?.digits)
        obj.put("symbolName", symbolInfo?.symbol)
        // interval comes from the currently selected timer setting.
        obj.put("interval", TradingViewConfig.getCurrentTimerData().type)
        obj.put("language", AppConfigProvider.getLanguageCode())
        obj.put("brand", "ACME")
        webView?.sendResponse(obj.toString(), callbackId)

    }

    @JavascriptInterface
    fun chartReady(json: String?, callbackId: String){
        // This handler and deletePredictLine only set a flag and send no response, so their
        // callbackId goes unused.
        PredictLineState.setChartReady(true)
    }

    @JavascriptInterface
    fun deletePredictLine(json: String?, callbackId: String){
        PredictLineState.setDeletePredictLine(true)
    }

    override fun send(data: String): String {
        return ""
    }
}
