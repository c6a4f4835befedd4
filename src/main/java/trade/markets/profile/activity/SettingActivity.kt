/*
 * Builds the account settings screen: each row either opens a Flutter page, shows a confirm or
 * option dialog, clears the cache, or flips a stored flag. The version check and logout are
 * requests made through the view model, and their results come back as LiveData observed in
 * initHttpCallBack, which initEvents registers last. State is shared across the steps: initView
 * takes a userInfo snapshot and creates the sign-in helper and SSO instance, then the confirm
 * dialogs sign out of SSO before calling logout, and the logout observer later uses the helper.
 */
package trade.markets.profile.activity

import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.binding.SettingsBindingBase
import request.RequestCallback
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.CaheUtil
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.utils.DialogUtils
import com.dorvoFen.utils.sso.SSOUtils
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.UserInfo
import app.text.AppCacheStore
import app.text.UiUtils
import app.market.theme.AppConfigProvider
import app.market.theme.GoogleSignInHelper
import app.market.theme.SocialTradingUrls
import app.prefs.AppPrefs
import app.result.Result2
import router.Router
import trade.markets.profile.R
import trade.markets.profile.dialog.AppUpdateDialog
import trade.markets.profile.dialog.LanguageSetDialog
import trade.markets.profile.viewmodel.SettingsViewModel
import user.UserManager
import app.util.DebouncedClickListener
import app.util.DeviceIdProvider
import app.util.Validator

/**
 * Implements SignInListener only to supply onIdTokenReceived, which does nothing here.
 */
class SettingActivity : DLSMBaseActivity<SettingsBindingBase, SettingsViewModel>(), View.OnClickListener, GoogleSignInHelper.SignInListener {
    /**
     * Snapshot taken once in initView and read by the password row and the bind-phone dialog; the
     * phone and email rows read UserManager on every click instead, so only they see later profile
     * changes.
     */
    private var userInfo: UserInfo? = null
    /**
     * Dereferenced with !! in the logout success callback, so initView must assign it before any
     * logout result is delivered.
     */
    private var loadingDialog3: GoogleSignInHelper? = null
    private var ssoUtils: SSOUtils? = null

    override fun initView() {
        setClickListeners(this, mBinding.linPassword)
        setClickListeners(this, mBinding.linLoginOff)
        setClickListeners(this, mBinding.linLanguage)
        setClickListeners(this, mBinding.linCache)
        setClickListeners(this, mBinding.linVersion)
        setClickListeners(this, mBinding.slLoginOut)
        // The back button gets its own lambda because onClick has no branch for its id.
        setClickListeners(View.OnClickListener { onBackClick(it) }, mBinding.ivSettingBack)
        setClickListeners(this, mBinding.linOperationLog)
        setClickListeners(this, mBinding.linChangePhone)
        setClickListeners(this, mBinding.linChangeEmail)
        // linVersion's working listener is the debounced one set later in initEvents; onClick has
        // no linVersion branch either way.
        setClickListeners(this, mBinding.pushSetLl)

        loadingDialog3 = GoogleSignInHelper(applicationContext, this, this)
        val userInfoLocal = UserManager.getUserInfo()
        // The field starts as null, so this keeps it null when no user is stored.
        if (userInfoLocal != null) {
            userInfo = userInfoLocal
        }
        ssoUtils = SSOUtils.createInstance()
        // Set up here so the logout confirm dialogs can call signOut on an initialised instance.
        ssoUtils?.createApplication(this)
    }

    override fun initEvents() {
        // The stored value is applied before the listener is attached, so restoring the switch
        // does not write the flag back.
        mBinding.cbStopProfit.isChecked = AppConfigProvider.isFlagOne()
        mBinding.cbStopProfit.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(buttonView, isChecked)
        }
        // This flag is written by the version-check callback, so the label shows the result of the
        // last check, even from an earlier visit.
        val updataState = AppPrefs.appNewVersionState
        if (updataState) {
            // 有新版本
            mBinding.tvVersion.text = String.format(
                UiUtils.translate("existing_new_version_updata"),
                AppCacheStore.showVersionName
            )
            mBinding.redDot.visibility = View.VISIBLE
        } else {
            // 已经是最新版了
            mBinding.tvVersion.text = DeviceIdProvider.getAppVersion(this)
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between states.
            mBinding.redDot.visibility = View.INVISIBLE
        }

