package app.prefs

import com.belrovio.delegate.MMKVDelegate

/**
 * Values persist under these keys, so renaming a key strands the values saved before.
 */
object ReferralPrefs {
    var mReferralType by MMKVDelegate("referral_type", "")
    var mReferralValue by MMKVDelegate("referral_value", "")
    var mMediaSource by MMKVDelegate("media_source", "")
}
