/*
 * Sends native code into Flutter pages through FlutterBoost and holds the route names that both
 * directions share. openPage builds route options and navigates, defaulting to no animation and
 * REQUEST_CODE. handleNativePage passes route requests coming from Flutter to NavigationRouter.
 * The other methods hand native listener and method-handler setup to their own objects, and
 * forward events to Flutter.
 */
package com.dorvoFen.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions as NavigationOptions

object FlutterNavigation {

    /**
     * Builds NavigationOptions and hands them to FlutterBoost. If no requestCode is given,
     * REQUEST_CODE (10001) is used.
     */
    fun openPage(
        pageName: String,
        arguments: Map<String, Any?> = emptyMap(),
        animated: Boolean = false,
        requestCode: Int = REQUEST_CODE
    ) {
        val options = NavigationOptions.Builder()
            .animated(animated)
            .pageName(pageName)
            .arguments(arguments)
            .requestCode(requestCode)
            .build()
        // The options carry requestCode, so a page opened from Flutter can give a result back
        // under that code.
        FlutterBoost.instance().navigate(options)
    }

    fun handleNativePage(options: NavigationOptions) {
        NavigationRouter.handleNativePage(options)
    }

    fun releaseNativeListeners() {
        NativeEventListeners.registerEvents()
    }

    fun registerNativeMethods() {
        NativeMethodInvoker.registerHandler()
    }

    /**
     * A null params map is passed to FlutterBoost unchanged.
     */
    fun sendEvent(key: String, params: Map<String, Any>? = null) {
        FlutterBoost.instance().sendEvent(key, params)
    }

    /**
     * Each value is compared exactly against options.pageName in NavigationRouter.handleNativePage
     * and passed as pageName by openPage. Changing a string breaks whichever side still uses the
     * old text.
     */
    const val ACCOUNT_LIST = "/accountList"
    const val APPLY_ACCOUNT = "/applyAccount"
    const val ACCOUNT_COUPONS = "/accountCouponsPage"
    const val ACCOUNT_WITHDRAWAL = "/accountWithdrawalPage"
    const val ACCOUNT_DEPOSIT = "/accountDepositPage"
    const val TO_SOCIAL_TRADING_GUIDE = "/toSocialTradingGuide"
    const val TO_OPEN_ACCOUNT = "/toOpenAccount"
    const val DYNAMIC_POST = "/dynamicPostPage"
    const val PREDICT_PORTRAIT = "/predictPortraitPage"
    const val PRODUCT_DETAIL = "/productDetailPage"
    const val TO_BIND_EMAIL = "/toBindEmail"
    const val TO_BIND_PHONE = "/toBindPhone"
    const val TO_MAIN_HOME = "/toMainHome"
    const val SELECT_AREA_CODE = "/toSelectAreaCode"
    const val CHART_SETTING = "/saveChartSet"
    const val INDICATOR_SETTING = "/saveIndicator"
    const val WEB_EVENT = "/open_webView"
    const val ZENDESK_MESSAGING = "/customerService"
    const val SLIDER_RESULTS_EVENT = "/sliderResultsEvent"
    const val SHOW_SLIDER_DIALOG = "/showSliderDialog"
    const val SYMBOL_SEARCH = "/symbolSearch"
    const val TO_PUBLISH = "/toPublish"
    const val OFFER_AGENT = "/offerAgent"
    const val CHANNEL_POST = "/routerPage"
    /**
     * The default requestCode for openPage. NavigationRouter.navigate forwards each request's
     * requestCode when it launches a native page.
     */
    const val REQUEST_CODE = 10001
}