        // Shows the current cache size; it is read again after the cache is cleared.
        mBinding.tvCache.setText(CaheUtil.getInstance().getCacheSize(this))
        mBinding.tvLanguage.text = UiUtils.translate("current_language")
        // Version checks go through a debounced listener so repeated taps do not queue several
        // checkVersion requests.
        mBinding.linVersion.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                viewModel.checkVersion()
            }
        })
        // The observers are registered last, after the views they update have been filled.
        initHttpCallBack()
    }

    /**
     * 获取点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linPassword -> {
                // Uses the snapshot's email: with a blank email a toast is shown and the password
                // options are never offered.
                if (Validator.isBlankText(userInfo?.email)) {
                    ToastHelper.showShortToast(UiUtils.translate("unable_to_modify"))
                } else {
                    showChangePasswordDialog()
                }
            }
            //清除缓存
            R.id.linCache -> {
                // Clear first, then read the size again so the label shows the new value.
                CaheUtil.getInstance().clearCache(this)
                mBinding.tvCache.text = CaheUtil.getInstance().getCacheSize(this)
            }
            // 语言切换
            R.id.linLanguage -> {
                LanguageSetDialog.newInstance().show(supportFragmentManager, "LanguageSetDialog")
            }

            // Logout and account closing run the same confirm action and differ only in the tip
            // text.
            R.id.slLoginOut -> {
                DialogUtils.showConfirmDialog(
                    this@SettingActivity,
                    UiUtils.translate("log_out_tip"),
                    UiUtils.translate("cancel"),
                    UiUtils.translate("confirm")
                ) {
                    ssoUtils?.signOut()
                    viewModel.logout()
                }
            }

            R.id.linLoginOff -> {
                DialogUtils.showConfirmDialog(
                    this@SettingActivity,
                    UiUtils.translate("log_off_tip"),
                    UiUtils.translate("cancel"),
                    UiUtils.translate("confirm")
                ) {
                    ssoUtils?.signOut()
                    viewModel.logout()
                }
            }

            R.id.linOperationLog -> {
                FlutterNavigation.openPage("/logList")
            }

            R.id.linChangePhone -> {
                // Without a bound mobile the user is sent to bind one instead of changing it.
                if (Validator.isBlankText(UserManager.getUserInfo()?.mobile)) {
                    showBindPhoneTipDialog()
                } else {
                    // Values come straight from the profile and may be null; the current area code
                    // comes from UserManager separately.
                    val params = mapOf(
                        "areaCode" to UserManager.getUserInfo()?.areaCode,
                        "phone" to UserManager.getUserInfo()?.mobile,
                        "currentAreaCode" to UserManager.getAreaCode()
                    )
                    // Opened with request code 1111, the same code the email and password pages
                    // use.
                    FlutterNavigation.openPage(
                        "/toChangePhone",
                        params,
                        requestCode = 1111
                    )
                }
            }

            R.id.linChangeEmail -> {
                if (Validator.isBlankText(UserManager.getUserInfo()?.email)) {
                    showOpenAccountTipDialog()
                } else {
                    val params = mapOf(
                        "email" to UserManager.getUserInfo()?.email
                    )
                    FlutterNavigation.openPage(
                        "/toChangeEmail",
                        params,
                        requestCode = 1111
                    )
                }
            }

            R.id.pushSetLl -> {
                FlutterNavigation.openPage(
                    "/messagePushSet"
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Persists the switch state; the same flag is read back in initEvents on the next visit.
     */
    private fun onSwitchCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConfigProvider.setFlagOne(isChecked)
    }

    /**
     * 返回
     */
    private fun onBackClick(v: View) {
        finish()
    }

    private fun initHttpCallBack() {
        // Loading states of the version check are ignored; only Success and Error change the UI.
        viewModel.getVersionResult().observe(this, Observer { result ->
            when (result) {
                is Result2.Loading -> {
                    // 可根据需要显示 loading
                }

                is Result2.Success -> {
                    // The callback is built and called by hand: onComplete first, then onSuccess
                    // with the result data.
                    val versionCallback = object : RequestCallback<AppVersionBean>() {
                        override fun onSuccess(bean: AppVersionBean?) {
                            super.onSuccess(bean)
                            bean?.let {
                                // Only uploadType 0 counts as up to date. For example, uploadType
                                // 1 stores true, shows the red dot and opens the update dialog,
                                // and the next visit shows the new-version label.
                                val isNewVersion = bean.uploadType != 0
                                AppPrefs.appNewVersionState = isNewVersion
                                if (bean.uploadType == 0) {
                                    //是最新版本
                                    mBinding.redDot.visibility = View.INVISIBLE
                                    ToastHelper.showShortToast(
                                        UiUtils.translate("app_update_latest_version")
                                    )
                                } else {
                                    //不是最新版本
                                    mBinding.redDot.visibility = View.VISIBLE
                                    // The result of newInstance is cast so it can be shown through
                                    // supportFragmentManager.
                                    val dialog = AppUpdateDialog.newInstance(bean) as DialogFragment
                                    dialog.show(supportFragmentManager, "Update")
                                }
                            }
                        }
                    }
                    versionCallback.onComplete()
                    versionCallback.onSuccess(result.data)

                }

                is Result2.Error -> {
                    // The empty callback gets onComplete and onError before the error message is
                    // shown as a toast.
                    val errorCallback = object : RequestCallback<AppVersionBean>() {}
                    errorCallback.onComplete()
                    errorCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })
        viewModel.getLogoutResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Loading -> {
                    // Loading is shown through the base activity's view status for the length of
                    // the logout request.
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is Result2.Success -> {
                    // Stored credentials are cleared only when isGooglePlayAvailable reports true;
                    // session data is cleared in both cases.
                    val successCallback = object : RequestCallback<String>() {
                        override fun onSuccess(result: String?) {
                            super.onSuccess(result)
                            if (loadingDialog3!!.isGooglePlayAvailable()) {
                                loadingDialog3?.clearCredentials()
                            }
                            viewModel.clearSessionData()
                        }
                    }
                    // The order is onComplete, then the SUCCESS status, then onSuccess, so the
                    // loading state ends before the session is cleared.
                    successCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    successCallback.onSuccess(result.data)
                }

                is Result2.Error -> {
                    val errorCallback = object : RequestCallback<String>() {}
                    errorCallback.onComplete()
                    // On error the status becomes ERROR before onError runs and the message is
                    // shown.
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    errorCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })
    }

    override fun onIdTokenReceived(idToken: String?) {

    }


    /**
     * Two options: index 0 is the email route and any other index takes the phone route.
     */
    private fun showChangePasswordDialog() {
        DialogUtils.showSelectBottomDialog(
            this,
            UiUtils.translate("email_change_password"),
            UiUtils.translate("phone_change_password"),
            Gravity.BOTTOM, false,
            object : DialogUtils.OptionListener {
                override fun onOptionSelected(index: Int) {
                    when (index) {
                        0 -> {
                            val params = mapOf(
                                "email" to UserManager.getUserInfo()?.email
                            )
                            FlutterNavigation.openPage(
                                "/emailChangePassword",
                                params, requestCode = 1111
                            )
                        }

                        else -> {
                            // The phone route needs a bound mobile and otherwise falls back to the
                            // bind-phone tip.
                            if (Validator.isBlankText(UserManager.getUserInfo()?.mobile)) {
                                showBindPhoneTipDialog()
                            } else {
                                val params = mapOf(
                                    "phone" to UserManager.getUserInfo()?.mobile,
                                    "areaCode" to UserManager.getUserInfo()?.areaCode
                                )
                                FlutterNavigation.openPage(
                                    "/phoneChangePassword",

                                    params, requestCode = 1111
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    private fun showBindPhoneTipDialog() {
        DialogUtils.showConfirmDialog(
            this@SettingActivity,
            UiUtils.translate("bind_phone_tip"),
            UiUtils.translate("cancel"),
            UiUtils.translate("confirm")
        ) {
            // Email comes from the snapshot, and this page is opened without a request code,
            // unlike the change pages.
            val params = mapOf(
                "email" to userInfo?.email,
                "source" to 1,
                "areaCode" to UserManager.getAreaCode(),
                "crmPhone" to AppPrefs.crmPhone,
            )
            FlutterNavigation.openPage("/toBindPhone", params)
        }
    }

    private fun showOpenAccountTipDialog() {
        DialogUtils.showConfirmDialog(
            this@SettingActivity,
            UiUtils.translate("account_opening_guidance"),
            UiUtils.translate("cancel"),
            UiUtils.translate("go_open_an_account")
        ) {
            // "Open an account" confirms into the in-app web page loaded with the referral URL.
            Router.getInstance().build("/web/webAct")
                .withString("webUrl", SocialTradingUrls.getReferralUrl())
                .navigation()
        }
    }

}
