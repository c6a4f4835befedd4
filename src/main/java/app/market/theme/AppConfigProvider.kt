/*
 * Keeps a few AppPrefs values behind paired getters and setters and looks up the device country
 * and app language code; the object holds no state of its own.
 */
package app.market.theme

import android.content.Context
import android.telephony.TelephonyManager
import app.prefs.AppPrefs
import app.util.LocaleUtils
import app.util.isBlankText
import com.belrovio.base.BaseApplication

object AppConfigProvider {
    fun getSavedInt(): Int = AppPrefs.accountDetailGuide
    fun getCountryCode(): String {
        val tm = BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Takes the first non-blank value of the locale country, then the SIM country ISO, then
        // the network country ISO, and turns a blank result into an empty string; for example, a
        // blank locale with SIM "us" gives "us".
        return (if (!LocaleUtils.getCurrentLocale(BaseApplication.instance).country.isBlankText()) LocaleUtils.getCurrentLocale(BaseApplication.instance).country
        else if (!tm.simCountryIso.isBlankText()) tm.simCountryIso
        else tm.networkCountryIso).run { if (isBlankText()) "" else this }
    }
    fun isFlagOne(): Boolean = AppPrefs.userSetFastCloseState
    fun isFlagTwo(): Boolean = AppPrefs.userSetFastCloseTipState
    fun getLanguage(): String = com.dorvoFen.language.LanguageManager.getAppLanguageCode(BaseApplication.instance)
    fun getLanguageCode(): String = getLanguage()
    /**
     * The string is parsed as an Int, so null fails at !! and text such as "a1" throws
     * NumberFormatException.
     */
    fun setSavedInt(value: String?) { AppPrefs.accountDetailGuide = value!!.toInt() }
    fun setFlagOne(value: Boolean) { AppPrefs.userSetFastCloseState = value }
    fun setFlagTwo(value: Boolean) { AppPrefs.userSetFastCloseTipState = value }
}
