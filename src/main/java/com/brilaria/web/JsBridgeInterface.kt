/*
 * Exposes native functions to the page in a BridgeWebView. Each @JavascriptInterface method takes
 * a data string, usually JSON or a quoted string, plus a callbackId. Results go back through
 * webView.sendResponse with that callbackId, or are handed to the JsCallBack listener, which can
 * answer later. Navigation goes through Router, FlutterNavigation or Zendesk. The constructor
 * records whether the page is the open-account or deposit page, and the open-account flag changes
 * how openNewAct and finishAct behave. getDomains stores intercept URLs that openNewAct passes to
 * newly opened web activities.
 */
package com.brilaria.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import callback.JsCallBack
import app.network.ChannelInfo
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.fromJson
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.http.BaseHttpApi
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CalendarBean
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import config.UrlConfig
import app.router.RouterUtils
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import app.market.theme.AppConfigProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import router.Router
import app.text.UiUtils
import account.AccountManager
import user.UserManager
import app.util.ActivityStack
import app.util.DeviceIdProvider
import app.util.Validator
import zendesk.android.Zendesk
import java.lang.ref.WeakReference

class JsBridgeInterface(
    webViewAc: FragmentActivity,
    map: Map<*, *>?,
    webView: BridgeWebView?,
    webUrl: String,
    listener: JsCallBack,
    title: String,
    fromMainPage: Boolean,
    params: Bundle?
) : BridgeWebView.BaseJavascriptInterface(map) {
    /**
     * Held weakly so the bridge does not keep the hosting activity alive; getActivity returns null
     * once it is collected.
     */
    var activityRef: WeakReference<FragmentActivity?>? = null
    var webView: BridgeWebView? = null
    var listener: JsCallBack? = null
    var title: String = ""
    /**
     * Replaced as a whole by getDomains and forwarded only when openNewAct opens a trusted-host
     * page.
     */
    var interceptUrls: ArrayList<String> = ArrayList()
    var isOpenAccountUrl: Boolean = false
    var isDepositUrl: Boolean = false
    /**
     * Last status received from popupRetention, also passed to the listener.
     */
    var popupStatus: String = "0"
    var fromMainPage: Boolean = false
    var params: Bundle? = null

    init {
        activityRef = WeakReference<FragmentActivity?>(webViewAc)
        this.webView = webView
        this.listener = listener
        this.title = title
        // Substring checks, so any URL containing the configured open-account or deposit URL
        // counts.
        isOpenAccountUrl = webUrl.contains(UrlConfig.openAccountUrl)
        isDepositUrl = webUrl.contains(UrlConfig.getDepositUrl())
        this.fromMainPage = fromMainPage
        this.params = params
    }

    /**
     * The generic send entry is overridden to do nothing and return an empty string.
     */
    override fun send(data: String): String {
        return ""
    }

    /**
     * js使用
     */
    @JavascriptInterface
    fun getToken(data: String?, callbackId: String) {
        // Sends one JSON object of session and device details to the page; "appleUserId" is always
        // empty.
        val jsonObject = JSONObject()
        jsonObject.put("token", UserManager.getToken())
        jsonObject.put("language", AppConfigProvider.getLanguageCode())
        jsonObject.put("deviceId", DeviceIdProvider.getDeviceId(activityRef?.get()))
        jsonObject.put("googleEmail", UserManager.googleEmail)
        jsonObject.put("appleUserId", "")
        val baseUrl: String? = BaseHttpApi.instance.baseUrl
        val httpUrl = baseUrl?.toHttpUrlOrNull()
        // apiUrl is left out when the base URL is missing or unparsable; otherwise it is
        // "host:port", where an https URL without an explicit port gives 443.
        if (httpUrl != null) {
            jsonObject.put("apiUrl", httpUrl.host + ":" + httpUrl.port)
        }
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.getContext())
        jsonObject.put("appsflyerId", uid ?: "")
        jsonObject.put("appsflyerChannel", ChannelInfo.getAppsflyerChannel())
        jsonObject.put("appChannel", ChannelInfo.getAppChannel())
        webView?.sendResponse(jsonObject.toString(), callbackId)
    }

    @JavascriptInterface
    fun setToken(data: String?, callbackId: String) {
        // Expects JSON with "token" and "id"; missing keys become empty strings through optString.
        // Nothing is sent back to the page.
        if (!Validator.isBlankText(data)) {
            val jsonObject = JSONObject(data)
            val token = jsonObject.optString("token")
            val id = jsonObject.optString("id")
            UserManager.setToken(token)
            UserManager.setUserId(id)
            UserEvents.postLoginStatus(true)
            GlobalEventManager.handleUpdate(TriggerSource.WEB_LOGIN)
        }
    }

    /**
     * 获取apk版本
     */
    @JavascriptInterface
    fun getVersion(data: String?, callbackId: String) {
        // Replies with the app version only when a WebView is attached.
        webView?.let {
            webView!!.sendResponse(
                DeviceIdProvider.getAppVersion(
                    activityRef?.get()!!
                ), callbackId
            )
        }
    }

    @JavascriptInterface
    fun openNewAct(data: String?, callbackId: String) {
        Log.e("TAG", "openNewAct: --------$data-")
        // JS passes a JSON-encoded string, so a value like "\"goHome\"" becomes goHome.
        val url = data?.replace("\"", "")
        if (url != null) {
            if (url.contains("http") || url.startsWith("https")) {
                // On the open-account page any http URL opens in a new web activity without
                // intercept URLs. Elsewhere only trusted hosts do, and other URLs go to
                // listener.onOpenUrl.
                if (isOpenAccountUrl) {
                    Router.getInstance().build("/web/webAct")
                        .withString("webTitle", title)
                        .withString("webUrl", url)
                        .navigation()
                } else {
                    if (isTrustedHost(url)) {
                        Router.getInstance().build("/web/webAct")
                            .withString("webUrl", url)
                            .withString("webTitle", title)
                            .withStringArrayList("interceptUrl", this.interceptUrls)
                            .navigation()
                    } else {
                        listener?.onOpenUrl(url)
                    }
                }
            } else {
                // Non-URL values are command words. goHome and goAccount also finish the hosting
                // activity, and unknown words are ignored.
                if (url == "goHome") {
                    Router.getInstance().build("/main/mainAct").withInt("mainTab", 0).navigation()
                    getActivity()?.finish()
                } else if (url == "goAccount") {
                    AccountNavigation.openAccountList()
                    getActivity()?.finish()
                } else if (url == "bindEmail") {
                    Router.getInstance().build("/login/bindEmail").navigation()
                } else if (url == "goDeposit") {
                    Router.getInstance().build("/web/webAct").withString("webUrl", UrlConfig.getDepositUrl()).navigation()
                } else if (url == "goZendesk") {
                    val user = UserManager.getUserInfo()
                    var crashToken: String? = ""
                    if (!Validator.isBlankText(user?.token)) {
                        crashToken = UserManager.getUserInfo()?.token
                    }
                    Zendesk.instance.messaging.showMessaging(
                        BaseApplication.getContext(),
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            }
        }
    }

    /**
     * 打开I内部网页
     */
    @JavascriptInterface
    fun openNewWebAct(data: String?, callbackId: String) {
        // Expects JSON with title, url and isFinish; isFinish equal to 1 closes the current web
        // activity after navigating.
        if (!Validator.isBlankText(data)) {
            val jsonObject = JSONObject(data)
            val title = jsonObject.optString("title")
            val url = jsonObject.optString("url")
            val isFinish = jsonObject.optInt("isFinish")
            Router.getInstance().build("/web/webAct").withString("webTitle", title)
                .withString("webUrl", url).navigation()
            if (isFinish == 1) getActivity()?.finish()
        }
    }

    @JavascriptInterface
    fun setTitle(data: String?, callbackId: String) {
        // Quotes are stripped as in openNewAct, and an empty title is ignored.
        val title = data?.replace("\"", "")
        if (!title.isNullOrEmpty()) {
            listener?.setTitle(title)
        }
    }

    @JavascriptInterface
    fun shareImg(data: String?, callbackId: String) {
        if (!data.isNullOrEmpty()) {
            // Non-empty data is passed unchanged to the listener's onSaveImage.
            listener?.onSaveImage(data)
        }
    }

    @JavascriptInterface
    fun saveImg(data: String?, callbackId: String) {
        if (!data.isNullOrEmpty()) {
            // Non-empty data is passed unchanged to the listener's onSelectImage.
            listener?.onSelectImage(data)
        }
    }

    @JavascriptInterface
    fun finishAct(data: String?, callbackId: String) {
        // The page closes immediately when confirmPop is explicitly false or this is not the
        // open-account page. On the open-account page, {"confirmPop":true} and {} both show the
        // leave-confirmation dialog.
        val jsonObject = JSONObject(data)
        var confirmPop: Boolean? = null
        if (jsonObject.has("confirmPop")) {
            confirmPop = jsonObject.getBoolean("confirmPop")
        }
        if (confirmPop == false || !isOpenAccountUrl) {
            // Finishes ActivityStack's current activity, not necessarily the one held in
            // activityRef.
            ActivityStack.getInstance().currentActivity().finish()
        } else {
            //关闭开户页面
            val activity: Activity = ActivityStack.getInstance().currentActivity()
            DialogUtils.showAccountDialog(
                activity, UiUtils.translate("opening_account_quitting"),
                UiUtils.translate("open_account_leave"),
                UiUtils.translate("open_account_continue"),
                UiUtils.translate("open_account_walk"),
                Gravity.CENTER,
                false,
                object : DialogUtils.OptionListener {
                    override fun onOptionSelected(position: Int) {
                        // Only option 0 leaves. It first returns to the main screen if the page
                        // came from it and a token exists, then posts the open-account update and
                        // finishes.
                        if (position == 0) {
                            if (fromMainPage && !Validator.isBlankText(
                                    UserManager.getToken()
                                )
                            ) {
                                Router.getInstance().build("/main/mainAct").navigation()
                            }
                            GlobalEventManager.handleUpdate(TriggerSource.OPEN_ACCOUNT)
                            AccountEvents.postOpenAccountStatus(true)
                            ActivityStack.getInstance().currentActivity().finish()
                        }
                    }
                })
        }
    }

    @JavascriptInterface
    fun setIB(data: String?, callbackId: String) {
        if (!Validator.isBlankText(data)) {
            val jsonObject = JSONObject(data)
            val account = jsonObject.optString("account")
            // A missing serverId becomes 0 and is sent to Flutter as the string "0"; the page
            // opens with request code 1111.
            val serverId = jsonObject.optInt("serverId")
            val currency = jsonObject.optString("currency")
            FlutterNavigation.openPage(
                "/accountTransferPage",
                mapOf<String, Any>(
                    "accountInfo" to mapOf<String?, String?>(
                        "account" to account,
                        "serverId" to serverId.toString(),
                        "currency" to currency
                    )
                ),
                requestCode = 1111
            )
        }
    }

    @JavascriptInterface
    fun setAccount(data: String?, callbackId: String) {
        // accountState must be an integer string, because toInt throws NumberFormatException for
        // "" or non-numeric text. The page receives "1" once the account is saved.
        val jsonObject = JSONObject(data)
        val accountState = jsonObject.optString("accountState")
        val accountInfo = fromJson(data, AccountInfo::class.java) as AccountInfo
        accountInfo.status = accountState.toInt()
        AccountManager.saveAccountInfo(accountInfo)
        webView?.sendResponse("1", callbackId)
    }

    @JavascriptInterface
    fun getAccount(data: String?, callbackId: String) {
        // Falls back to the demo account. If that is also null, JSONObject.put with null removes
        // each key, so the page receives "{}".
        val accountInfo: AccountInfo? = AccountManager.getCurrentAccount()
        if (accountInfo != null) {
            val jsonObject = JSONObject()
            jsonObject.put("serverId", accountInfo.serverId)
            jsonObject.put("account", accountInfo.account)
            jsonObject.put("currency", accountInfo.currency)
            jsonObject.put("accountState", accountInfo.state)
            webView?.sendResponse(jsonObject.toString(), callbackId)
        } else {
            val demoAccountInfo: AccountInfo? = AccountManager.getDemoAccount()
            val jsonObject = JSONObject()
            jsonObject.put("serverId", demoAccountInfo?.serverId)
            jsonObject.put("account", demoAccountInfo?.account)
            jsonObject.put("currency", demoAccountInfo?.currency)
            jsonObject.put("accountState", demoAccountInfo?.state)
            webView?.sendResponse(jsonObject.toString(), callbackId)
        }
    }

    @JavascriptInterface
    fun aliYunOSS(data: String?, callbackId: String) {
        val accountInfo: AccountInfo? = AccountManager.getCurrentAccount()
        // A selected account and a logged-in user are both required; otherwise the login screen
        // opens.
        if (accountInfo != null && UserManager.isLoggedIn()) {
            listener?.onAccountSelected(accountInfo)
        } else {
            Router.getInstance().build("/login/loginAct").navigation()
        }
    }

    @JavascriptInterface
    fun tracking(data: String?, callbackId: String) {
        // Quotes are stripped before the text is sent as the analytics event name.
        var event = data?.replace("\"", "").toString()
        AnalyticsTracker.track(event)
    }

    @JavascriptInterface
    fun getCalendarEvent(data: String?, callbackId: String) {
        // Only the callbackId is passed on; the listener must reply to the page itself after
        // querying the calendar.
        listener?.onCalendarQuery(callbackId)
    }

    @JavascriptInterface
    fun removeCalendar(data: String?, callbackId: String) {
        if (!Validator.isBlankText(data)) {
            val jsonObject = JSONObject(data)
            // A missing eventId becomes 0 via optLong.
            val eventId = jsonObject.optLong("eventId")
            listener?.onCalendarDelete(eventId, callbackId)
        }
    }

    @JavascriptInterface
    fun addCalendar(data: String?, callbackId: String) {
        if (!Validator.isBlankText(data)) {
            val jsonObject = JSONObject(data)
            val eventTitle = jsonObject.optString("eventTitle")
            val description = jsonObject.optString("description")
            // Missing eventId or eventTime default to 0 and missing strings to "".
            val eventId = jsonObject.optLong("eventId")
            val eventTime = jsonObject.optLong("eventTime")
            val url = jsonObject.optString("url")
            listener?.onCalendarAddRequest(CalendarBean(eventTitle, description, eventId, eventTime, url), callbackId)
        }
    }

    @JavascriptInterface
    fun getOfferDetail(data: String?, callbackId: String) {
        // Replies only when the launch bundle's key equals "h5_offer_agent"; otherwise the page
        // gets no response.
        if (params != null) {
            val key = params!!.getString("h5_params_key")
            if (!key.isNullOrEmpty() && key == "h5_offer_agent") {
                val value = params!!.getString("h5_params_value")
                webView?.sendResponse(value, callbackId)
            }
        }
    }

    @JavascriptInterface
    fun hideTitleBar(data: String?, callbackId: String) {
        // Defaults to style 0 when no data is sent.
        var statusBarStyle = 0
        if (!Validator.isBlankText(data)) {
            statusBarStyle = JSONObject(data).optInt("statusBarStyle")
        }
        listener?.setTitleBarVisible(statusBarStyle, false)
    }

    @JavascriptInterface
    fun showTitleBar(data: String?, callbackId: String) {
        listener?.setTitleBarVisible(0, true)
    }

    @JavascriptInterface
    fun popupRetention(data: String?, callbackId: String) {
        // Expects JSON with "status"; a missing key stores "".
        val jsonObject = JSONObject(data)
        this.popupStatus = jsonObject.optString("status")
        listener?.onExitStatus(this.popupStatus)
    }

    @JavascriptInterface
    fun contactUs(data: String?, callbackId: String) {
        // Opens Zendesk messaging only while the hosting activity is still alive, as a new task
        // from the application context.
        if (getActivity() != null) {
            val user = UserManager.getUserInfo()
            var crashToken: String? = ""
            if (user != null) {
                crashToken = user.token
            }
            Zendesk.instance.messaging.showMessaging(
                BaseApplication.getContext(),
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    @JavascriptInterface
    fun openARouterPage(data: String?, callbackId: String) {
        // Quotes are stripped, and non-empty text is handled as an in-app deep link.
        var data = data?.replace("\"", "").toString()
        if (data.isNotEmpty()) {
            RouterUtils.handleDeepLink(data)
        }
    }

    /**
     * 获取sdk版本号
     */
    @JavascriptInterface
    fun bridgeVersion(data: String?, callbackId: String) {
        // Reports bridge protocol version "2" so the page can detect supported calls.
        webView?.sendResponse("2", callbackId)
    }

    /**
     * 更改当前交易账户
     */
    @JavascriptInterface
    fun changeTradeAccount(data: String?, callbackId: String) {
        val jsonObject = JSONObject(data)
        val account = jsonObject.optString("account")
        // Unlike setIB, serverId is read as a string here and passed on with the callbackId for a
        // later reply.
        val serverId = jsonObject.optString("serverId")
        listener?.onChangeAccount(account, serverId, callbackId)
    }

    /**
     * 设置支持的域名
     */
    @JavascriptInterface
    fun getDomains(data: String?, callbackId: String) {
        data?.let {
            // Expects a JSON array of strings, which replaces the previous list entirely before
            // the listener is told.
            var urls = fromJson(data, ArrayList<String>().javaClass) as ArrayList<String>
            interceptUrls = urls
            listener?.onInterceptUrls(interceptUrls)
        }
    }

    @JavascriptInterface
    fun getCouponCode(data: String?, callbackId: String) {
        // The listener receives the callbackId so it can return the scanned code later.
        listener?.onScanRequest(callbackId)
    }

    fun getActivity(): WebViewActivity? {
        // Returns null once the activity is collected; the cast assumes the host is a
        // WebViewActivity.
        return activityRef?.get() as WebViewActivity?
    }

    private fun isTrustedHost(url: String): Boolean {
        // Unparsable URLs are untrusted. Host matching ignores case and needs an exact match or a
        // dot before the suffix, so with "example.com" both "example.com" and "a.example.com"
        // match, but "badexample.com" does not.
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        val trusted = UrlConfig.getInterceptHost()
        // The intercept host keeps the port a domain names, such as "localhost:41234".
        val host = if (':' in trusted) "${httpUrl.host}:${httpUrl.port}" else httpUrl.host
        return host.equals(trusted, true) || host.endsWith(".$trusted", true)
    }
}
