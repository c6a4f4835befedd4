/*
 * Runs a login screen with an email tab and a phone tab, where the shared loginMode value picks
 * among SMS-code login, phone-password login and email-password login. The login button checks the
 * input for the current mode and requires the agreement box. Password modes then ask the view
 * model whether a captcha is needed, while code modes do that check on the send-code path. Each
 * successful login stores a token and runs fetchAccount and then fetchProfileInfo, whose handler
 * opens a binding page or finishes. Google sign-in and SSO sales sign-in feed the same account and
 * profile chain, and the overridden finish() routes the user onward.
 */
package trade.markets.login.activity

import android.content.Intent
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import app.market.theme.GoogleSignInHelper
import app.market.theme.LoginValidator
import banner.BannerAdapter2
import request.RequestCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.hideKeyboard
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoadingT
import com.belrovio.customview.ToastHelper
import com.google.android.gms.common.GoogleApiAvailability
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.dorvoFen.utils.DialogUtils
import com.dorvoFen.utils.sso.SSOUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SalesLoginData
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import config.AppUrls
import app.login.databinding.AbstractLoginBinding
import app.network.ChannelInfo
import indicator.navigator.IndicatorSyncer
import listener.AreaCodeListener
import router.Router
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.prefs.AppPrefs
import app.router.RouterUtils
import app.text.UiUtils
import trade.markets.login.R
import trade.markets.login.viewmodel.LoginViewModel
import user.UserManager
import app.util.DebouncedClickListener
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.Validator

