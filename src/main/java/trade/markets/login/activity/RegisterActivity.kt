/*
 * Runs a phone-number registration screen that signs the user in with an SMS code or a Google ID
 * token, then sends them on to the next screen. Tapping send-code first asks the view model
 * whether a slider captcha is needed. The profileResult and captchaVerifyResult observers then
 * call sendCode, and a successful send starts a 60-second resend timer. Submitting checks phone
 * and code, requires the agreement checkbox or its dialog, and calls codeLogin. The token from
 * codeLogin or googleLogin leads to fetchAccount and then fetchProfileInfo, whose success picks
 * the next screen and finishes this one; the companion registerType, captchaResult, bindEmailFlag
 * and isFromQuickLogin are state those callbacks share.
 */
package trade.markets.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.Nullable
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.FunctionObserver
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoadingT
import com.belrovio.customview.ToastHelper
import com.google.android.gms.common.GoogleApiAvailability
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.youth.banner.listener.OnBannerListener
import app.login.databinding.AbstractRegisterBinding
import app.market.theme.GoogleSignInHelper
import app.market.theme.LoginValidator
import app.market.theme.SocialTradingUrls
import app.network.ChannelInfo
import app.router.RouterUtils
import app.text.UiUtils
import app.util.DebouncedClickListener
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.Validator
import banner.BannerAdapter2
import request.RequestCallback
import listener.AreaCodeListener
import router.Router
import config.AppUrls
import user.UserManager
import trade.markets.login.R
import trade.markets.login.viewmodel.LoginViewModel

/**
 * 交易员注册页面
 */
