package trade.markets.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import app.result.Result2
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The account switch of [AccountListDialog]: makes an account the current one, queries an
 * account's details and lists the user's accounts, each outcome in its own LiveData.
 */
class AccountDetailsViewModel : BaseViewModel() {
    private val switchAccount = MutableLiveData<Result2<String>>()
    private val accountDetail = MutableLiveData<Result2<AccountInfo>>()
    private val accountList = MutableLiveData<Result2<AccountList>>()

    fun switchAccountData(): LiveData<Result2<String>> = switchAccount
    fun accountDetailData(): LiveData<Result2<AccountInfo>> = accountDetail
    fun accountListData(): LiveData<Result2<AccountList>> = accountList

    /** Makes [account] on the server [serverId] the user's current account. */
    fun switchAccount(account: Int, serverId: String?) {
        val body = JSONObject().put("currentAccount", account).put("currentSelraRenId", serverId).toString().toRequestBody()
        launchVmRequest({ ApiProvider.createService(AccountApi::class.java).changeCurrentAccount(body) }, switchAccount)
    }

    /** The details of [account] on the server [serverId]. */
    fun queryAccountDetail(account: String?, serverId: String?) {
        val body = JSONObject().put("account", account).put("selraRenId", serverId).toString().toRequestBody()
        launchVmRequest({ ApiProvider.createService(AccountApi::class.java).updateAccountInfo(body) }, accountDetail)
    }

    fun getAccountList() {
        launchVmRequest({ ApiProvider.createService(AccountApi::class.java).listAccounts() }, accountList)
    }
}
