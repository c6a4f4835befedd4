/*
 * Holds shared helpers for the app's in-app web pages: URL classification by keyword, a host
 * whitelist drawn from DomainRepository, host swapping, domain failover and AgentWeb setup.
 * isAllowedHost gates both handleUrl and reLoadConfig, so URLs outside the whitelist are either
 * passed through unchanged or turned into an empty string. reLoadConfig records each tried
 * host:port in the shared visitedHosts list and picks the first configured domain not yet in it,
 * so repeated calls walk through the domain list. initAgentWeb builds the WebView stack and starts
 * loading the given URL.
 */
package com.brilaria.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.FragmentActivity
import callback.CallBackListener
import callback.JsCallBack
import callback.WebViewListener
import com.belrovio.customview.bridge.BridgeWebView
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.customview.LoadFailView
import config.UrlConfig
import app.domain.DomainRepository
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.text.translate

object WebViewManager {

    // 已访问的 host:port 列表
    @JvmField
    var visitedHosts = ArrayList<String>()

    /**
     * 如果是pdf
     */
    fun addParamsToUrl(webUrl: String): String {
        // A URL containing ".pdf" anywhere, even in its query, is appended as-is as the query of
        // the bundled pdf.html page. Every other URL is returned unchanged.
        return if (webUrl.contains(".pdf")) "file:///android_asset/pdf.html?$webUrl" else webUrl
    }

    /**
     * 根据 Host 轮询，将url替换为尚未访问过的域名
     */
    fun reLoadConfig(url: String): String {
        // A non-whitelisted URL gets "", the same value returned when no unused domain remains.
        if (!isAllowedHost(url)) {
            return ""
        }

        var sessionId = ""

        // Payment URLs fail over within the fallback domain list and everything else within the H5
        // list. The whitelist check above uses the H5 list in both cases.
        val domainsHH = if (isPaymentUrl(url)) {
            DomainRepository.getFallbackDomains() as ArrayList<String> // 支付域名
        } else {
            DomainRepository.getH5Domains() as ArrayList<String> // h5域名
        }
        val h5Url = url.toHttpUrlOrNull()

        if (h5Url != null) {
            // HttpUrl fills in the scheme's default port, so an https URL with host a and no port
            // is recorded as "a:443".
            val currentDomain = "${h5Url.host}:${h5Url.port}"
            if (!visitedHosts.contains(currentDomain)) {
                visitedHosts.add(currentDomain)
            }

            // 轮询域名列表，找到未被访问的 host（visitedHosts 记录的是 "host:port"）
            val nextHost = domainsHH.firstOrNull { host ->
                !visitedHosts.any { visited -> visited == host || visited.startsWith("$host:") }
            }

            // A domain counts as visited when it equals an entry or is the host part of one. With
            // visitedHosts ["a:443"] and domains ["a", "b:8443"], "a" matches through the "a:"
            // prefix and "b:8443" matches nothing, so it is chosen.
            if (nextHost != null) {
                // 构建新的 URL
                val newUrl = "https://$nextHost".toHttpUrlOrNull()
                // 替换h5url里的host和port
                var newH5Url = if (newUrl != null) {
                    // Keeps the original scheme, path and query and swaps only host and port. An
                    // input with host a and path /deposit becomes host b, port 8443, with the same
                    // path.
                    h5Url.newBuilder().scheme(h5Url.scheme).host(newUrl.host).port(newUrl.port).build().toString()
                } else {
                    ""
                }
                // 通知新的域名
                if (isPaymentUrl(url)) {
                    // Reports the chosen base URL, which HttpUrl prints with a trailing slash, to
                    // AppInitHelper; payment URLs go through the pay variant.
                    AppInitHelper.openPayUrl(newUrl.toString())
                } else {
                    AppInitHelper.openUrl(newUrl.toString())
                }

                // 返回新生成的 URL
                sessionId = newH5Url
            }
        }
        // Empty when the URL fails to parse or every configured domain has already been visited.
        return sessionId
    }

    /** 获取url的host */
    fun getHost2(url: String): String {
        val uri = Uri.parse(url)
        // Uri.parse does not validate, so a string with no authority yields "" rather than an
        // exception.
        return uri.host ?: ""
    }


    /**
     * 获取页面标题
     */
    fun extractTitleFromUrl(intent: Intent, webUrl: String): String {
        // Checks run top to bottom and the first substring match wins, so a URL containing both
        // "deposit" and "withdrawal" gets the deposit title. Unmatched URLs fall back to the
        // intent's "webTitle" extra.
        val pageTitle = when {
            webUrl.contains(UrlConfig.getDepositUrl()) || webUrl.contains(UrlConfig.getAltDepositUrl()) || webUrl.contains("deposit") -> "deposit".translate()
            webUrl.contains("openAccount") -> "open_truth_account".translate()
            webUrl.contains("withdrawal") -> "withdrawal".translate()
            webUrl.contains("zendeskChat") -> "online_service".translate()
            webUrl.contains("ib") -> "ib_management".translate()
            webUrl.contains("eventsCenter") -> "events_center".translate()
            webUrl.contains("pointsStore") -> "points_store".translate()
            webUrl.contains("coupons") -> "coupons".translate()
            webUrl.contains("referral") -> "referral".translate()
            else -> intent.getStringExtra("webTitle") ?: ""
        }
        // A title equal to the literal string "null" is turned into an empty title.
        return if (pageTitle != "null") pageTitle else ""
    }

