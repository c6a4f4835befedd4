package account

import app.prefs.AppPrefs
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.toJson
import com.selraren.business.bean.AccountInfo
import user.UserManager

/**
 * The trading accounts of the logged-in user: the current account, kept in the MMKV store
 * [AppPrefs] and read from it once, and the account list of this run.
 */
object AccountManager {

    val instance get() = this

    private var accountList: List<AccountInfo>? = null

    private var accountInfo: AccountInfo? = null
    private var accountRead = false
    private var oAuthParams: Any? = null

    fun getAccountInfo(): AccountInfo? {
        if (!accountRead) {
            accountInfo = AppPrefs.accountInfo.takeIf { it.isNotEmpty() }
                ?.let { getGson().fromJson(it, AccountInfo::class.java) }
            accountRead = true
        }
        return accountInfo
    }

    fun getCurrentAccount() = getAccountInfo()

    fun currentAccount() = getAccountInfo()

    fun getAccount() = getAccountInfo()

    fun saveAccountInfo(accountInfo: AccountInfo?) {
        this.accountInfo = accountInfo
        accountRead = true
        AppPrefs.accountInfo = toJson(accountInfo) ?: ""
    }

    fun setCurrentAccount(accountInfo: AccountInfo?) = saveAccountInfo(accountInfo)

    /** The sign-in parameters a page was opened with; the web screen drops them when it closes. */
    fun getOAuthParamsBean() = oAuthParams

    fun setOAuthParamsBean(params: Any?) {
        oAuthParams = params
    }

    fun hasAccount() = getAccountInfo() != null

    fun getAccountList() = accountList

    fun saveAccounts(list: List<AccountInfo>?) {
        accountList = list
    }

    /** The first demo account of the list. */
    fun getDemoAccount() = accountList?.firstOrNull { !it.itIsLive }

    fun getCurrencyUnit() = getAccountInfo()?.currency ?: ""

    fun currency() = getCurrencyUnit()

    fun getAccountCurrency() = getCurrencyUnit()

    fun getLeverage() = getAccountInfo()?.leverage

    /** A cent account (USC) counts lots to two decimals and shows whole amounts. */
    fun isCentAccount() = getCurrencyUnit().equals("USC", true)

    fun isWholeNumberMode() = isCentAccount()

    /** MT4 accounts have no stop-limit orders, so no pending limit price is shown for them. */
    fun isLimitPriceHidden() = getAccountInfo()?.serverPlatform == "MT4"

    /** Margin amounts are worked out in the symbol's margin currency (the app config's calculator flag). */
    fun isUseMarginCurrency() = UserManager.calculatorFlag

    fun clearAccounts() {
        accountList = null
        saveAccountInfo(null)
    }
}
