/*
 * Takes route requests that FlutterBoost hands to native code and turns each page name into a
 * native action. handleNativePage first stores any accountInfo argument through AccountManager and
 * then switches on the page name. Most branches copy Flutter arguments into a Bundle and call
 * navigate, which opens a Router path from FlutterBoost's current activity using the request's
 * requestCode. Other branches save chart settings, open Zendesk messaging, or show a captcha
 * dialog whose result goes back to Flutter as an event.
 */
package com.dorvoFen.flutter

import app.router.RouterUtils
import android.content.Intent
import android.os.Bundle
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.putValue
import com.belrovio.base.ext.toJson
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.ReleasePredictPortraitData
import app.market.theme.SocialTradingUrls
import app.util.AppLogger
import util.mainThread
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions as NavigationOptions
import config.UrlConfig
import router.Router
import account.AccountManager
import user.UserManager
import y9.ChartSettingsHelper
import zendesk.android.Zendesk

object NavigationRouter {

    fun handleNativePage(options: NavigationOptions) {
        AppLogger.getLogger("NavigationRouter").debug("pageName---->${options.pageName}")
        AppLogger.getLogger("NavigationRouter").debug("arguments---->${options.arguments}")

        // The argument arrives as a loose map, so it is written to JSON and parsed back as
        // AccountInfo. A missing key serializes to "null", which Gson parses to null. A parse
        // failure is printed and also gives null.
        val accountInfoText = getGson().toJson(options.arguments["accountInfo"])
        val accountInfo = runCatching {
            getGson().fromJson(accountInfoText, AccountInfo::class.java)
        }.onFailure { it.printStackTrace() }.getOrNull()
        // This runs for every page name before dispatch, so branches such as ACCOUNT_LIST read the
        // updated account.
        accountInfo?.let {
            AccountManager.saveAccountInfo(it)
        }
        // A page name that matches no branch is ignored.
        when (options.pageName) {
            FlutterNavigation.CHANNEL_POST -> {
                // The safe cast gives null when routerPath is missing or is not a String.
                val routePath = options.arguments["routerPath"] as? String
                RouterUtils.handleDeepLink(routePath)
            }
            FlutterNavigation.SELECT_AREA_CODE -> navigate("/login/areaCode", options = options)
            FlutterNavigation.ACCOUNT_LIST -> {
                AccountNavigation.openAccountList()
            }
            FlutterNavigation.APPLY_ACCOUNT -> {
                // This is a hard cast, so a missing or non-Boolean isProviderAccount throws here.
                val isProviderAccount = options.arguments["isProviderAccount"] as Boolean
                val bundle = Bundle()
                bundle.putBoolean("isProviderAccount", isProviderAccount)
                navigate("/profile/applyAccount", bundle, options)
            }
            FlutterNavigation.TO_OPEN_ACCOUNT -> {
                val bundle = Bundle()
                bundle.putString("webUrl", SocialTradingUrls.getReferralUrl())
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.ACCOUNT_WITHDRAWAL -> {
                // A missing or non-Boolean fromFlutter becomes false. It is forwarded under the
                // key fromAccountDetail.
                val isSocialAccount: Boolean = options.arguments["fromFlutter"] as? Boolean?:false
                val bundle = Bundle()
                bundle.putString("webUrl", UrlConfig.getWithdrawalUrl())
                bundle.putBoolean("fromAccountDetail", isSocialAccount)
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.ACCOUNT_DEPOSIT -> {
                val isSocialAccount = options.arguments["fromFlutter"] as? Boolean?:false
                var depositH5 = options.arguments["depositUrl"] as? String
                // An argument URL that is null or "" falls back to the configured deposit URL.
                if (depositH5.isNullOrEmpty()) {
                    depositH5 = UrlConfig.getDepositUrl()
                }
                val bundle = Bundle()
                bundle.putString("webUrl", depositH5)
                bundle.putBoolean("fromAccountDetail", isSocialAccount)
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.TO_BIND_EMAIL -> {
                val bundle = Bundle()
                bundle.putInt("toBindEmail", 3)
                navigate("/login/bindEmail", bundle, options)
            }
            FlutterNavigation.TO_BIND_PHONE -> {
                val bundle = Bundle()
                bundle.putString("email", UserManager.getUserInfo()?.email)
                navigate("/login/bindPhone", bundle, options)
            }
            FlutterNavigation.TO_MAIN_HOME -> {
                val bundle = Bundle()
                bundle.putInt("mainTab", 0)
                navigate("/main/mainAct", bundle, options)
            }
            FlutterNavigation.WEB_EVENT -> {
                // Both hard casts throw if webUrl or webTitle is missing or is not a String.
                val url = options.arguments["webUrl"] as String
                val title = options.arguments["webTitle"] as String
                val bundle = Bundle()
                bundle.putString("webUrl", url)
                bundle.putString("webTitle", title)
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.ZENDESK_MESSAGING -> {
                val token = UserManager.getUserInfo()?.token
                // The messaging screen is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is needed.
                Zendesk.instance.messaging.showMessaging(BaseApplication.instance, Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            FlutterNavigation.TO_SOCIAL_TRADING_GUIDE -> {
                val bundle = Bundle()
                bundle.putString("webUrl", SocialTradingUrls.getGuideUrl())
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.DYNAMIC_POST -> navigate("/forum/self", options = options)
            FlutterNavigation.PREDICT_PORTRAIT -> {
                // This uses the same JSON round trip as accountInfo. A missing or unparsable
                // portraitData leaves portraitData null, and it is still placed in
                // ForumReleaseData.
                val info = getGson().toJson(options.arguments["portraitData"])
                val portraitData = runCatching {
                    getGson().fromJson(info, ReleasePredictPortraitData::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()
                val bundle = Bundle()
                bundle.putParcelable("forum_release_data", ForumReleaseData(ForumReleaseType.PredictPortrait, portraitData))
                bundle.putInt("forum_release_source", 1)
                navigate("/forum/release", bundle, options)
            }
            FlutterNavigation.PRODUCT_DETAIL -> {
                val bundle = Bundle()
                bundle.putString("symbolName", options.arguments["symbolName"].toString())
                navigate("/market/futureDetail", bundle, options)
            }
            FlutterNavigation.CHART_SETTING -> {
                // This is an unchecked cast. The settings are saved and no page is opened.
                val arguments = options.arguments as Map<String, Any>
                ChartSettingsHelper.saveChartSet(arguments)
            }
            FlutterNavigation.INDICATOR_SETTING -> {
                val arguments = options.arguments as Map<String, Any>
                ChartSettingsHelper.saveIndicator(arguments)
            }
            FlutterNavigation.SHOW_SLIDER_DIALOG -> {
                // The dialog is bound to whichever activity FlutterBoost currently reports.
                val currentActivity = FlutterBoost.instance().currentActivity()
                val verifyDialog = CaptchaVerifyDialog(currentActivity)
                verifyDialog.show()
                // The listener is attached after show(). On success the result is posted to
                // Flutter on the main thread as sliderResult under SLIDER_RESULTS_EVENT, and then
                // the dialog is dismissed.
                val verifyListener = object : CaptchaVerifyDialog.VerifyListener{
                    override fun onVerified(results: String) {
                        val mEvent = mapOf(Pair("sliderResult", results))
                        mainThread {
                            FlutterNavigation.sendEvent(FlutterNavigation.SLIDER_RESULTS_EVENT, mEvent)
                        }
                        verifyDialog.dismiss()
                    }
                }
                verifyDialog.setVerifyListener(verifyListener)
            }
            FlutterNavigation.SYMBOL_SEARCH -> {
                val bundle = Bundle()
                // This hard cast throws if searchSource is missing or is not an Int.
                bundle.putInt("searchSource", options.arguments["searchSource"] as Int)
                navigate("/home/search", bundle, options)
            }
            FlutterNavigation.TO_PUBLISH -> {
                val bundle = Bundle()
                // dynamicData is forwarded as a JSON string, not as an object.
                bundle.putString("dynamicData", getGson().toJson(options.arguments["dynamicData"]))
                // Missing values become the text "null". serverId is forwarded under the key
                // selraRenId.
                bundle.putString("type", options.arguments["type"].toString())
                bundle.putString("selraRenId", options.arguments["serverId"].toString())
                bundle.putString("metaTraderVersion", options.arguments["metaTraderVersion"].toString())
                bundle.putString("account", options.arguments["account"].toString())
                navigate("/community/publish", bundle, options)
            }
            FlutterNavigation.OFFER_AGENT -> {
                val arguments = options.arguments
                val type = arguments["type"] as? Int
                // A missing or non-Int type ends handleNativePage and opens nothing.
                if(type == null) return
                // Only type 1 selects the trading URL. Every other integer gets the general offer
                // agent URL.
                val url = if(type == 1){// 1-办理交易账号
                    UrlConfig.getOfferAgentTradingUrl()
                }else{// 0-办理模拟账号
                    UrlConfig.getOfferAgentUrl()
                }

                // This removes type from the request's own arguments map. The remaining entries
                // are serialized for the web page. For example, {type: 1, a: 2} gives
                // h5_params_value as the JSON of {a: 2}.
                arguments.remove("type")
                val queryParams = Bundle()
                queryParams.putValue("h5_params_key", "h5_offer_agent")
                queryParams.putValue("h5_params_value", toJson(arguments))
                val bundle = Bundle()
                bundle.putString("webUrl", url)
                bundle.putBundle("h5_params", queryParams)
                navigate("/web/webAct", bundle, options)
            }
            FlutterNavigation.ACCOUNT_COUPONS -> {
                val bundle = Bundle()
                bundle.putString("webUrl", UrlConfig.getAccountCouponsUrl())
                navigate("/web/webAct", bundle, options)
            }
        }
    }

    fun navigate(
        pageName: String,
        bundle: Bundle? = null,
        options: NavigationOptions,
    ) {
        // A null bundle is replaced with an empty one. The page is launched from FlutterBoost's
        // current activity using options.requestCode, so the result returns to that activity under
        // the same code.
        Router.getInstance().build(pageName).with(bundle?:Bundle()).navigation(FlutterBoost.instance().currentActivity(), options.requestCode)
    }
}
