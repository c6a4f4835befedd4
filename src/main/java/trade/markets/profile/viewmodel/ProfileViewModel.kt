/*
 * Holds the profile screen's LiveData for the account list, demo-account creation and profile
 * service page data, and saves user info. Each loader passes an AccountApi call, or the service's
 * page-state block, to launchVmRequest along with its private LiveData. Observers read that
 * LiveData through the matching getter, and the loaders need no call order. saveUserInfo stores
 * the info in UserManager before posting the update event, so listeners see the new value.
 */
package trade.markets.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.UserInfo
import app.liveevent.UserEvents
import profile.ProfileServiceHolder
import user.UserManager

class ProfileViewModel : BaseViewModel() {
    private var accountList = MutableLiveData<Result2<AccountList>>()

    val getAccountListLiveData : MutableLiveData<Result2<AccountList>>
        get() = accountList

    private var newDemo = MutableLiveData<Result2<String>>()
    val getNewDemo : MutableLiveData<Result2<String>>
        get() = newDemo

    fun loadNewDemo(){
        launchVmRequest(
            block = {
                ApiProvider.createService(AccountApi::class.java).createDemoAccount()
            },
            liveData = newDemo
        )
    }

    // Service 模块数据
    private val serviceResult = MutableLiveData<Result2<UserInfo>>()
    val getServiceResult: MutableLiveData<Result2<UserInfo>> get() = serviceResult

    fun loadServiceData() {
        val serviceProvider = ProfileServiceHolder.getProfileService()
        // If no profile service is registered, or it has no page-state block, nothing launches and
        // serviceResult keeps its last value.
        serviceProvider?.getPageState()?.let {
            launchVmRequest(block = it, liveData = serviceResult)
        }
    }

    /**
     * These are public vars that nothing here writes, so reassigning one from outside detaches the
     * observers of the old instance.
     */
    var profileState = MutableLiveData<Any>()
    var loadingState = MutableLiveData<Any>()
    var errorState = MutableLiveData<Any>()
    var messageState = MutableLiveData<Any>()

    /**
     * 保存用户信息并发送事件
     */
    fun saveUserInfo(userInfo: UserInfo) {
        // 保存用户信息
        UserManager.setUserInfo(userInfo)
        // 发送用户信息更新事件
        UserEvents.postUserInfoUpdate(userInfo)
    }

    fun getAccountList(){
        launchVmRequest(
            block = {
                ApiProvider.createService(AccountApi::class.java).listAccounts()
            },
            liveData = accountList
        )
    }
}