@Route(path = "/login/registerAct")
class RegisterActivity : DLSMBaseActivity<AbstractRegisterBinding, LoginViewModel>(),
    View.OnClickListener, GoogleSignInHelper.SignInListener {

    // 登录后是否需要绑定邮箱
    private var bindEmailFlag: Boolean = false
    /**
     * Created by the first startCountDownTimer call and reused by every later send; onDestroy
     * cancels it and drops the reference.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Built in initView with this activity as its sign-in listener, so onIdTokenReceived is where
     * the Google path continues; the Google button dereferences it with !!, so initView must have
     * run first.
     */
    private var googleLoginHelper: GoogleSignInHelper? = null
    /**
     * A new adapter is assigned each time setupBanner runs.
     */
    private var bannerAdapter: BannerAdapter2? = null
    /**
     * Country code picked by detectCountryCode and compared, uppercased, with each area-code
     * entry; when it is blank no match is tried and the stored area code is set to empty.
     */
    private var countryAbbr = ""
    /**
     * Result of the last completed captcha dialog, sent with sendCode; it stays empty until a
     * captcha has been completed on this screen.
     */
    private var captchaResult = ""
    /**
     * Only a non-blank email in googleLoginResult overwrites it, so a reply with a blank email
     * keeps the earlier value.
     */
    private var googleEmail = ""
    /**
     * Chooses the final route when bindEmailFlag is false: true opens the main screen, false opens
     * BindAccountActivity. Only googleLoginResult changes it, from homepageFlag, so the SMS-code
     * path keeps the default true.
     */
    private var isFromQuickLogin = true
    /**
     * Cleared and refilled in place on each ad result, and this same list object is handed to
     * BannerAdapter2.
     */
    private var adList = mutableListOf<AdDataBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        setStateContent(mBinding.rootLayout)
        // registerType sits in the companion object, so this value is shared by every instance;
        // each flow below compares it with 104, and it is set again further down.
        registerType = 104
        mBinding.phoneLoginView.hideLoginType()
        setClickListeners(this, mBinding.toLogin)
        setClickListeners(this, mBinding.ivBack)
        setClickListeners(this, mBinding.emailTab)
        setClickListeners(this, mBinding.phoneTab)
        // 更新 Tab 文字为基础词条
        setupTabLabels()
        setupAgreementText()
        // Sets countryAbbr and requests the area-code list; the areaCodeResult observer then fills
        // in the area code from that list.
        detectCountryCode()
        registerType = 104
        // 当前注册方式默认为手机号码
        mBinding.phoneLoginView.visibility = View.VISIBLE
        mBinding.phoneLoginView.hideLoginType()
        // applicationContext backs the helper while the activity itself is passed as the listener
        // that receives the ID token.
        googleLoginHelper = GoogleSignInHelper(applicationContext, this, this)

        // The reply arrives in adResult, which either builds the banner or hides it.
        viewModel.getAd()
    }

    override fun initEvents() {
        mBinding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            mBinding.cbAgreement.isChecked = isChecked
        }

        // The send-code button does not send at once: it calls fetchProfile so the server can ask
        // for a captcha first, and profileResult decides the next step.
        mBinding.phoneLoginView.setClickListener(object : AreaCodeListener {
            override fun onAreaCodeClick() {
                // 跳转到选择国家区号页面
                Router.getInstance().build("/login/areaCode").navigation()
            }

            override fun onSendCode(areaCode: String, phone: String, sendType: String) {
                // The arguments are ignored; the send step later reads the area code and phone
                // from phoneLoginView.
                viewModel.fetchProfile()
            }
        })

        mBinding.tvLogin.setOnClickListener(object : DebouncedClickListener() {
            // Submits only in phone mode and only when LoginValidator accepts both the phone and
            // the code; otherwise this tap does nothing.
            override fun onDebouncedClick() {
                // 手机注册
                if (registerType == 104 && LoginValidator.validatePhoneAndCode(
                        mBinding.phoneLoginView.phone,
                        mBinding.phoneLoginView.phoneCode
                    )
                ) {
                    onSubmit()
                }
            }
        })

        mBinding.googleLogin.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // When Play services are missing, the standard error dialog for the returned
                // status code is shown with request code 0 instead of starting sign-in.
                if (googleLoginHelper!!.isGooglePlayAvailable()) {
                    googleLoginHelper?.requestCredential()
                } else {
                    val googleApi = GoogleApiAvailability.getInstance()
                    googleApi.showErrorDialogFragment(
                        this@RegisterActivity,
                        googleApi.isGooglePlayServicesAvailable(this@RegisterActivity),
                        0
                    )
                }
            }
        })
        observeViewModel()
    }

    /**
     * Handles the views registered in initView; phoneTab is registered but has no branch here, so
     * a tap on it does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toLogin -> finish()
            R.id.ivBack -> finish()
            // 邮箱 Tab：跳转 H5
            R.id.emailTab -> {
                // The email tab does not switch the form; it opens the web screen at the referral
                // URL with isRegister set to true.
                Router.getInstance()
                    .build("/web/webAct")
                    .withString("webUrl", SocialTradingUrls.getReferralUrl())
                    .withBoolean("isRegister", true)
                    .navigation()
            }
        }
    }

    private fun setupAgreementText() {
        // The translated privacy title inside the agreement sentence becomes a clickable span in
        // the given colour, and a tap on it opens the privacy page.
        mBinding.agreement.text = TextFormatter.applyClickableSpans(
            content = UiUtils.translate("agree_agreement"),
            color = com.dorvoFen.R.color.color_0156FC,
            mListener = { _ ->
                openPrivacyPolicyPage()
            },
            UiUtils.translate("privacy_agreement") // 第一个链接
        )

        // 设置其他属性
        mBinding.agreement.highlightColor = getColor2(com.belrovio.R.color.transparent)
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // colour set just above hides the pressed-link background.
        mBinding.agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置 Tab 切换栏文字
     * Tab 是基础词条，启动时一次性更新即可
     */
    private fun setupTabLabels() {
        // 登录 Tab
        UiUtils.setTextByKey(mBinding.toLogin, "login_sign_in")
        UiUtils.setTextByKey(mBinding.emailTab, "email")
        UiUtils.setTextByKey(mBinding.tvTitle, "register")
        UiUtils.setTextByKey(mBinding.phoneTab, "phone")
        UiUtils.setTextByKey(mBinding.quickLogin, "quick_login")
        UiUtils.setTextByKey(mBinding.tvLogin, "register")
    }

    /**
     * Opens the terms page from AppUrls in the shared web screen under a translated title.
     */
    private fun openPrivacyPolicyPage() {
        Router.getInstance().build("/web/webAct")
            .withString("webTitle", UiUtils.translate("privacy_agreement_title"))
            .withString("webUrl", AppUrls.getTermsPage())
            .navigation()
    }

    /**
     * Attaches one observer per view-model result; a login passes through codeLoginResult or
     * googleLoginResult, then accountResult, then profileInfoResult.
     */
    private fun observeViewModel() {
        viewModel.areaCodeResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverLoadingT(
                    true,
                    this,
                    object : RequestCallback<List<AreaCodeData>?>() {
                        override fun onSuccess(data: List<AreaCodeData>?) {
                            super.onSuccess(data)
                            data?.let {
                                if (!Validator.isBlankText(countryAbbr)) {
                                    // Picks the first entry whose countryAbb equals the uppercased
                                    // code; for example, a detected "gb" matches an entry holding
                                    // "GB". With no match nothing is stored, and a null list
                                    // changes nothing.
                                    val areaCodeData = data.firstOrNull { item ->
                                        countryAbbr.uppercase() == item.countryAbb
                                    }
                                    areaCodeData?.let {
                                        UserManager.setAreaCode(it.areaCode)
                                        mBinding.phoneLoginView.areaCode = it.areaCode
                                    }
                                } else {
                                    UserManager.setAreaCode("")
                                }
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // On failure the fixed text "_ _" is stored as the area code.
                            UserManager.setAreaCode("_ _")
                        }
                    })
            )
        )

        viewModel.sendCodeResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverLoadingT(
                    true,
                    this,
                    object : RequestCallback<SendCodeData?>() {
                        override fun onSuccess(data: SendCodeData?) {
                            super.onSuccess(data)
                            // Only a successful send starts the resend countdown.
                            startCountDownTimer()
                        }
                    })
            )
        )

        viewModel.profileResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverLoadingT(
                    true,
                    this,
                    object : RequestCallback<NeedCaptcha?>() {
                        override fun onSuccess(data: NeedCaptcha?) {
                            super.onSuccess(data)
                            data?.let {
                                // 需要滑块验证
                                if (it.needCaptchaVerify == 1) {
                                    showCaptchaDialog()
                                } else {
                                    if (registerType == 104) {
                                        viewModel.sendCode(mBinding.phoneLoginView.areaCode, mBinding.phoneLoginView.phone, "1", captchaResult)
                                        // The return keeps the phone path from also reaching
                                        // submitRegister.
                                        return
                                    }
                                    submitRegister()
                                }
                            }
                        }
                    })
            )
        )

        viewModel.captchaVerifyResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverLoadingT(
                    true,
                    this,
                    object : RequestCallback<Nullable?>() {

                        override fun onSuccess(data: Nullable?) {
                            super.onSuccess(data)
                            // Verification passed, so the same send step as profileResult's
                            // no-captcha branch runs, this time with the captchaResult stored by
                            // the dialog.
                            if (registerType == 104) {
                                viewModel.sendCode(mBinding.phoneLoginView.areaCode, mBinding.phoneLoginView.phone, "1", captchaResult)
                                return
                            }
                            submitRegister()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // A failed verification opens a fresh captcha dialog so the user can
                            // try again.
                            showCaptchaDialog()
                        }
                    })
            )
        )

        viewModel.codeLoginResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverDefault(
                    false,
                    this,
                    object : RequestCallback<LoginData?>() {

                        override fun onSuccess(data: LoginData?) {
                            super.onSuccess(data)
                            data?.let {
                                // Only a non-blank token moves the chain on. bindEmailFlag is kept
                                // here because profileInfoResult reads it only after the account
                                // and profile fetches finish.
                                if (!Validator.isBlankText(data.token)) {
                                    UserManager.setToken(data.token)
                                    bindEmailFlag = data.bindEmailFlag
                                    viewModel.fetchAccount()
                                }
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // Replaces the loading state that submitRegister showed.
                            showContent()
                        }
                    })
            )
        )
        viewModel.accountResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverDefault(
                    false, this, object : RequestCallback<AccountInfo?>() {
                        override fun onSuccess(data: AccountInfo?) {
                            super.onSuccess(data)
                            // Profile info is fetched whether the account request succeeds or
                            // fails, so an account error does not stop the login.
                            data?.let { viewModel.saveAccountInfo(it) }
                            viewModel.fetchProfileInfo()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            viewModel.fetchProfileInfo()
                        }
                    })
            )
        )
        viewModel.profileInfoResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverDefault(
                    false,
                    this,
                    object : RequestCallback<UserInfo?>() {
                        override fun onSuccess(data: UserInfo?) {
                            super.onSuccess(data)
                            // Ends the loading state from submitRegister; with null data the
                            // screen stays open and nothing navigates.
                            showContent()
                            data?.let {
                                viewModel.onLoginSuccess(it)
                                ToastHelper.showShortToast(UiUtils.translate("login_succeeded"))
                                // 登录成功后根据 bindEmailFlag 判断是否跳转绑定邮箱页
                                if (bindEmailFlag) {
                                    // The binding screen receives every extra of this activity's
                                    // intent, target_activity once more explicitly, and
                                    // toBindEmail set to 1.
                                    val intent = Intent(this@RegisterActivity, BindingEmailActivity::class.java)
                                    this@RegisterActivity.intent.extras?.let { extras ->
                                        intent.putExtras(extras)
                                    }
                                    this@RegisterActivity.intent.getStringExtra("target_activity")?.let { activity ->
                                        intent.putExtra("target_activity", activity)
                                    }
                                    intent.putExtra("toBindEmail", 1)
                                    startActivity(intent)
                                } else {
                                    // With no email to bind, isFromQuickLogin picks between
                                    // BindAccountActivity (false) and the main screen (true).
                                    if(!isFromQuickLogin){
                                        this@RegisterActivity.startActivity(Intent(this@RegisterActivity,BindAccountActivity::class.java))
                                    }else{
                                        Router.getInstance().build("/main/mainAct").navigation()
                                    }
                                }
                                // Finishes after starting whichever screen was chosen, so going
                                // back does not return to registration.
                                finish()

                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            showContent()
                        }
                    })
            )
        )
        viewModel.googleLoginResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverDefault(
                    false,
                    this,
                    object : RequestCallback<GoogleLoginBean?>() {
                        override fun onSuccess(data: GoogleLoginBean?) {
                            super.onSuccess(data)
                            data?.let {
                                if (!Validator.isBlankText(data.googleEmail)) {
                                    googleEmail = data.googleEmail
                                }
                                if (!Validator.isBlankText(data.token)) {
                                    UserManager.setToken(data.token)
                                    UserManager.setUserId(data.id)
                                    // Saves the field rather than data.googleEmail, so a blank
                                    // email in this reply leaves the earlier value in place.
                                    UserManager.saveGoogleEmail(googleEmail)
                                }
                                // homepageFlag is read and fetchAccount called whether or not a
                                // token came back.
                                isFromQuickLogin = data.homepageFlag
                                viewModel.fetchAccount()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // Clears the helper's stored credentials after the server rejects the
                            // Google login.
                            googleLoginHelper?.clearCredentials()
                        }
                    })
            )
        )
        viewModel.adResult.observe(
            this,
            FunctionObserver(
                mObserver = vmObserverDefault(
                    false,
                    this,
                    object : RequestCallback<MutableList<AdDataBean>?>() {
                        override fun onSuccess(data: MutableList<AdDataBean>?) {
                            super.onSuccess(data)
                            // Refills the existing list instead of assigning a new one, then
                            // rebuilds the banner. A null reply leaves the list empty, so
                            // setupBanner hides the banner.
                            adList.clear()
                            val newList = data?.toMutableList() ?: mutableListOf()
                            adList.addAll(newList)
                            setupBanner()
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // Both the banner and its indicator are hidden when ads cannot be
                            // loaded.
                            mBinding.banner.visibility = View.GONE
                            mBinding.rectangleIndicator.visibility = View.GONE
                        }
                    })
            )
        )
    }

    private fun onSubmit() {
        // An unticked box shows the agreement dialog, whose confirm ticks the box and carries on
        // the same way; in phone mode both paths go straight to submitRegister, otherwise through
        // fetchProfile.
        if (mBinding.cbAgreement.isChecked) {
            // 直接就去注册
            if (registerType == 104) {
                submitRegister()
            } else {
                viewModel.fetchProfile()
            }
        } else {
            showAgreementDialog()

        }
    }

    /**
     * 显示隐私政策弹窗并处理确认逻辑
     */
    private fun showAgreementDialog() {
        // The lambda runs only when the user confirms in the dialog.
        DialogUtils.showAgreementDialog(this) {
            mBinding.cbAgreement.isChecked = true
            if (registerType == 104) {
                submitRegister()
            } else {
                viewModel.fetchProfile()
            }
        }
    }

    private fun showCaptchaDialog() {
        // A new dialog is created on every call. Its result is stored in captchaResult before
        // verifyCaptcha so that the later sendCode can pass it on; outside phone mode the area
        // code and phone are sent empty.
        val dialog = CaptchaVerifyDialog(this)
        dialog.show()
        dialog.setVerifyListener(object : CaptchaVerifyDialog.VerifyListener {
            override fun onVerified(results: String) {
                captchaResult = results
                if (registerType == 104) {
                    viewModel.verifyCaptcha(mBinding.phoneLoginView.areaCode, mBinding.phoneLoginView.phone, results)
                } else {
                    viewModel.verifyCaptcha("", "", captchaResult)
                }
            }
        })
    }

    private fun submitRegister() {
        // The loading state ends through showContent, either in the login chain's error handlers
        // or when profileInfoResult succeeds.
        showLoadingState()
        if (registerType == 104) {
            viewModel.codeLogin(mBinding.phoneLoginView.areaCode, mBinding.phoneLoginView.phone, mBinding.phoneLoginView.phoneCode)
        }
    }


    override fun onResume() {
        // Reloads the area code from UserManager on every resume, so a value stored there while
        // another screen was on top appears when the user returns.
        mBinding.phoneLoginView.areaCode = UserManager.getAreaCode()
        super.onResume()
    }

    override fun onIdTokenReceived(idToken: String?) {
        // Passes the ID token with the channel from ChannelInfo; toString() turns a null token
        // into the text "null".
        viewModel.googleLogin(idToken.toString(), ChannelInfo.getChannel())
    }

    private fun detectCountryCode() {
        val country = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let {
            // Order is locale country, then SIM country, then network country. For example, an
            // empty locale country with SIM "gb" gives "gb"; if both are blank the network value
            // is used even when it is blank too.
            when {
                !Validator.isBlankText(LocaleUtils.getCurrentLocale(this@RegisterActivity).country) ->
                    LocaleUtils.getCurrentLocale(this@RegisterActivity).country

                !Validator.isBlankText(it.simCountryIso) -> it.simCountryIso
                else -> it.networkCountryIso
            }
        }
        countryAbbr = country
        // Requested only after countryAbbr is set, because the areaCodeResult observer matches
        // entries against it.
        viewModel.getAreaCode()
    }

    private fun setupBanner() {
        // The banner shows for one ad or more and the indicator only for two or more, so a single
        // ad shows the banner without an indicator.
        mBinding.banner.visibility = if (adList.size > 0) View.VISIBLE else View.GONE
        mBinding.rectangleIndicator.visibility = if (adList.size > 1) View.VISIBLE else View.GONE
        bannerAdapter = BannerAdapter2(adList)
        mBinding.banner.setIndicator(mBinding.rectangleIndicator, false)
        // 轮播图圆角裁剪
        mBinding.banner.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The corner radius is 12 dp converted to pixels; at density 3.0 that is 36 px.
                outline.setRoundRect(0, 0, view.width, view.height, 12 * view.resources.displayMetrics.density)
            }
        }
        // Without clipToOutline the rounded outline would not clip the banner's content.
        mBinding.banner.clipToOutline = true
        mBinding.banner.setAdapter(bannerAdapter)
        mBinding.banner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // Items come from adList, so each one is cast back to AdDataBean.
                onBannerItemClick(data as AdDataBean?, position)
            }

            private fun onBannerItemClick(item: AdDataBean?, position: Int) {
                // The id goes through a string template, so a null item reports the text "null";
                // routeCode is then handed to RouterUtils.
                viewModel.clickAd("${item?.id}")
                RouterUtils.handleDeepLink(item?.routeCode)
            }
        })
    }

    override fun onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep updating the binding after
        // the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null

        val text = mBinding.agreement.text
        // Removes every span set by setupAgreementText, whose click callback calls into this
        // activity, and then clears the text.
        if (text is Spannable) {
            val spans =
                text.getSpans(0, text.length, Any::class.java as Class<out Any>)
            spans.forEach { text.removeSpan(it) }
        }
        mBinding.agreement.text = ""
        super.onDestroy()
    }

    /**
     * 启动倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDownTimer() {
        // The timer is built once, and later sends call start() on the same object. It runs for 60
        // seconds with a tick each second. For example, 45300 ms left shows the translated resend
        // word followed by "45s" in grey with sending disabled; when it finishes, the send-code
        // label comes back in blue with sending enabled.
        if (countDownTimer == null) {
            // 设置一个60秒的倒计时，每秒更新一次
            countDownTimer = object : CountDownTimer(60000, 1000) {
                // 每次计时间隔触发的回调函数
                override fun onTick(millisUntilFinished: Long) {
                    // 将剩余的毫秒数转换为秒数，并更新到界面上
                    mBinding.phoneLoginView.setSendCodeState(
                        "${UiUtils.translate("resend")}${millisUntilFinished / 1000}s",
                        com.dorvoFen.R.color.color_999B9F, false
                    )
                }

                // 计时器完成时的回调函数
                override fun onFinish() {
                    // 倒计时完成后的操作，例如更新UI以允许用户再次发送验证码
                    mBinding.phoneLoginView.setSendCodeState(
                        UiUtils.translate("send_code"),
                        com.dorvoFen.R.color.color_0156FC, true
                    )
                }
            }
        }
        // 开始计时器
        countDownTimer?.start()
    }

    companion object {
        /**
         * Shared by every instance of this activity. 104 is the only value this activity sets or
         * checks for, and it selects the phone-code flow.
         */
        var registerType = 104
    }
}