@Route(path = "/login/loginAct")
class LoginActivity : DLSMBaseActivity<AbstractLoginBinding, LoginViewModel>(),
    View.OnClickListener, GoogleSignInHelper.SignInListener, SSOUtils.SignInListener {

    /**
     * Set from a code login result; it sends the profile handler to the bind-email page and, while
     * true, stops finish() from opening target_activity.
     */
    private var bindEmailFlag = false
    /**
     * Created on the first successful code send and reused for later sends; cancelled and cleared
     * in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from a password login result; when true the profile handler opens the bind-phone page
     * with mobile and countryCode.
     */
    private var bindMobileFlag = false
    internal var selectedTabIndex = 0
    private var googleLoginHelper: GoogleSignInHelper? = null
    /**
     * Set only by the SSO sales login result; when true the profile handler skips every binding
     * branch and just finishes.
     */
    private var salesFlag = false
    /**
     * Starts true, and only the Google login result overwrites it; when false after a non-sales
     * login without binding flags, BindAccountActivity opens before finishing.
     */
    private var homepageFlag = true
    /**
     * A country code from the locale, SIM or network, matched in upper case against
     * AreaCodeData.countryAbb once area codes load.
     */
    private var country = ""
    private var countryCode = ""
    private var mobile = ""
    /**
     * Holds the latest captcha dialog result and is reused for the next sendCode or verifyCaptcha
     * call.
     */
    private var captchaResult = ""
    private var googleEmail = ""
    private var ssoUtils: SSOUtils? = null

    /**
     * Because loginMode lives in the companion, it is shared by every instance and outlives the
     * activity; initView and switchTab overwrite whatever setLoginType stored.
     */
    companion object {
        // Login mode: 101/104 phone + SMS code, 102 phone + password, 103 email + password
        private var loginMode = 103
        fun setLoginType(mode: Int) {
            loginMode = mode
        }

        fun getMode(): Int {
            return loginMode
        }
    }

    /**
     * Attached to the tab indicator in initTabs, where it selects index 0.
     */
    val sessionHelper = IndicatorSyncer()
    override fun getLayoutId() =
        R.layout.activity_login

    private var bannerAdapter: BannerAdapter2? = null
    private var adList = mutableListOf<AdDataBean>()

    override fun initEvents() {
        binding.cbAgreement.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            binding.cbAgreement.setChecked(
                isChecked
            )
        }
        // Send code does not call sendCode directly: fetchProfile runs first, and profileResult
        // then sends the code or shows the captcha. Area code and phone are read again from
        // phoneLoginView at that point, not taken from these arguments.
        binding.phoneLoginView.setClickListener(object : AreaCodeListener {
            override fun onAreaCodeClick() {
                Router.getInstance().build("/login/areaCode").navigation()
            }

            override fun onSendCode(areaCode: String, phone: String, sendType: String) {
                viewModel!!.fetchProfile()
            }
        })
        binding.emailLoginView.setClickListener(object : AreaCodeListener {
            override fun onAreaCodeClick() {
            }
            override fun onSendCode(areaCode: String, phone: String, sendType: String) {
            }
        })
        // Input is checked per mode: 101/104 need a valid phone and code, 103 checks the email
        // view, and every other mode (102) uses phoneLoginView.validateInput.
        binding.tvLogin.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                hideKeyboard()
                if (loginMode == 101 || loginMode == 104) {
                    if (LoginValidator.validatePhoneAndCode(
                            binding.phoneLoginView.phone,
                            binding.phoneLoginView.phoneCode
                        )
                    ) {
                        onLoginClicked()
                    }
                } else if (loginMode == 103) {
                    if (binding.emailLoginView.getResultByInput()) {
                        onLoginClicked()
                    }
                } else {
                    if (binding.phoneLoginView.validateInput()) {
                        onLoginClicked()
                    }
                }
            }
        })
        binding.googleLogin.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                //Google login
                if (googleLoginHelper!!.isGooglePlayAvailable()) {
                    googleLoginHelper?.requestCredential()
                } else {
                    // Without Play services, the dialog is built from the status code
                    // isGooglePlayServicesAvailable returns, with request code 0.
                    GoogleApiAvailability.getInstance().showErrorDialogFragment(
                        this@LoginActivity,
                        GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(this@LoginActivity),
                        0
                    )
                }
            }
        })
        observeViewModel()
    }

    override fun initView() {
        setStateContent(binding.rootLayout)
        // Resets the shared mode to email login to match tab 0, which initTabs selects right
        // after.
        loginMode = 103
        initTabs()
        applyLocalizedLabels()
        setClickListeners(
            this, binding.toRegister
        )
        setClickListeners(this, binding.ivBack)
        setupAgreementText()
        // detectCountry also requests area codes, so country must be set before the areaCodeResult
        // observer reads it.
        detectCountry()

        googleLoginHelper = GoogleSignInHelper(applicationContext, this, this)
        viewModel!!.getAd()
        ssoUtils = SSOUtils.createInstance()
        ssoUtils?.createApplication(this)
    }

    /**
     * Tab 0 maps to email login (103). Any other tab is phone login, and the mode follows whether
     * the slPhonePsd view is visible: visible gives 102, hidden gives 101. This method never sets
     * 104.
     */
    internal fun switchTab(position: Int) {
        if (position == 0) {
            loginMode = 103
            binding.phoneLoginView.setVisibility(View.GONE)
            binding.emailLoginView.setVisibility(View.VISIBLE)
            binding.emailLoginView.showEmailLogin()
        } else {
            binding.phoneLoginView.setVisibility(View.VISIBLE)
            binding.emailLoginView.setVisibility(View.GONE)
            loginMode = if (binding.phoneLoginView.findViewById<View>(R.id.slPhonePsd).visibility == View.VISIBLE) {
                102
            } else {
                101
            }
        }
    }


    private fun initTabs() {
        // The order of the titles matters: index 0 is email and index 1 is phone, as switchTab
        // expects.
        val titles = listOf(UiUtils.translate("email"), UiUtils.translate("phone"))

        val navigator = CommonNavigator(this)
        navigator.adapter = TabNavigatorAdapter(titles, this)
        binding.indicatorTab.navigator = navigator

        sessionHelper.addIndicator(binding.indicatorTab)
        sessionHelper.selectIndex(0)
    }

    /**
     * Code modes submit at once, since their captcha check ran when the code was sent. Password
     * modes call fetchProfile so profileResult can ask for a captcha before submitLogin. An
     * unchecked box shows the agreement dialog instead.
     */
    private fun onLoginClicked() {
        if (binding.cbAgreement.isChecked) {
            if (getMode() == 101 || getMode() == 104) {
                submitLogin()
            } else {
                viewModel!!.fetchProfile()
            }
        } else {
            showAgreementDialog()
        }
    }

    /**
     * The result is handled by the googleLoginResult observer, which continues into the account
     * fetch.
     */
    override fun onIdTokenReceived(idToken: String?) {
        viewModel.googleLogin(idToken.toString(), ChannelInfo.getChannel())
    }

    private fun refreshBanner() {
        // The banner shows only with at least one ad and the indicator only with two or more; for
        // example, one ad shows the banner without an indicator.
        binding.banner.visibility = if (adList.size > 0) View.VISIBLE else View.GONE
        binding.rectangleIndicator.visibility = if (adList.size > 1) View.VISIBLE else View.GONE

        bannerAdapter = BannerAdapter2(adList)
        binding.banner.setIndicator(binding.rectangleIndicator, false)
        binding.banner.setOutlineProvider(BannerOutlineProvider())
        binding.banner.setClipToOutline(true)
        binding.banner.setAdapter(bannerAdapter)
        // Each tap first reports the ad id through clickAd, then follows its routeCode as a deep
        // link.
        binding.banner.setOnBannerListener { data: Any?, _: Int -> val bean = data as AdDataBean?
            viewModel!!.clickAd(bean?.id.toString())
            RouterUtils.handleDeepLink(bean?.routeCode)
        }
    }

    private fun openPrivacyAgreement() {
        Router.getInstance().build("/web/webAct")
            .withString("webTitle", UiUtils.translate("privacy_agreement_title"))
            .withString("webUrl", AppUrls.getPrivacyAgreementUrl()).navigation()
    }

    private fun setupAgreementText() {
        // Only the privacy_agreement phrase inside the agree_agreement sentence becomes a
        // clickable span, coloured color_0156FC, and it opens the privacy page.
        val text = TextFormatter.applyClickableSpans(
            UiUtils.translate("agree_agreement"), com.dorvoFen.R.color.color_0156FC,
            { _: Int -> openPrivacyAgreement() },
            UiUtils.translate("privacy_agreement")
        )
        binding.agreement.text = text
        // A transparent highlight keeps a tap on the link from tinting the text, and
        // LinkMovementMethod is what lets the span receive clicks.
        binding.agreement.highlightColor = getColor2(com.belrovio.R.color.transparent)
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun applyLocalizedLabels() {
        UiUtils.setTextByKey(binding.tvLogin, "login_sign_in")
        UiUtils.setTextByKey(binding.registerPhone, "phone")
        UiUtils.setTextByKey(binding.tvTitle, "login_sign_in")
        UiUtils.setTextByKey(binding.toRegister, "register")
        UiUtils.setTextByKey(binding.quickLogin, "quick_login")
    }

    /**
     * Confirming ticks the box and then takes the same branch as onLoginClicked, so the user does
     * not have to tap login again.
     */
    private fun showAgreementDialog() {
        DialogUtils.showAgreementDialog(
            mContext = this,
            onConfirm = {
                binding.cbAgreement.isChecked = true
                if (getMode() == 101 || getMode() == 104) {
                    submitLogin()
                } else {
                    viewModel!!.fetchProfile()
                }
            }
        )
    }

    private fun observeViewModel() {
        viewModel.areaCodeResult.vmObserverLoadingT(
            this,
            object : RequestCallback<List<AreaCodeData>?>() {
                override fun onSuccess(data: List<AreaCodeData>?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // The detected country is upper-cased before matching; for example "us"
                        // matches an entry whose countryAbb is "US". If nothing matches, the
                        // stored and shown area code stay unchanged.
                        if (!Validator.isBlankText(country)) {
                            val areaCodeData =
                                data.firstOrNull { it.countryAbb == country.uppercase() }
                            areaCodeData?.let {
                                UserManager.setAreaCode(areaCodeData.areaCode)
                                binding.phoneLoginView.areaCode = it.areaCode
                            }
                        } else {
                            UserManager.setAreaCode("")
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // A failed area-code request stores "_ _", which onResume then copies into the
                    // phone view.
                    UserManager.setAreaCode("_ _")
                }
            }
        )
        viewModel.sendCodeResult.vmObserverLoadingT(
            this,
            object : RequestCallback<SendCodeData?>() {
                override fun onSuccess(data: SendCodeData?) {
                    super.onSuccess(data)
                    // Sending the code starts the 60-second resend lock on the send button.
                    startCountdown()
                }
            }
        )
        viewModel.profileResult.vmObserverLoadingT(
            this,
            object : RequestCallback<NeedCaptcha?>() {
                override fun onSuccess(data: NeedCaptcha?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // A needCaptchaVerify of 1 routes through the captcha dialog, and
                        // captchaVerifyResult later resumes the flow. Any other value continues at
                        // once: code modes send an SMS of type "1" and password modes submit. Null
                        // data stops the flow.
                        if (data.needCaptchaVerify == 1) {
                            showCaptchaDialog()
                        } else {
                            if (getMode() == 101 || getMode() == 104) {
                                viewModel!!.sendCode(
                                    binding.phoneLoginView.areaCode,
                                    binding.phoneLoginView.phone,
                                    "1", captchaResult
                                )
                            } else {
                                submitLogin()
                            }
                        }
                    }
                }
            })

        viewModel.captchaVerifyResult.vmObserverLoadingT(
            this,
            object : RequestCallback<Any?>() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // This is the same continuation as in profileResult once the captcha has
                    // passed.
                    if (getMode() == 101 || getMode() == 104) {
                        viewModel!!.sendCode(
                            binding.phoneLoginView.areaCode,
                            binding.phoneLoginView.phone,
                            "1", captchaResult
                        )
                    } else {
                        submitLogin()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // A failed verification opens a new captcha dialog, so the user stays in the
                    // loop until it passes.
                    showCaptchaDialog()
                }
            }
        )
        // Default observers leave loading to submitLogin's showLoadingState, which is why the
        // error paths call showContent.
        viewModel.codeLoginResult.vmObserverDefault(
            this,
            object : RequestCallback<LoginData?>() {
                override fun onSuccess(data: LoginData?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // Only a non-blank token moves on; it is stored before fetchAccount so the
                        // account request runs as the new user.
                        if (!Validator.isBlankText(data.token)) {
                            UserManager.setToken(data.token)
                            bindEmailFlag = data.bindEmailFlag
                            viewModel!!.fetchAccount()
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    showContent()
                }
            }
        )

        viewModel.passwordLoginResult.vmObserverDefault(
            this,
            object : RequestCallback<LoginData?>() {
                override fun onSuccess(data: LoginData?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // The sales flag is saved for every result. A sales account also starts
                        // SSO sign-in, whose callback leads to salesLogin, and a non-blank token
                        // still runs the normal path below.
                        UserManager.saveSales(data.sales)
                        if (data.sales) {
                            ssoUtils?.signIn(this@LoginActivity, this@LoginActivity)
                            showContent()
                        }
                        if (!Validator.isBlankText(data.token)) {
                            UserManager.setToken(data.token)
                            bindMobileFlag = data.bindMobileFlag
                            countryCode = data.countryCode
                            mobile = data.mobile
                            if (bindMobileFlag) {
                                // crmPhone is saved only when the account needs phone binding, and
                                // that same mobile is passed to the bind-phone page.
                                AppPrefs.crmPhone = mobile
                            }
                            viewModel!!.fetchAccount()
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    showContent()
                }
            }
        )

        viewModel.salesLoginResult.vmObserverLoadingT(
            this,
            object : RequestCallback<SalesLoginData?>() {
                override fun onSuccess(data: SalesLoginData?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // This result comes from onSignInSuccess; setting salesFlag before
                        // fetchAccount makes the later profile step skip the binding pages.
                        if (!Validator.isBlankText(data.token)) {
                            salesFlag = data.sales
                            UserManager.setToken(data.token)
                            viewModel!!.fetchAccount()
                        }
                    }
                }
            }
        )

        viewModel.accountResult.vmObserverDefault(this, object :
            RequestCallback<AccountInfo?>() {
            override fun onSuccess(data: AccountInfo?) {
                super.onSuccess(data)
                if (data != null) {
                    viewModel!!.saveAccountInfo(data)
                }
                // fetchProfileInfo runs on both success and error, so a failed account fetch still
                // completes the login chain.
                viewModel!!.fetchProfileInfo()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                viewModel!!.fetchProfileInfo()
            }
        })

        viewModel.profileInfoResult.vmObserverDefault(
            this, object : RequestCallback<UserInfo?>() {
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    // The loading state ends before any branch; when data is null, the activity
                    // stays open.
                    showContent()
                    if (data != null) {
                        viewModel!!.onLoginSuccess(data)
                        ToastHelper.showShortToast(UiUtils.translate("login_succeeded"))
                        // Order decides the result: sales logins finish at once. Otherwise
                        // bindEmailFlag opens bind-email (request 1111) and then finishes,
                        // bindMobileFlag opens bind-phone and finishes, and only with neither does
                        // homepageFlag=false add BindAccountActivity before finishing.
                        if (!salesFlag) {
                            if (bindEmailFlag) {
                                val params = mapOf("source" to 0)
                                FlutterNavigation.openPage("/toBindEmail", params, requestCode = 1111)
                            } else if (bindMobileFlag) {
                                val params = mapOf(
                                    "email" to data.email,
                                    "crmPhone" to mobile,
                                    "areaCode" to countryCode,
                                    "source" to 0
                                )
                                FlutterNavigation.openPage("/toBindPhone", params)
                                showContent()
                                finish()
                                return
                            } else {
                                if (!homepageFlag) {
                                    startActivity(Intent(this@LoginActivity, BindAccountActivity::class.java))
                                }
                                finish()
                                return
                            }
                        }
                        // Reached for sales logins and the email binding branch.
                        finish()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    showContent()
                }
            }
        )

        viewModel.googleLoginResult.vmObserverLoadingT(
            this, object : RequestCallback<GoogleLoginBean?>() {
                override fun onSuccess(data: GoogleLoginBean?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // googleEmail keeps its earlier value when the response email is blank,
                        // and that field is what UserManager stores.
                        if (!Validator.isBlankText(data.googleEmail)) {
                            googleEmail = data.googleEmail
                        }
                        if (!Validator.isBlankText(data.token)) {
                            UserManager.setToken(data.token)
                            UserManager.setUserId(data.id)
                            UserManager.saveGoogleEmail(googleEmail)
                        }
                        // fetchAccount runs even when the token is blank, and homepageFlag is
                        // updated before the profile handler reads it.
                        homepageFlag = data.homepageFlag
                        viewModel!!.fetchAccount()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // A failed Google login clears the credentials held by the helper.
                    googleLoginHelper?.clearCredentials()
                }
            }
        )
        viewModel.adResult.vmObserverDefault(
            this, object : RequestCallback<List<AdDataBean>?>() {
                override fun onSuccess(list: List<AdDataBean>?) {
                    super.onSuccess(list)
                    adList.clear()
                    // The list is replaced, not appended; a null list becomes empty, and
                    // refreshBanner then hides the banner.
                    adList.addAll(list?.toMutableList() ?: mutableListOf())
                    refreshBanner()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    binding.banner.visibility = View.GONE
                    binding.rectangleIndicator.visibility = View.GONE
                }
            }
        )
    }

    override fun onSignInSuccess(ssoToken: String?, ssoEmail: String) {
        // The token is passed through toString() into salesLogin, whose result is handled by
        // salesLoginResult.
        viewModel.salesLogin(ssoEmail, ssoToken.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toRegister -> {
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }

            R.id.ivBack -> finish()
        }
    }

    /**
     * Every exit goes through here, including back and register-free paths. A launch flagged
     * isFromGuide always opens the main screen on tab 0. Otherwise a logged-in user without
     * pending email binding is sent to target_activity, with all of this activity's extras
     * forwarded. super.finish runs in every case.
     */
    override fun finish() {
        if (intent.getBooleanExtra("isFromGuide", false)) {
            // Jump from the entrance page to the homepage
            Router.getInstance().build("/main/mainAct").withInt("mainTab", 0).navigation()
        } else if (UserManager.isLogin() && !bindEmailFlag) {
            // Already logged in, not bound to email, jump to the target page
            val targetActivity = intent.getStringExtra("target_activity")
            if (targetActivity != null && targetActivity.isNotEmpty()) {
                val postcard = Router.getInstance().build(targetActivity)
                val extras = intent.extras
                if (extras != null) {
                    postcard.with(extras)
                }
                postcard.navigation()
            }
        }
        super.finish()
    }

    override fun onDestroy() {
        // Cancelling stops ticks from writing to the phone view after destroy.
        countDownTimer?.cancel()
        countDownTimer = null
        val text = binding.agreement.text
        // Removing every span and clearing the text drops the click lambda set in
        // setupAgreementText, which captures this activity.
        if (text is Spannable) {
            val spannable = text
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            for (span in spans) {
                spannable.removeSpan(span)
            }
        }
        binding.agreement.text = ""
        super.onDestroy()
    }

    override fun onResume() {
        // Runs on each return to the screen, so an area code stored in UserManager while another
        // screen was in front shows up in the phone view.
        binding.phoneLoginView.areaCode = UserManager.getAreaCode()
        super.onResume()
    }

    private fun showCaptchaDialog() {
        // Each call builds a new dialog, so repeated failures stack no listeners on one instance.
        val captchaVerifyDialog = CaptchaVerifyDialog(this)
        captchaVerifyDialog.show()
        captchaVerifyDialog.setVerifyListener(object : CaptchaVerifyDialog.VerifyListener {
            override fun onVerified(result: String) {
                captchaResult = result

                // Code modes verify the captcha against the entered area code and phone, while
                // password modes send empty strings for both.
                if (getMode() == 101 || getMode() == 104) {
                    viewModel.verifyCaptcha(
                        areaCode = binding.phoneLoginView.areaCode,
                        mobile = binding.phoneLoginView.phone,
                        captchaVerifyParam = captchaResult,
                    )
                } else {
                    viewModel.verifyCaptcha(
                        areaCode = "",
                        mobile = "",
                        captchaVerifyParam = captchaResult,
                    )
                }
            }
        })
    }

    private fun startCountdown() {
        // The timer is built once and start() reuses it for later sends. Each tick shows whole
        // seconds left by integer division, so 45300 ms shows as "45s", and the button stays
        // disabled until onFinish enables it again.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.phoneLoginView.setSendCodeState(
                        UiUtils.translate("resend") + millisUntilFinished / 1000 + "s",
                        com.dorvoFen.R.color.color_999B9F, false
                    )
                }

                override fun onFinish() {
                    binding.phoneLoginView.setSendCodeState(
                        UiUtils.translate("send_code"),
                        com.dorvoFen.R.color.color_0156FC,
                        true
                    )
                }
            }
        }
        countDownTimer?.start()
    }

    private fun detectCountry() {
        val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // The locale country is tried first, then the SIM country, then the network country; the
        // locale is read twice, once to test and once to use.
        country = if (!Validator.isBlankText(LocaleUtils.getCurrentLocale(this).country)) {
            LocaleUtils.getCurrentLocale(this).country
        } else {
            if (!Validator.isBlankText(manager.simCountryIso)) {
                manager.simCountryIso
            } else {
                manager.networkCountryIso
            }
        }
        // The result is handled by the areaCodeResult observer, which matches it against the
        // country just set.
        viewModel.getAreaCode()
    }

    private fun submitLogin() {
        // Loading is shown here and cleared by the login and profile observers through
        // showContent.
        showLoadingState()
        when (getMode()) {
            101, 104 -> viewModel.codeLogin(
                areaCode = binding.phoneLoginView.areaCode,
                mobile = binding.phoneLoginView.phone,
                code = binding.phoneLoginView.phoneCode,
            )

            // Phone-password login sends the phone number as the account together with its area
            // code, while email login at 103 sends an empty area code.
            102 -> viewModel.passwordLogin(
                account = binding.phoneLoginView.phone,
                password = binding.phoneLoginView.password,
                areaCode = binding.phoneLoginView.areaCode,
            )

            103 -> viewModel.passwordLogin(
                account = binding.emailLoginView.getEmail(),
                password = binding.emailLoginView.getPassword(),
                areaCode = "",
            )
        }
    }
}
