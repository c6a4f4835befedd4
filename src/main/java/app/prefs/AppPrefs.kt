package app.prefs

import com.belrovio.delegate.MMKVDelegate
import com.tencent.mmkv.MMKV

object AppPrefs {

    // ===================== System Settings Basics ======================

    /**
     * First time for app
     */
    var firstInstall by MMKVDelegate("app_first_install", true)

    // ===================== User Info ======================

    var token            by MMKVDelegate("user_token", "") // user token
    var userInfo         by MMKVDelegate("user_info", "")  // user info
    var userId           by MMKVDelegate("user_id", "")    // user id

    var googleEmail      by MMKVDelegate("google_email", "") // google email

    var country          by MMKVDelegate("user_country", "")   // 客户国籍
    var crmPhone         by MMKVDelegate("user_crm_phone", "") // 客户电话

    var accountInfo      by MMKVDelegate("account_info", "") // current trading account

    /**
     * Removes only the token, user info and country; userId, googleEmail, crmPhone and all
     * settings keep their stored values.
     */
    fun clearUserData() {
        // These strings must match the delegate keys above exactly; a mismatched name removes
        // nothing.
        MMKV.defaultMMKV().removeValuesForKeys(arrayOf(
            "user_token",
            "user_info",
            "user_country"))
    }

    /**
     * The tip state starts false while the close state starts true until the user changes them.
     */
    var userSetFastCloseTipState by MMKVDelegate("user_set_fast_close_tip_state", false)

    var userSetFastCloseState by MMKVDelegate("user_set_fast_close_state", true)

    /**
     * New Version State
     */
    var appNewVersionState by MMKVDelegate("app_new_version_state", false)

    /**
     * New Version
     */
    var appNewVersion by MMKVDelegate("app_new_version", "")

    /**
     * New Announcement MSG id
     */
    var appAnnouncementMsgId by MMKVDelegate("app_announcement_msg_id", "")

    /**
     * APP Config
     */
    var appConfig by MMKVDelegate("app_config", "")

    /**
     * 用户操作指引
     */
    var accountDetailGuide by MMKVDelegate("account_detail_guide", 1)

    var userUnreadMessage by MMKVDelegate("user_unread_message", false)

    /**
     * rise fall mode
     */
    var riseFallMode by MMKVDelegate("rise_fall_mode_key", 0)


    // 是否是销售
    var isSales by MMKVDelegate("user_is_sales", false)
}
