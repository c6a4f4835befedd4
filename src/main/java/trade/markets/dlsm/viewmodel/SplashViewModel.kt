/*
 * Splash-screen view model that requests ads, app config, account, profile and language settings,
 * and stores the results. Most requests go through launchVmRequest, which writes the outcome into
 * that request's own MutableLiveData for the screen to observe. The save and apply methods then
 * take those values and write them into the account, user, language and domain singletons.
 * fetchAppLanguage runs first in the chain: it ends by calling fetchAppConfig and
 * AppInitHelper.setupStateViews on the main thread, whatever its outcome.
 */
package trade.markets.dlsm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppApi
import app.domain.DomainRepository
import app.network.ApiProvider
import app.util.AppLogger
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.language.LanguageManager
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.LanguageConfig
import com.selraren.business.bean.UserInfo
import profile.ProfileServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import account.AccountManager
import user.UserManager

class SplashViewModel : BaseViewModel() {

    // 应用初始化配置项结果
    private val appConfigLiveData: MutableLiveData<Result2<AppConfig?>> = MutableLiveData()

    // 账户信息
    private var accountLiveData: MutableLiveData<Result2<AccountInfo?>> = MutableLiveData()

    // 用户信息
    private val profileLiveData: MutableLiveData<Result2<UserInfo?>> = MutableLiveData()

    // 广告点击
    private val clickAdLiveData: MutableLiveData<Result2<Any?>> = MutableLiveData()

    fun clickAd(id: String) {
        launchVmRequest({
            ApiProvider.createService(AppApi::class.java).countAdClick(id)
        }, clickAdLiveData)
    }

    fun fetchAccount() {
        val profileService = ProfileServiceHolder.getService()
        // If there is no profile service, or getAccount() returns null, no request is made and
        // accountLiveData gets no new value.
        profileService?.getAccount()?.let {
            launchVmRequest(it, accountLiveData)
        }
    }

    fun getAccountLiveData(): MutableLiveData<Result2<AccountInfo?>> = accountLiveData

    // 所有广告结果
    val allAdLiveData: MutableLiveData<Result2<List<AdDataBean>?>> = MutableLiveData()

    // 所有广告
    fun fetchAllAd() {
        // The body is the JSON object {"adType":[<splash value>]}, sent with a JSON media type, so
        // the ad list is limited to the splash content type.
        val mediaType = "application/json".toMediaType()

        val paramsJson = JSONObject()
        val adTypeArray = JSONArray().apply {
            put(AdContentTypeEnum.SPLASH.value)
        }
        paramsJson.putOpt("adType", adTypeArray)

        val requestBody = paramsJson.toString().toRequestBody(mediaType)

        launchVmRequest({
            ApiProvider.createService(AppApi::class.java).listAds(requestBody)
        }, allAdLiveData)
    }

    // App全局配置信息
    fun getAppConfigLiveData(): MutableLiveData<Result2<AppConfig?>> = appConfigLiveData

    // 请求App全局配置信息
    fun fetchAppConfig() {
        launchVmRequest({
            ApiProvider.createService(AppApi::class.java).fetchAppConfig()
        }, appConfigLiveData)
    }

