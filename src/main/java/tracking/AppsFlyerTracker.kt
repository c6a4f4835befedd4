/*
 * Starts AppsFlyer with a listener that acts only on install conversion data, passing each map to
 * ParamsHolder for late observers and to the caller's onInstallData; failures and app-open
 * attribution are ignored.
 */
package tracking

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import params.ParamsHolder

/**
 * AppsFlyer install attribution. The project holds no dev key, so none is given here.
 */
object AppsFlyerTracker {
    fun init(app: Application, onInstallData: (Map<String, Any>?) -> Unit) {
        val listener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                // The map may be null, and both receivers get it as is.
                ParamsHolder.postParams(data)
                onInstallData(data)
            }

            override fun onConversionDataFail(error: String?) {}

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

            override fun onAttributionFailure(error: String?) {}
        }
        AppsFlyerLib.getInstance().init("", listener, app)
        AppsFlyerLib.getInstance().start(app)
    }
}
