/*
 * Keeps three referral strings, each stored through MMKVDelegate under its own key and empty by
 * default.
 */
package app.prefs

import com.belrovio.delegate.MMKVDelegate

object ReferralPrefs {
    var referralType by MMKVDelegate("referral_type", "")
    var referralValue by MMKVDelegate("referral_value", "")
    var mediaSource by MMKVDelegate("media_source", "")
}
