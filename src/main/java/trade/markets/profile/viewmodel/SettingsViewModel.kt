/*
 * Backs the settings screen: checkVersion and logout pass AccountApi calls to launchVmRequest,
 * targeting versionResult and logoutResult, while clearSessionData tears down local session state.
 * logout only makes the server call, and nothing here calls clearSessionData. The caller must
 * invoke it to wipe user and account data, notify listeners, drop the socket and return to the
 * main tab. The remaining state holders are not written by this class.
 */
package trade.markets.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import app.market.theme.MarketColorScheme
import app.network.ApiProvider
import app.prefs.AppPrefs
import app.text.UiUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.ToastHelper
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.manager.global.GlobalEventManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import router.Router
import account.AccountManager
import user.UserManager
import zendesk.android.Zendesk

/**
 * 设置ViewModel - 处理设置相关功能
 */
class SettingsViewModel : BaseViewModel() {

    // 登出结果
    private var logoutResult = MutableLiveData<Result2<String>>()
    val getLogoutResult: MutableLiveData<Result2<String>>
        get() = logoutResult

    private val versionResult = MutableLiveData<Result2<AppVersionBean>>()

    var loadingState = MutableLiveData<Any?>()
    var errorState = MutableLiveData<Any?>()
    var languageState = MutableLiveData<Any?>()
    var themeState = MutableLiveData<Any?>()
    var notifyState = MutableLiveData<Any?>()
    var cacheState = MutableLiveData<Any?>()
    val sessionState = MutableLiveData<Any?>()
    val versionError = MutableLiveData<Any?>()
    val versionLoading = MutableLiveData<Any?>()
    val featureState = MutableLiveData<Any?>()

    val pendingState = MutableLiveData<Any?>()
    val logoutLoading = MutableLiveData<Any?>()
    val logoutError = MutableLiveData<Any?>()

    fun getVersionResult(): MutableLiveData<Result2<AppVersionBean>> {
        return versionResult
    }

    fun checkVersion() {
        // The request body is the JSON object {"env":1}, sent as application/json; it is built
        // once, before launching, and the block captures it.
        val json = JSONObject().apply {
            put("env", 1)
        }.toString()
        val requestBody = json.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            block = {
                ApiProvider.createService(AccountApi::class.java).checkAppVersion(requestBody)
            },
            liveData = versionResult
        )
    }

    fun logout() {
        launchVmRequest(
            block = {
                ApiProvider.createService(AccountApi::class.java).logout()
            },
            liveData = logoutResult
        )
    }

    /**
     * 清理会话数据（登出或清除缓存时调用）
     */
    fun clearSessionData() {
        ToastHelper.showShortToast(UiUtils.translate("log_out"))

        // 清除UserManager和AccountManager中的数据
        UserManager.clearUserData()
        // Stored data is cleared before the login-status false and null account-refresh events go
        // out, so listeners that read the managers see the logged-out state.
        AccountManager.clearAccounts()

        UserEvents.postLoginStatus(false)
        AccountEvents.postAccountRefresh(null)

        // The socket is disconnected and product data refreshed only after listeners have been
        // told of the logout.
        AppInitHelper.disconnectSocket()

        GlobalEventManager.refreshProductData()

        // 跳转到主页 tab 0
        Router.arouter().build("/main/mainAct")
            .withInt("mainTab", 0)
            .navigation()

        // Logout from Zendesk
        Zendesk.instance.logoutUser({ }, { })

        // Last, the stored CRM phone is blanked, TradingViewConfig is reset and the color mode is
        // set to 0.
        AppPrefs.crmPhone = ""
        TradingViewConfig.reset()
        MarketColorScheme.INSTANCE.setColorMode(0)
    }
}
