/*
 * Adds a fixed set of headers to each request builder it is given: JSON content type, the user's
 * token and sales value, language and country, app version, time zone, device identity, and
 * attribution and channel values. Each value is read fresh from its provider on every call.
 */
package app.network

import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import app.market.theme.AppConfigProvider
import app.market.theme.TimeZoneUtil
import app.util.DeviceIdProvider
import headers.HeaderProvider
import user.UserManager
import okhttp3.Request

class HeaderInterceptor : HeaderProvider {

    override fun addHeaders(baseResult: Request.Builder) {
        baseResult.addHeader("Content-Type", "application/json")
        baseResult.addHeader("Authorization", UserManager.getToken())
        baseResult.addHeader("Language-Type", AppConfigProvider.getLanguageCode())
        baseResult.addHeader("Version-Num", DeviceIdProvider.getAppVersion(BaseApplication.instance))
        baseResult.addHeader("System-Type", "Android")
        baseResult.addHeader("Time-Zone", TimeZoneUtil.getTimeZoneId())
        baseResult.addHeader("Device-Id", DeviceIdProvider.getDeviceId(BaseApplication.instance))
        baseResult.addHeader("Device-Type", DeviceIdProvider.deviceModel)
        baseResult.addHeader("Device-Country", AppConfigProvider.getCountryCode())
        baseResult.addHeader("Platform-Source", "DLSM")
        // A null AppsFlyer id is sent as an empty value, because OkHttp's addHeader does not
        // accept null.
        baseResult.addHeader("Appsflyer-Id", AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.instance) ?: "")
        // This value is empty when the stored media source is the literal text "null".
        baseResult.addHeader("Appsflyer-Channel", ChannelInfo.getAppsflyerChannel())
        baseResult.addHeader("App-Channel", ChannelInfo.getAppChannel())
        baseResult.addHeader("Sales", UserManager.getSales())
    }
}
