package analytics

import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Screen and click events of the app, sent to Firebase Analytics.
 */
object AnalyticsTracker {

    val instance get() = this

    fun logEvent(event: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, params)
    }

    fun track(event: String, params: Bundle? = null) = logEvent(event, params)

    fun trackEvent(event: String, params: Bundle? = null) = logEvent(event, params)
}
