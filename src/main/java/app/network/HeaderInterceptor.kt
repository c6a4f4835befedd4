package app.network

import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import app.market.theme.AppConfigProvider
import app.market.theme.TimeZoneUtil
import app.util.DeviceIdProvider
import headers.HeaderProvider
import user.UserManager
import okhttp3.y_2

class HeaderInterceptor : HeaderProvider {

    /**
     * Values are read on each call, so token or language changes apply without re-init.
     */
    override fun addHeaders(baseResult: y_2.a_2) {
        baseResult.a("Content-Type", "application/json")
        baseResult.a("Authorization", UserManager.getToken())
        baseResult.a("Language-Type", AppConfigProvider.getLanguageCode())
        baseResult.a("Version-Num", DeviceIdProvider.getAppVersion(BaseApplication.instance))
        baseResult.a("System-Type", "Android")
        baseResult.a("Time-Zone", TimeZoneUtil.getTimeZoneId())
        baseResult.a("Device-Id", DeviceIdProvider.getDeviceId(BaseApplication.instance))
        baseResult.a("Device-Type", DeviceIdProvider.getDeviceModel())
        baseResult.a("Device-Country", AppConfigProvider.getCountryCode())
        baseResult.a("Platform-Source", "DLSM")
        // AppsFlyer may not have a UID yet, so an empty string keeps the header present.
        baseResult.a("Appsflyer-Id", AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.instance) ?: "")
        baseResult.a("Appsflyer-Channel", ChannelInfo.getAppsflyerChannel())
        baseResult.a("App-Channel", ChannelInfo.getAppChannel())
        baseResult.a("Sales", UserManager.getSales())
    }
}
