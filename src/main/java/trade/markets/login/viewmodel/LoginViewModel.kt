/*
 * Backs the login screens by sending login, code, binding, password-recovery, profile and ad
 * requests. Most methods put their arguments into a JSONObject, turn it into an OkHttp request
 * body and give launchVmRequest a request plus one MutableLiveData, which the UI observes for the
 * Result2. Profile-related calls go through ProfileServiceHolder and are skipped when getService()
 * returns null, so their LiveData then gets no update. saveAccountInfo and onLoginSuccess push the
 * result of a login into the shared AccountManager, UserManager and event singletons.
 */
package trade.markets.login.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.SalesLoginData
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.global.GlobalEventManager
import app.market.theme.MarketColorScheme
import profile.ProfileServiceHolder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONArray
import org.json.JSONObject
import app.api.AppApi
import app.api.LoginApi
import account.AccountManager
import user.UserManager
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import app.prefs.ReferralPrefs
import app.network.ApiProvider

class LoginViewModel : BaseViewModel() {
    var codeLoginResult = MutableLiveData<Result2<LoginData>>()
    var sendCodeResult = MutableLiveData<Result2<SendCodeData>>()
    var forgetPhonePasswordResult = MutableLiveData<Result2<ForgetPasswordData>>()
    var forgetEmailPasswordResult = MutableLiveData<Result2<ForgetPasswordData>>()
    /**
     * Written by both bindEmail and bindPhone, so an observer cannot tell from this value alone
     * which of the two calls produced it.
     */
    var bindContactResult = MutableLiveData<Result2<BindPhoneOrEmailData>>()

    var profileResult = MutableLiveData<Result2<NeedCaptcha>>()
    var accountResult = MutableLiveData<Result2<AccountInfo>>()
    var emailListResult = MutableLiveData<Result2<List<String>>>()
    var loginStateResult = MutableLiveData<Any>()
    var areaCodeResult = MutableLiveData<Result2<List<AreaCodeData>>>()
    /**
     * The androidx Nullable annotation is used here only as a type argument; the result carries no
     * payload worth reading.
     */
    var captchaVerifyResult = MutableLiveData<Result2<Nullable>>()
    val profileInfoResult = MutableLiveData<Result2<UserInfo>>()
    var passwordLoginResult = MutableLiveData<Result2<LoginData>>()
    var googleLoginResult = MutableLiveData<Result2<GoogleLoginBean>>()

    val bindNewAccountResult = MutableLiveData<Result2<OtherBindAccount>>()
    val adResult = MutableLiveData<Result2<MutableList<AdDataBean>>>()
    val salesLoginResult = MutableLiveData<Result2<SalesLoginData>>()
    val clickAdResult = MutableLiveData<Result2<Nullable>>()

    fun getEmailList() {
        // The LoginApi service is created inside the lambda, so a new instance is requested from
        // ApiProvider each time the request runs.
        launchVmRequest({ ApiProvider.instance.createService(LoginApi::class.java).listAbleBindEmails() }, emailListResult)
    }

    fun getAreaCode() {
        launchVmRequest({ ApiProvider.instance.createService(LoginApi::class.java).fetchAreaCodes() }, areaCodeResult)
    }

    /**
     * All four values are sent as given, with no checks; the server decides what the type string
     * selects.
     */
    fun sendCode(areaCode: String, mobile: String, type: String, captchaVerifyParam: String) {
        val json = JSONObject()
        json.put("type", type)
        json.put("areaCode", areaCode)
        json.put("mobile", mobile)
        json.put("captchaVerifyParam", captchaVerifyParam)
        // toRequestBody with no argument leaves the content type unset, unlike getAd, which passes
        // application/json.
        val requestBody = json.toString().toRequestBody()
        // The request is built at once, outside any lambda, and handed to launchVmRequest as a
        // finished object; a null service or null request means sendCodeResult stays unchanged.
        val profileRequest = ProfileServiceHolder.instance.getService()?.getProfileRequest(requestBody)
        profileRequest?.let { launchVmRequest(it, sendCodeResult) }
    }

    fun codeLogin(areaCode: String, mobile: String, code: String) {
        val json = JSONObject()
        json.put("areaCode", areaCode)
        json.put("mobile", mobile)
        json.put("code", code)
        // 推荐码信息
        json.put("referralType", ReferralPrefs.referralType)
        // The values are read from ReferralPrefs when codeLogin is called, not cached by this view
        // model.
        json.put("referralValue", ReferralPrefs.referralValue)
        json.put("source", ReferralPrefs.mediaSource)

        val data = json.toString().toRequestBody()
        launchVmRequest({ ApiProvider.instance.createService(LoginApi::class.java).loginByCode(data) }, codeLoginResult)
    }

    /**
     * The area code is sent even when the account is not a phone number; the server decides
     * whether it applies.
     */
    fun passwordLogin(account: String, password: String, areaCode: String) {
        val json = JSONObject()
        json.put("account", account)
        json.put("password", password)
        json.put("areaCode", areaCode)
        val data = json.toString().toRequestBody()
        launchVmRequest({ ApiProvider.instance.createService(LoginApi::class.java).loginByPassword(data) }, passwordLoginResult)
    }

