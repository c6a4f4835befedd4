/*
 * Singleton helpers used at startup and at logout. It forwards pay links and plain links to
 * UrlConfig. It wires the shared SocketManager to the SocketConfigProvider singleton and a
 * listener. It fills AppSettings with the colors, images and translated texts used by empty, error
 * and loading pages, quote labels and relative-time labels. It also resets the socket once a
 * session ends. Every method works on the same SocketManager instance and the same global
 * AppSettings, so changes made here are seen app-wide.
 */
package com.dorvoFen.initApp

import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.selraren.business.socket.SocketManager
import config.UrlConfig
import eventbus.SocketListener
import app.settings.AppSettings
import app.text.UiUtils

/**
 * App初始化辅助类
 */
object AppInitHelper {
    fun openPayUrl(payUrl:String){
        UrlConfig.openPayUrl(payUrl)
    }

    fun openUrl(url:String){
        UrlConfig.openUrl(url)
    }

    fun configureSocket(listener: SocketListener) {
        // The provider and the listener are set on the same shared instance. Calling
        // configureSocket again replaces both.
        SocketManager.getInstance().setConfigProvider(SocketConfigProvider.getInstance())
        SocketManager.getInstance().setListener(listener)
    }


    /**
     * Each translated text is read once, when this runs. After a language change the old strings
     * stay in AppSettings until this is called again.
     */
    fun setupStateViews() {
        // 状态页颜色、图片与加载动画
        AppSettings.primaryTextColor = getColor2(R.color.color_1D2029)
        AppSettings.secondaryTextColor = getColor2(R.color.color_999B9F)
        // Only the file name is stored here. Whatever reads AppSettings resolves it into an
        // animation.
        AppSettings.loadingAnimFile = "loading.json"
        AppSettings.emptyImage = R.drawable.icon_empty
        AppSettings.emptyTextColor = getColor2(R.color.color_1D2029)
        AppSettings.networkErrorImage = R.drawable.img_network_error
        AppSettings.networkErrorTextColor = getColor2(R.color.color_999B9F)
        AppSettings.retryTextColor = getColor2(R.color.color_0156FC)
        AppSettings.retryBackgroundColor = getColor2(R.color.color_E8EEF5)

        // 状态页、行情与时间相关文本
        AppSettings.retryText = UiUtils.translate("sc_retry")
        AppSettings.emptyText = UiUtils.translate("data_null")
        AppSettings.failedText = UiUtils.translate("sc_failed")
        AppSettings.networkErrorText = UiUtils.translate("network_instability_switch_networks")
        AppSettings.lowLabel = UiUtils.translate("low")
        AppSettings.openLabel = UiUtils.translate("opening_quotation")
        AppSettings.timeLabel = UiUtils.translate("time")
        AppSettings.highLabel = UiUtils.translate("high")
        AppSettings.closeLabel = UiUtils.translate("closing_quotation")
        AppSettings.cleanupSuccessText = UiUtils.translate("cleanup_successful")
        AppSettings.justNowText = UiUtils.translate("just_now")
        AppSettings.minutesAgoText = UiUtils.translate("minutes_ago")
        AppSettings.hoursAgoText = UiUtils.translate("hours_ago")
    }

    /**
     * CustomCodeHandler calls this for logout codes after the session is cleared. The order is
     * fixed: close the connection, refresh the config, start the new socket's subscriptions afresh
     * (its handlers and the screens' symbols), then the business ones.
     */
    fun disconnectSocket(){
        SocketManager.getInstance().close()
        SocketManager.getInstance().refreshConfig()
        SocketManager.getInstance().clearSubscriptions()
        SocketManager.getInstance().subscribeBusiness()
    }
}
