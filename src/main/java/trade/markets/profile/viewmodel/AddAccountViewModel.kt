/*
 * Drives an add-trading-account form. The screen writes its choices as strings into the LiveData
 * fields from tradingPlatform down to leverage. loadLeverList and applySynonymAccount read those
 * fields when called, so the fields must be set first. Each loader builds a request and hands it
 * to launchVmRequest, which posts the outcome to the matching Result2 LiveData. The application
 * history is paged through the private page counter, which loadApplyRecord reads and advancePage
 * moves forward.
 */
package trade.markets.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.ApplyAccountData
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AddAccountViewModel : BaseViewModel() {

    val homonymInfo = MutableLiveData<Result2<HomonymInfo>>()
    val leverList = MutableLiveData<Result2<List<LeverData>>>()
    val accountTypes = MutableLiveData<Result2<List<AccountTypes>>>()
    val applyResult = MutableLiveData<Result2<Any>>()
    val applyRecord = MutableLiveData<Result2<List<ApplyAccountData>>>()

    /**
     * Starts at 1. Only loadApplyRecord (on refresh) and advancePage change it.
     */
    private var page = 1
    /**
     * Readable outside the class but set only inside it, and nothing here changes it from 10.
     */
    var pageSize = 10
        private set

    /**
     * Current form choices as raw strings. Null or empty means the choice is unset, and it is sent
     * as "".
     */
    val tradingPlatform = MutableLiveData<String>()
    val accountType = MutableLiveData<String>()
    val nodeId = MutableLiveData<String>()
    val currency = MutableLiveData<String>()
    val parent = MutableLiveData<String>()
    val leverage = MutableLiveData<String>()

    fun loadLeverList(account: String, serverId: String) {

        val params = JSONObject()
        params.put("account", account)
        params.put("serverId", serverId)
        // Here tradingPlatform, accountType and currency are sent as numbers, so "4" goes out as
        // 4, while nodeId stays a string. applySynonymAccount sends the same fields as strings
        // under snake_case keys.
        params.put(
            "tradingPlatform",
            if (tradingPlatform.value.isNullOrEmpty()) "" else tradingPlatform.value?.toInt()
        )
        params.put("nodeId", if (nodeId.value.isNullOrEmpty()) "" else nodeId.value)
        params.put(
            "accountType",
            if (accountType.value.isNullOrEmpty()) "" else accountType.value?.toInt()
        )
        params.put("currency", if (currency.value.isNullOrEmpty()) "" else currency.value?.toInt())

        launchVmRequest(
            this,
            {
                ApiProvider.instance.createService(AccountApi::class.java)
                    .listLeverages(params.toString().toRequestBody())
            },
            leverList
        )

    }

    /**
     * When true, the MT5-only check endpoint is called; otherwise the general check runs. Both
     * post to homonymInfo.
     */
    fun loadHomonymInfo(isApplyProviderAccount: Boolean) {


        launchVmRequest(this, {
            val accountApi = ApiProvider.instance.createService(AccountApi::class.java)
            if (isApplyProviderAccount) accountApi.checkCreateAccountInfoOnlyMt5()
            else accountApi.checkCreateAccountInfo()
        }, homonymInfo)
    }

    fun applySynonymAccount() {
        val params = JSONObject()

        params.put("leverage", if (leverage.value.isNullOrEmpty()) "" else leverage.value)
        params.put("node_id", if (nodeId.value.isNullOrEmpty()) "" else nodeId.value)
        params.put("parent", if (parent.value.isNullOrEmpty()) "" else parent.value)
        params.put(
            "trading_platform",
            if (tradingPlatform.value.isNullOrEmpty()) "" else tradingPlatform.value
        )

        params.put("account_type", if (accountType.value.isNullOrEmpty()) "" else accountType.value)
        params.put("currency", if (currency.value.isNullOrEmpty()) "" else currency.value)

        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .createTradingAccount(params.toString().toRequestBody())
        }, applyResult)
    }

    fun loadAccountTypes(tradingServerType: String) {

        val params = JSONObject()
        params.put("tradingServerType", tradingServerType)
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .listAccountTypes(params.toString().toRequestBody())
        }, accountTypes)

    }

    /**
     * A refresh restarts at page 1. Otherwise the current page is requested again unless
     * advancePage ran in between.
     */
    fun loadApplyRecord(isRefresh: Boolean) {
        if (isRefresh) page = 1
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .listApplications(page, pageSize)
        }, applyRecord)
    }

    /**
     * Moves forward at most one page per call, and only when index is at or past page. With page
     * 2: index 2 gives 3, index 1 leaves it at 2.
     */
    fun advancePage(index: Int) {
        if (index >= page) page++
    }
}