    fun googleLogin(idToken: String, serverClientId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("otherType", 1)
        jsonObject.put("idToken", idToken)
        jsonObject.put("clientId", serverClientId)
        // The JSON object is captured here and only serialized when launchVmRequest runs the
        // lambda.
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).loginOther(requestBody)
        }, googleLoginResult)
    }

    fun salesLogin(account: String, ssoToken: String) {
        val jsonObject = JSONObject()
        jsonObject.put("account", account)
        jsonObject.put("ssoToken", ssoToken)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).salesLogin(requestBody)
        }, salesLoginResult)
    }

    /**
     * The response is posted to captchaVerifyResult, which holds no data, so observers can only
     * check success or failure.
     */
    fun verifyCaptcha(areaCode: String, mobile: String, captchaVerifyParam: String) {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", mobile)
        jsonObject.put("areaCode", areaCode)
        jsonObject.put("captchaVerifyParam", captchaVerifyParam)
        val profileServiceHolder = ProfileServiceHolder.instance
        val requestBody = jsonObject.toString().toRequestBody()
        profileServiceHolder.getService()?.getProfileUpdate(requestBody)?.let { launchVmRequest(it, captchaVerifyResult) }
    }

    fun bindEmail(email: String, password: String) {
        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        jsonObject.put("password", password)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).bindEmail(requestBody)
        }, bindContactResult)
    }

    fun bindNewAccount(email: String, areaCode: String, mobile: String, password: String, type: String) {
        val jsonObject = JSONObject()
        // Only the exact string "email" sends the email field. Any other type, including an empty
        // one, sends areaCode and mobile, and the email argument is dropped.
        if (type == "email") {
            jsonObject.put("email", email)
        } else {
            jsonObject.put("areaCode", areaCode)
            jsonObject.put("mobile", mobile)
        }
        jsonObject.put("password", password)
        // The Google email is read from UserManager when this method is called, so it must already
        // be stored by then.
        jsonObject.put("googleEmail", UserManager.googleEmail)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).bindOtherAccount(requestBody)
        }, bindNewAccountResult)
    }


    fun bindPhone(areaCode: String, mobile: String, code: String, email: String) {
        val jsonObject = JSONObject()
        jsonObject.put("areaCode", areaCode)
        jsonObject.put("mobile", mobile)
        jsonObject.put("code", code)
        // The email goes into the same body as the phone fields, so one request carries both
        // contacts.
        jsonObject.put("email", email)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).bindMobile(requestBody)
        }, bindContactResult)
    }

    fun fetchProfile() {
        val profileServiceHolder = ProfileServiceHolder.instance
        // The NeedCaptcha page config ends up in profileResult; nothing is posted when the service
        // or the request is null.
        profileServiceHolder.getService()?.getPageConfig()?.let { launchVmRequest(it, profileResult) }
    }

    fun fetchProfileInfo() {
        val profileServiceHolder = ProfileServiceHolder.instance
        // Fills profileInfoResult with the UserInfo from the page-state request; it is the only
        // UserInfo source in this view model.
        profileServiceHolder.getService()?.getPageState()?.let { launchVmRequest(it, profileInfoResult) }
    }


    fun fetchAccount() {
        val profileServiceHolder = ProfileServiceHolder.instance
        // The AccountInfo posted to accountResult is not saved here; a caller has to pass it to
        // saveAccountInfo.
        profileServiceHolder.getService()?.getAccount()?.let { launchVmRequest(it, accountResult) }
    }

    fun forgetPhonePassword(areaCode: String, mobile: String, code: String, password: String) {
        val json = JSONObject()
        json.put("areaCode", areaCode)
        json.put("mobile", mobile)
        json.put("code", code)
        json.put("password", password)
        val data = json.toString().toRequestBody()
        // The body is built before the lambda, so retries of the same lambda would reuse one body
        // object.
        launchVmRequest(
            { ApiProvider.instance.createService(LoginApi::class.java).forgotPasswordByMobile(data) },
            forgetPhonePasswordResult
        )
    }

    /**
     * Only the email is sent; any code or new password is handled outside this request.
     */
    fun forgetEmailPassword(email: String) {
        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        launchVmRequest({
            val requestBody = jsonObject.toString().toRequestBody()
            ApiProvider.instance.createService(LoginApi::class.java).forgotPasswordByEmail(requestBody)
        }, forgetEmailPasswordResult)
    }

    // 保存账户信息
    fun saveAccountInfo(accountInfo: AccountInfo) {
        // Stores the account in AccountManager, which onLoginSuccess reads back for its account
        // refresh event.
        AccountManager.saveAccountInfo(accountInfo)
    }


    fun onLoginSuccess(userInfo: UserInfo) {
        // The user is stored before the login event is posted, so anything reacting to the event
        // already finds it in UserManager.
        UserManager.setUserInfo(userInfo)
        UserEvents.postLoginStatus(true)
        // Posts whatever AccountManager holds now, so saveAccountInfo has to run first for the
        // event to carry the new account.
        AccountEvents.postAccountRefresh(AccountManager.getAccountInfo())
        // The socket is disconnected, then product data is refreshed, so market state is rebuilt
        // for the new user.
        AppInitHelper.disconnectSocket()
        GlobalEventManager.refreshProductData()

        TradingViewConfig.reset()
        // Trading view settings and the color scheme are reset on every login, dropping whatever
        // the previous session set.
        MarketColorScheme.instance.setColorMode(0)
    }

    fun getAd() {
        val request = JSONObject()
        val contentTypeArr = JSONArray()
        // The array has a single entry, so only login banner ads are requested.
        contentTypeArr.put(AdContentTypeEnum.LOGIN_BANNER.value)
        request.putOpt("adType", contentTypeArr)
        val requestBody = request.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({ ApiProvider.instance.createService(AppApi::class.java).listAds(requestBody) }, adResult)
    }

    /**
     * The id goes to countAdClick as is, with no JSON body, and the empty result lands in
     * clickAdResult.
     */
    fun clickAd(id: String) {
        launchVmRequest({ ApiProvider.instance.createService(AppApi::class.java).countAdClick(id) }, clickAdResult)
    }
}
