package app.network

import app.prefs.ReferralPrefs
import com.belrovio.base.BaseApplication
import trade.markets.dlsm.R

object ChannelInfo {
    fun getAppChannel(): String = "google"

    /** The channel, as the Google login sends it. */
    fun getChannel(): String = getAppChannel()

    /** The web client id Google issues the sign-in's ID tokens for (google-services' default_web_client_id). */
    fun googleServerClientId(): String = BaseApplication.getInstance().getString(R.string.default_web_client_id)
    /**
     * A stored literal "null" means no media source, so an empty string is sent.
     */
    fun getAppsflyerChannel(): String =
        if (ReferralPrefs.mediaSource == "null") "" else ReferralPrefs.mediaSource
}
