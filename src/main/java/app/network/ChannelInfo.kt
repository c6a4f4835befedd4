package app.network

import app.prefs.ReferralPrefs

object ChannelInfo {
    fun getAppChannel(): String = "google"
    /**
     * A stored literal "null" means no media source, so an empty string is sent.
     */
    fun getAppsflyerChannel(): String =
        if (ReferralPrefs.mediaSource == "null") "" else ReferralPrefs.mediaSource
}