    // 请求服务器配置语言
    fun fetchAppLanguage() {
      viewModelScope.launch(Dispatchers.IO) {
          val application = BaseApplication.getInstance()
          // result stays null if anything throws before listLanguages returns, and hasException
          // records that case so the log below can tell it apart from a failed response.
          var result: BaseResult<LanguageConfig?>? = null
          var hasException = false
          try {
              val language = LanguageManager.getAppLanguageCode(application)
              AppLogger.getLogger("AppLanguage").d("App当前语种 ---> $language")
              // The stored update time for the current language code is sent with that code in the
              // request.
              val updateTime = LanguageManager.getLanguageUpdateTime(language)
              val paramsJson = JSONObject().apply {
                  put("language", language)
                  put("updateTime", updateTime)
              }
              val requestBody = paramsJson.toString().toRequestBody()
              val appApi = ApiProvider.createService(AppApi::class.java)
              result = appApi.listLanguages(requestBody)
          } catch (e: Throwable) {
              hasException = true
          }
          // Only a response with no exception, a non-null result and dataRight() true is treated
          // as success; every other case falls back to the local language data.
          if (!hasException && result != null && result!!.dataRight()) {
              val languageConfig = result!!.data
              // data为空时不做处理
              if (languageConfig != null) {
                  AppLogger.getLogger("AppLanguage").d("服务器配置获取成功 ---> $languageConfig")
                  // A server config that arrives but cannot be inserted also falls back to local
                  // data, so a bad payload still leaves a language loaded.
                  try {
                      LanguageManager.insertLanguageConfig(application, languageConfig)
                      AppLogger.getLogger("AppLanguage").d("服务端数据插入成功")
                  } catch (e: Throwable) {
                      AppLogger.getLogger("AppLanguage").d("服务端数据插入失败 从本地数据获取")
                      getLanguageFromLocal()
                  }
              }
          } else {
              if (hasException) {
                  AppLogger.getLogger("AppLanguage").d("服务器配置或者本地获取异常 再次尝试从本地获取")
              } else {
                  AppLogger.getLogger("AppLanguage").d("服务器配置获取失败 尝试从本地获取")
              }
              getLanguageFromLocal()
          }
          // Both branches end here on the main thread. The language code is read again, so Flutter
          // gets the code that is current after the server or local load.
          withContext(Dispatchers.Main) {
              AppLogger.getLogger("AppLanguage").d("语言配置获取完成 通知Flutter获取语言数据")
              val currentLanguage = LanguageManager.getAppLanguageCode(application)
              FlutterNavigation.sendEvent(
                  "/switchLanguageEvent", mapOf(
                      "language" to currentLanguage
                  )
              )
              // 接口成功或失败都执行后续逻辑
              fetchAppConfig()
              AppInitHelper.setupStateViews()
          }
      }
    }

    /**
     * Loads the stored language data for the current app language code. Any error is only logged,
     * so the callers above always go on to the Flutter event and the config fetch.
     */
    private suspend fun getLanguageFromLocal() {
        try {
            val application = BaseApplication.getInstance()
            val language = LanguageManager.getAppLanguageCode(application)
            LanguageManager.initLanguageFromLocal(application, language)
            AppLogger.getLogger("AppLanguage").d("本地语言信息获取成功")
        } catch (throwable: Throwable) {
            AppLogger.getLogger("AppLanguage").d("本地语言信息获取失败")
        }
    }

    // 获取用户信息 登录信息
    fun getProfileLiveData(): MutableLiveData<Result2<UserInfo?>> = profileLiveData

    // 请求App用户信息
    fun fetchProfile() {
        // getPageState() supplies the request that fills profileLiveData; with no profile service,
        // no request is made and the LiveData stays unchanged.
        val pageStateFunction = ProfileServiceHolder.getService()?.getPageState()
        if (pageStateFunction != null) {
            launchVmRequest(pageStateFunction, profileLiveData)
        }
    }

    // 存储账户信息
    fun saveAccountInfo(accountInfo: AccountInfo?) {
        // The value is passed through as is, including null.
        AccountManager.saveAccountInfo(accountInfo)
    }

    // 将App配置信息存储
    fun applyAppConfig(config: AppConfig?) {
        // A null config is ignored entirely, so the language, user and domain state keep their
        // previous values.
        if (config != null) {
            // 当前可选语言数据实体
            LanguageManager.setLanguageList(config.languageList)
            UserManager.setTimezone(config.timezone)
            UserManager.setCalculatorFlag(config.calculatorFlag)
            UserManager.saveAppConfig(config)
            // 域名相关
            DomainRepository.cachedDomains = config.brandUrl
            DomainRepository.persistDomainList(config.domainNameList)
            DomainRepository.saveDomainListIfSet(config.timeRange)
            AppsFlyerLib.getInstance().setOneLinkCustomDomain(config.brandUrl.toString())
        }
    }

    // 将用户信息存储到本地
    fun saveUserInfo(userInfo: UserInfo?) {
        // Passes the profile result, including null, straight to UserManager.
        UserManager.setUserInfo(userInfo)
    }

}
