package app.router

import android.net.Uri
import account.AccountManager
import user.UserManager
import router.Router
import app.util.ActivityStack
import app.util.AppLogger
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.dorvoFen.flutter.FlutterNavigation

object RouterUtils {
    private const val TAG = "ARouterUtils"

    // Query keys whose values are passed as integers
    private fun isRoutingParam(k: String): Boolean {
        // Values under these keys go through toInt, so a link such as type=abc throws and is
        // dropped by the catch in handleDeepLink.
        return k == "type" || k == "isShowPrediction" || k == "mainTab" ||
                k == "childTab" || k == "tab" || k == "offerId" || k == "providerId" ||
                k == "agent" || k == "needLogin" || k == "serverId"
    }

    /**
     * Matching is by substring, so any path containing one of these fragments counts, e.g.
     * /x/accountList/y.
     */
    private fun isProfileRoute(route: String): Boolean {
        return route.contains("/accountList") || route.contains("/applyAccount") ||
                route.contains("/accountList") || route.contains("/accountDetails") ||
                route.contains("/newsList")
    }

    private fun handleFlutterRoute(route: String, map: HashMap<String, Any>) {
        AppLogger.getLogger("jumpFlutter").log(route.toString())
        // Returning here means the requested Flutter page never opens; the user only sees the
        // login screen.
        if (isProfileRoute(route) && !UserManager.isLogin()) {
            Router.instance.build("/login/loginAct").navigation()
            return
        }
        // An account-details link with no parameters is filled from the stored account; if none is
        // stored, nothing opens.
        if (route.contains("accountDetails") && (map == null || map.isEmpty())) {
            var accountInfo = AccountManager.getAccountInfo()
            AppLogger.getLogger("jumpFlutter").log(accountInfo.toString())
            if (accountInfo == null) return
            map["account"] = accountInfo.account.toString()
            map["selraRenId"] = accountInfo.serverId.toString()
            // type is always 0 on this filled-in path, whatever the link carried.
            map["type"] = 0
        }
        FlutterNavigation.openPage(route, map)
    }

    /**
     * 单独处理跳转到H5的逻辑
     */
    private fun handleH5Url(url: String) {
        // Opening a page on the app's own H5 host first re-saves the current account info.
        if (url.contains("https://app-h5.example/")) {
            AccountManager.saveAccountInfo(AccountManager.getAccountInfo())
        }
    }

    class MainTabFallbackCallback : NavigationCallback {
        override fun onFound(postcard: Postcard) {}

        // 跳转失败，重定向到某个页面
        override fun onLost(postcard: Postcard) {
            // Any route the router cannot resolve lands on the main activity with mainTab 0.
            Router.instance.build("/main/mainAct").withInt("mainTab", 0).navigation()
        }

        override fun onArrival(postcard: Postcard) {}

        override fun onInterrupt(postcard: Postcard) {}
    }

    /**
     * Opens a dlsm:// route or a web URL.
     */
    fun handleDeepLink(url: String?) {
        if (url == null || url.isEmpty()) return
        try {
            if (url.startsWith("dlsm://")) {
                val uri: Uri = Uri.parse(url)
                val route = "/" + uri.host + uri.path
                if (uri.host == "flutter" || route == "/profile/accountList" || route == "/profile/applyAccount" || route == "/news/newsDetail") {
                    val path = uri.path
                    val queryKeys = uri.queryParameterNames
                    val map = HashMap<String, Any>()
                    if (queryKeys != null && !queryKeys.isEmpty()) {
                        for (key in queryKeys) {
                            val value = uri.getQueryParameter(key)
                            // Empty values are skipped, not stored as empty strings.
                            if (value == null || value.isEmpty()) continue
                            if (isRoutingParam(key)) {
                                map[key] = value.toInt()
                            } else {
                                map[key] = value
                            }
                        }
                    }
                    // Query parameters are collected before this check, but a link with no path
                    // opens nothing.
                    if (path == null || path.isEmpty()) return
                    handleFlutterRoute(path, map)
                    return
                }
                if (route.isEmpty()) return
                // Every other dlsm link goes through the router using the host-plus-path route.
                val card: Postcard = Router.instance.build(route)
                val queryKeys = uri.queryParameterNames
                for (key in queryKeys) {
                    val value = uri.getQueryParameter(key)
                    if (value == null || value.isEmpty()) continue
                    if (isRoutingParam(key)) {
                        card.withInt(key, value.toInt())
                    } else {
                        // For the web activity, each string parameter is also checked against the
                        // H5 host before it is attached.
                        if (route == "/web/webAct") {
                            handleH5Url(value)
                        }
                        card.withString(key, value)
                    }
                }
                // Navigation starts from the top activity so the new screen stacks on what the
                // user currently sees.
                card.navigation(ActivityStack.instance.topActivity, MainTabFallbackCallback())
            } else if (url.trim()
                    .startsWith("http") || url.trim().startsWith("https") || url.trim()
                    .startsWith("www.")) {
                // Plain web links open the web activity with the untrimmed url passed as webUrl.
                handleH5Url(url)
                Router.instance.build("/web/webAct").withString("webUrl", url)
                    .navigation(ActivityStack.instance.topActivity, MainTabFallbackCallback())
            }
        } catch (e: Exception) {
            // Parsing, toInt and navigation failures all end here; the caller gets no signal.
            e.printStackTrace()
        }
    }
}
