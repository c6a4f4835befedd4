/*
 * Builds the web view that hosts the trading chart. initTradingAgentWeb creates a BridgeWebView
 * and lets AgentWeb place it full size in the container, with an error view that reloads it. It
 * then installs the page and chrome clients, registers TradingViewJavascriptInterface under the
 * name WebViewJavascriptBridge, and sets WebSettings. CacheModeWebSettings supplies AgentWeb's
 * settings with the default cache mode.
 */
package com.brilaria.web.tradingview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.belrovio.customview.bridge.BridgeWebView
import com.google.gson.Gson
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.dorvoFen.ui.customview.LoadFailView
import com.selraren.business.bean.SymbolInfo
import com.brilaria.web.AgentChromeClient
import com.brilaria.web.WebClient
import callback.CallBackListener
import callback.JsCallBack
import callback.WebViewListener

object TradingViewManager {

    /**
     * 创建行情页面WebView
     *
     * @return [AgentWeb]
     */
    fun initTradingAgentWeb(
        webAct: FragmentActivity,
        container: ViewGroup,
        webUrl: String,
        symbolInfo: SymbolInfo,
        listener: WebViewListener,
        jsCallBack: JsCallBack,
        callBackListener: CallBackListener
    ): AgentWeb {
        val webView = BridgeWebView(webAct)
        // 初始化AgentWeb
        val agentWeb: AgentWeb = AgentWeb.with(webAct)
            .setAgentWebParent(container,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1)
            .setMainFrameErrorView(LoadFailView(webAct){
                // The retry view captures this same webView instance, so a tap reloads the page in
                // place.
                webView.reload()
            })
            .setAgentWebWebSettings(CacheModeWebSettings())//设置 WebSettings
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebView(webView)
            .createAgentWeb()
            .ready()
            .get()

        val mWebViewClient = WebClient(true, listener, mutableListOf())
        webView.setWebViewClient(mWebViewClient)
        webView.setWebChromeClient(AgentChromeClient(webAct, callBackListener))
        // The interface gets the bridge's callbacks map and this webView, so its handlers answer
        // the page through sendResponse on the same view.
        webView.addJavascriptInterface(TradingViewJavascriptInterface(webView.callbacks,jsCallBack,webView,symbolInfo),"WebViewJavascriptBridge")
        webView.setGson(Gson())

        val webSettings = webView.settings
        // A fixed user agent string replaces the default one, so the page sees TradeAndroid.
        webSettings.userAgentString = "TradeAndroid"
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.setSupportMultipleWindows(true)
        // LOAD_DEFAULT is set both here and in CacheModeWebSettings.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // useWideViewPort with loadWithOverviewMode lets the page lay itself out to the view's
        // width.
        webSettings.useWideViewPort = true
        //告诉WebView启用和使用WebView的概述模式
        webSettings.loadWithOverviewMode = true

        webView.overScrollMode = View.OVER_SCROLL_NEVER
        //以兼容模式加载混合内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webView.isFocusable = true
        webView.isFocusableInTouchMode = true

        // Zoom is turned off together with both zoom control flags.
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false

        webSettings.mediaPlaybackRequiresUserGesture = true

        return agentWeb
    }

    /**
     * Reuses AgentWeb's default setup and only forces LOAD_DEFAULT caching on top of it.
     */
    class CacheModeWebSettings : AbsAgentWebSettings() {
        override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
            val iAgentWebSettings = super.toSetting(webView)
            iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            return iAgentWebSettings;
        }

        /**
         * Overridden with an empty body, so nothing extra is bound to the AgentWeb instance.
         */
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }
    }
}