    /**
     * 初始化并绑定AgentWeb
     */
    fun initAgentWeb(
        webAct: FragmentActivity,
        container: ViewGroup,
        webUrl: String,
        webTitle: String,
        interceptUrls: ArrayList<String>,
        bundle: Bundle?,
        listener: WebViewListener,
        jsCallBack: JsCallBack,
        callBackListener: CallBackListener,
        isFundingUrl: Boolean
    ): AgentWeb {
        // 创建BridgeWebView实例
        val mBridgeWebView = BridgeWebView(webAct)

        // The BridgeWebView is created first so the error view's retry can reload it and AgentWeb
        // can wrap this same instance through setWebView. AgentWeb fills the container with
        // MATCH_PARENT params, uses strict security checks and disallows opening other apps.
        val mAgentWeb = AgentWeb.with(webAct)
            .setAgentWebParent(container, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 2)
            .setMainFrameErrorView(
                LoadFailView(
                    webAct,
                    block = { mBridgeWebView.reload() }
                )
            )
            .setAgentWebWebSettings(CacheModeWebSettings())
            .setWebViewClient(WebClient(false, listener, interceptUrls))
            .setWebChromeClient(AgentChromeClient(webAct, callBackListener))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebView(mBridgeWebView)
            .createAgentWeb()
            .ready()
            .get()

        // Registered under "WebViewJavascriptBridge" so page scripts reach JsBridgeInterface. It
        // receives the bridge callbacks, the starting URL and title, the funding flag and the
        // caller's bundle.
        mBridgeWebView.addJavascriptInterface(
            JsBridgeInterface(
                webAct,
                mBridgeWebView.getCallbacks(),
                mBridgeWebView,
                webUrl,
                jsCallBack,
                webTitle,
                isFundingUrl,
                bundle
            ), "WebViewJavascriptBridge"
        )

        mBridgeWebView.setGson(Gson())
        mBridgeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // These setters run after AgentWeb is ready, so they override anything
        // CacheModeWebSettings set on the same WebView.
        val settings = mBridgeWebView.getSettings()
        settings.setUserAgentString("TradeAndroid")
        settings.setAllowFileAccess(true)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setSupportMultipleWindows(true)
        settings.setAllowUniversalAccessFromFileURLs(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setUseWideViewPort(true)
        settings.setAllowContentAccess(true)
        settings.setLoadWithOverviewMode(true)

        mBridgeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER)

        // Loading starts only after the bridge and settings are in place, so the first page
        // already has JavaScript and the bridge object.
        mBridgeWebView.loadUrl(webUrl)
        return mAgentWeb
    }

    /**
     * 校验URL是否可被访问
     */
    fun isAllowedHost(url: String): Boolean {
        //1、判断是否是http和https地址
        if (!url.startsWith("http") && !url.startsWith("https")) return false


        //2、判断是否在白名单内
        val allowedDomains = DomainRepository.getH5Domains() as ArrayList<String>
        // The default H5 host is appended to the list returned by the repository before matching.
        allowedDomains.add(getHost2("https://app-h5.example/")) // 默认h5域名也加入白名单
        // URLs that HttpUrl cannot parse, including those with a non-http(s) scheme, fail here.
        val host = url.toHttpUrlOrNull()?.host ?: return false
        // An entry matches either literally or by the host it parses to, so an entry "b:8443"
        // admits host b on any port.
        return allowedDomains.any { domain ->
            domain == host || "https://$domain".toHttpUrlOrNull()?.host == host
        }
    }

    /**
     * 是否是支付URL
     */
    fun isPaymentUrl(webUrl: String): Boolean {
        // Plain substring checks, so a keyword anywhere in the URL, even in a query value, counts.
        return webUrl.contains("withdrawal") || webUrl.contains("deposit") || webUrl.contains("payStatus")
    }

    /**
     * 是否是资金URL
     */
    fun shouldReloadConfig(webUrl: String): Boolean {
        // Unlike isPaymentUrl, "payStatus" does not count here, but the configured deposit URL
        // does.
        return webUrl.contains("withdrawal") || webUrl.contains("deposit") || webUrl.contains(UrlConfig.getDepositUrl())
    }

    /**
     * 是否是充值URL
     */
    fun isServiceVisible(webUrl: String): Boolean {
        // Accepts only deposit-type URLs, a subset of what shouldReloadConfig accepts.
        return webUrl.contains("deposit") || webUrl.contains(UrlConfig.getDepositUrl())
    }

    /**
     * 校验URL是否合法
     */
    fun shouldReLoad(url: String?): Boolean {
        // URLs ending in .js are rejected before parsing. Otherwise a URL passes only with both a
        // scheme and a host, and any exception while parsing yields false.
        if (url != null && url.endsWith(".js", ignoreCase = true)
        ) return false;
        try {
            val uri = Uri.parse(url)
            return uri.scheme != null && uri.host != null
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * 替换入口url为应用h5url
     */
   fun handleUrl(url: String): String {
        val entryUrl = UrlConfig.getEntryUrl()
        // 白名单验证
        if (!isAllowedHost(url)) {
            return url
        }


        // Only whitelisted URLs that do not already contain the entry URL are rewritten. Scheme,
        // path and query are kept while host and port come from the entry URL, so host a with path
        // /p and entry host b, port 8080 gives b:8080/p.
        val reBuildUrl = if (!url.contains(UrlConfig.getEntryUrl())) {
            val originUrl = url.toHttpUrlOrNull()
            val h5Url = entryUrl.toHttpUrlOrNull()

            if (originUrl != null && h5Url != null) {
                originUrl.newBuilder()
                    .scheme(originUrl.scheme)
                    .host(h5Url.host)
                    .port(h5Url.port)
                    .build().toString()
            } else {
                ""
            }
        } else {
            ""
        }

        // A parse failure on either side leaves "", which ifEmpty turns back into the original
        // url.
        return reBuildUrl.ifEmpty { url }
    }
}
