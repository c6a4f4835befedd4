package user

import app.prefs.AppPrefs
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.toJson
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.UserInfo

/**
 * The logged-in user: token, user info, user id, area code, sales flag and Google email, kept in
 * the MMKV store [AppPrefs]; the app config's time zone and calculator flag for this run.
 * Logged in means a token is stored.
 */
object UserManager {

    val instance get() = this

    /** Hours east of GMT, from the app config's time zone ("+8", "GMT+8", "8"). */
    var timeZoneOffset = 0
        private set

    private var timeZone = ""

    /** The app config's calculator flag: margin amounts in the margin currency. */
    var calculatorFlag = false
        private set

    fun isLoggedIn() = AppPrefs.token.isNotEmpty()

    fun isLogin() = isLoggedIn()

    /** Logging out drops the stored user; logging in happens through [setToken]. */
    fun setLoggedIn(loggedIn: Boolean) {
        if (!loggedIn) clearUserData()
    }

    fun getToken() = AppPrefs.token

    fun setToken(token: String?) {
        AppPrefs.token = token ?: ""
    }

    fun getUserInfo(): UserInfo? =
        AppPrefs.userInfo.takeIf { it.isNotEmpty() }?.let { getGson().fromJson(it, UserInfo::class.java) }

    fun setUserInfo(userInfo: UserInfo?) {
        AppPrefs.userInfo = toJson(userInfo) ?: ""
    }

    fun getUserId() = AppPrefs.userId

    fun setUserId(id: String?) {
        AppPrefs.userId = id ?: ""
    }

    /** The area code picked on the login screens, stored as the user's country. */
    fun getAreaCode() = AppPrefs.country

    fun setAreaCode(areaCode: String?) {
        AppPrefs.country = areaCode ?: ""
    }

    val googleEmail get() = AppPrefs.googleEmail

    fun saveGoogleEmail(email: String?) {
        AppPrefs.googleEmail = email ?: ""
    }

    fun getSales() = AppPrefs.isSales.toString()

    fun saveSales(sales: Boolean) {
        AppPrefs.isSales = sales
    }

    fun getTimeZone() = timeZone

    fun setTimezone(timezone: String?) {
        timeZone = timezone ?: ""
        timeZoneOffset = timeZone.removePrefix("GMT").removePrefix("UTC").removePrefix("+").toIntOrNull() ?: 0
    }

    fun setCalculatorFlag(flag: Boolean) {
        calculatorFlag = flag
    }

    fun getAppConfig(): AppConfig? =
        AppPrefs.appConfig.takeIf { it.isNotEmpty() }?.let { getGson().fromJson(it, AppConfig::class.java) }

    fun saveAppConfig(config: AppConfig?) {
        AppPrefs.appConfig = toJson(config) ?: ""
    }

    /** Removes token, user info and area code; see [AppPrefs.clearUserData]. */
    fun clearUserData() = AppPrefs.clearUserData()
}
