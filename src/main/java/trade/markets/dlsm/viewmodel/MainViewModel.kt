/*
 * Drives the main screen's startup requests: a version check fired from onCreate, an optional
 * profile load, a login-gated language update, home-page statistics and a network detection
 * upload. Results the screen consumes go to separate LiveData fields exposed through getters. The
 * statistics call instead runs directly in viewModelScope and posts nothing.
 */
package trade.markets.dlsm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.api.AppApi
import app.network.ApiProvider
import app.prefs.ReferralPrefs
import profile.ProfileServiceHolder
import user.UserManager
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.UserInfo
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MainViewModel : BaseViewModel() {
    private val versionResult = MutableLiveData<Result2<AppVersionBean>>()
    private val profileResult = MutableLiveData<Result2<UserInfo?>>()
    private val languageResult = MutableLiveData<Result2<String>>()
    private val networkResult = MutableLiveData<Result2<Any?>>()
    fun checkVersion() {
        val params = JSONObject()
        // env is sent as the number 1, so the body is {"env":1}.
        params.put("env", 1)
        val body  = params.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.instance.createService(AppApi::class.java).checkAppVersion(body)
            },
            liveData = versionResult
        )
    }

    fun getVersionResult(): MutableLiveData<Result2<AppVersionBean>> = versionResult

    fun getNetworkResult(): MutableLiveData<Result2<Any?>> = networkResult

    fun loadProfile() {
        // If the holder returns no service, or the service gives no page-state block, nothing is
        // launched and profileResult keeps whatever it already held.
        ProfileServiceHolder.getService()?.getPageState()?.let { block ->
            launchVmRequest(this, block, profileResult)
        }
    }

    fun getProfileResult(): MutableLiveData<Result2<UserInfo?>> = profileResult

    fun reportHomePageStatistics(isFirst:Boolean) {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("downloadFlag", isFirst)
            json.put("source", ReferralPrefs.mediaSource)
            val body = json.toString().toRequestBody("application/json".toMediaType())
            // The outcome of the statistics call is ignored
            runCatching {
                // runCatching keeps an exception thrown by this call from escaping the launched
                // coroutine, so a failed report does not propagate into viewModelScope.
                ApiProvider.instance.createService(AppApi::class.java).saveHomepageUse(body)
            }
        }
    }

    /**
     * This is the same detection upload as in CheckNetWorkViewModel, but its result goes to this
     * ViewModel's own networkResult.
     */
    fun sendNetworkResult(msg:String){
        val json = JSONObject()
        json.put("detectionContent", msg)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.instance.createService(AppApi::class.java).addNetworkDetection(body)
            },
            liveData = networkResult
        )
    }

    fun setLanguage() {
        // Only logged-in users trigger the update. Otherwise the method returns without a request
        // and languageResult is left untouched.
        if (UserManager.isLogin()) {
            launchVmRequest(this, request = {
                ApiProvider.instance.createService(AccountApi::class.java)
                    .updateUserLanguage()
            }, languageResult)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // checkVersion runs each time onCreate is delivered to this ViewModel, after the base
        // class has handled it first.
        checkVersion()
    }
}
