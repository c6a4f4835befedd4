/*
 * Binds a phone number to the user's account, in a mode picked by the "toBindPhone" intent extra:
 * mode 2 creates the binding from a phone number and password, while every other value uses the
 * phone number and an SMS code. Sending a code is a chain of requests: fetchProfile, then
 * profileResult decides whether a captcha dialog comes first, then verifyCaptcha, then sendCode,
 * and a successful sendCodeResult starts a 60-second resend countdown. Confirming calls bindPhone
 * or bindNewAccount, and each success leads to fetchProfileInfo; that result logs the user in and
 * closes the screen. All LiveData results pass through observeRequest, and captchaCode carries the
 * dialog's token into later sendCode calls.
 */
package trade.markets.login.activity

import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.annotation.Nullable
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R as ConfigR
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.lihang.ShadowLayout
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import app.market.theme.LoginValidator
import app.login.databinding.AbstractBindPhoneBinding
import app.util.DebouncedClickListener
import app.util.TextFormatter
import app.util.Validator
import app.text.UiUtils
import app.prefs.AppPrefs
import user.UserManager
import router.Router
import app.result.Result2
import request.RequestCallback
import trade.markets.login.R
import trade.markets.login.viewmodel.LoginViewModel

/**
 * 绑定手机页面
 */
@Route(path = "/login/bindPhone")
class BindingPhoneActivity : DLSMBaseActivity<AbstractBindPhoneBinding, LoginViewModel>(), View.OnClickListener {

    // 绑定手机类型
    private var bindPhoneType = 0
    /**
     * Taken from the "email" extra, or the current user's email, or "" when neither exists; it is
     * sent only with bindPhone.
     */
    private var email = ""
    /**
     * Used only to decide whether the binding tip is shown; it is never sent with a request.
     */
    private var phone = ""
    private var areaCode = ""
    /**
     * Created on the first successful code send and reused for later sends; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays "" until the captcha dialog reports a token, and keeps its last value for every later
     * sendCode call.
     */
    private var captchaCode: String = ""

    /**
     * Highlights the ShadowLayout around whichever of the three inputs gains focus and clears it
     * on blur; any other view id is ignored.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        when (view.id) {
            R.id.etBindPhone -> setFocusStyle(mBinding.slBindPhone, hasFocus)
            R.id.etBindPhoneCode -> setFocusStyle(mBinding.slCode, hasFocus)
            R.id.etBindPassword -> setFocusStyle(mBinding.slBindPsd, hasFocus)
        }
    }

    override fun getLayoutId() = R.layout.activity_bindingphone

    override fun initView() {
        mBinding.titleBindPhone.setTitle(UiUtils.translate("login_binding_phone"))
        mBinding.titleBindPhone.setLeftImgClickListen { finish() }
        // The "email" extra wins even when it is empty; the user's email is used only when the
        // extra is absent.
        email = intent.getStringExtra("email") ?: (UserManager.getUserInfo()?.email ?: "")
        intent.getStringExtra("phone")?.let {
            phone = it
        }
        // Falls back to the stored CRM phone both when the extra is missing and when it is an
        // empty string.
        if (phone.isEmpty()){
            phone = AppPrefs.crmPhone
        }
        intent.getStringExtra("areaCode")?.let {
            areaCode = it
        }
        // Defaults to 0, which behaves like 1 except that the "improve later" exit stays hidden.
        bindPhoneType = intent.getIntExtra("toBindPhone", 0)
        mBinding.slPhoneImprovedLater.visibility =
            if (bindPhoneType == 1) View.VISIBLE else View.GONE

        // Mode 2 swaps the code row for the password row and hides the tip without freeing its
        // space; the other modes do the opposite.
        if (bindPhoneType == 2) {
            mBinding.tvBindPhoneTips.visibility = View.INVISIBLE
            mBinding.slBindPsd.visibility = View.VISIBLE
            mBinding.slCode.visibility = View.GONE
        }else{
            mBinding.slBindPsd.visibility = View.GONE
            mBinding.slCode.visibility = View.VISIBLE
            // The tip appears only when a phone number is already known, from the extra or from
            // the stored fallback.
            if (Validator.isBlankText(phone)) {
                mBinding.tvBindPhoneTips.visibility = View.GONE
            } else {
                mBinding.tvBindPhoneTips.visibility = View.VISIBLE
            }
        }
        mBinding.etBindPhone.onFocusChangeListener = focusListener
        mBinding.etBindPhoneCode.onFocusChangeListener = focusListener
        mBinding.etBindPassword.onFocusChangeListener = focusListener


        // On API 27 and above, the password field's input type and masking are set here in code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            mBinding.etBindPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            mBinding.etBindPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        mBinding.etBindPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reformats the phone field on every non-empty change; the spaces the field can
            // contain are why every read of etBindPhone strips whitespace before validating or
            // sending it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        TextFormatter.formatWithSpaces(it, start, before, mBinding.etBindPhone)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        initHints()
    }

    override fun initEvents() {
        setClickListeners(this, mBinding.tvBindSendCode)
        setClickListeners(this, mBinding.tvBindAreaCode)
        setClickListeners(this, mBinding.tvPhoneImprovedLater)
        setClickListeners(this, mBinding.ivBindClear)
        // Read again in onResume, so a change to UserManager's area code made while another screen
        // was on top shows up on return.
        mBinding.tvBindAreaCode.text = UserManager.getAreaCode()
        // Toggles between plain and masked display according to the checked state of the eye view.
        mBinding.ivBindEyes.setOnClickListener {
            if (mBinding.ivBindEyes.isChecked) {
                //显示密码
                mBinding.etBindPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                //隐藏密码
                mBinding.etBindPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }
        // The debounced listener keeps quick repeated taps from sending duplicate bind requests.
        mBinding.tvPhoneConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // Mode 2 checks, in order, a non-blank phone, at least 7 characters once
                // whitespace is removed, and a non-blank password. For example, "138 0013" becomes
                // "1380013", which has length 7 and passes. bindNewAccount then gets an empty
                // first argument and the type "phone".
                if (bindPhoneType == 2) {
                    if (Validator.isBlankText(mBinding.etBindPhone.text.toString())) {
                        ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
                    } else if (mBinding.etBindPhone.text.toString()
                            .replace("\\s".toRegex(), "").length < 7
                    ) {
                        ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
                    } else if (Validator.isBlankText(mBinding.etBindPassword.text.toString())) {
                        ToastHelper.showShortToast(UiUtils.translate("password"))
                    } else {
                        viewModel.bindNewAccount(
                            "",
                            mBinding.tvBindAreaCode.text.toString(),
                            mBinding.etBindPhone.text.toString().replace("\\s".toRegex(), ""),
                            mBinding.etBindPassword.text.toString(),
                            "phone"
                        )
                    }


                } else {
                    // LoginValidator alone decides whether the phone and code are acceptable; on
                    // failure nothing is sent.
                    if (!LoginValidator.validatePhoneAndCode(
                            mBinding.etBindPhone.text.toString(),
                            mBinding.etBindPhoneCode.text.toString()
                        )
                    ) {
                        return
                    }
                    viewModel.bindPhone(
                        mBinding.tvBindAreaCode.text.toString(),
                        mBinding.etBindPhone.text.toString()
                            .replace("\\s".toRegex(), ""),
                        mBinding.etBindPhoneCode.text.toString(),
                        email
                    )
                }
            }
        })

        observeViewModel()
    }

    /**
     * The phone number is stripped of whitespace once here and reused by the send-code checks.
     */
    override fun onClick(v: View?) {
        val phoneNum = mBinding.etBindPhone.text.toString().replace("\\s".toRegex(), "")
        val phoneCode = mBinding.etBindPhoneCode.text.toString()
        val password = mBinding.etBindPassword.text.toString()

        when (v?.id) {
            // Validates the phone length as on confirm, then rejects an empty area code or one
            // containing "_ _" as not yet selected. A valid request only calls fetchProfile; the
            // code is sent later, from the profileResult observer.
            R.id.tvBindSendCode -> {
                if (Validator.isBlankText(phoneNum)) {
                    ToastHelper.showLongToast(UiUtils.translate("enter_phone_number"))
                } else if (phoneNum.length < 7) {
                    ToastHelper.showLongToast(UiUtils.translate("phone_number_error"))
                } else if (Validator.isBlankText(mBinding.tvBindAreaCode.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                } else if (mBinding.tvBindAreaCode.text.toString().contains("_ _")) {
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                } else {
                    viewModel.fetchProfile()
                }
            }

            R.id.tvBindAreaCode -> {
                Router.getInstance().build("/login/areaCode").navigation()
            }

            R.id.tvPhoneImprovedLater -> {
                finish()
            }

            R.id.ivBindClear -> {
                // Clears only the phone field; the code and password fields keep their text.
                mBinding.etBindPhone.setText("") // 清空输入框
            }
        }
    }

    /**
     * 观察LoginViewModel的LiveData，并作出相应处理
     */
    fun observeViewModel() {
        // After a successful bind, the profile is reloaded and profileInfoResult completes the
        // login. On error, showContent restores the page that the error status replaced.
        observeRequest(viewModel.bindContactResult, true, object : RequestCallback<BindPhoneOrEmailData>() {
            override fun onSuccess(data: BindPhoneOrEmailData?) {
                super.onSuccess(data)
                ToastHelper.showLongToast(UiUtils.translate("binding_successful"))
                viewModel.fetchProfileInfo()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContent()
            }
        })

        // Only success starts the countdown; a failure leaves the send button clickable, and
        // observeRequest has already shown the error toast.
        observeRequest(viewModel.sendCodeResult, true, object : RequestCallback<SendCodeData>() {
            override fun onSuccess(data: SendCodeData?) {
                super.onSuccess(data)
                this@BindingPhoneActivity.startCountDownTimer()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })

        // Registered without the loading flag, so this callback calls showContent itself. A null
        // body restores the page and does nothing more. A non-null body logs the user in, opens
        // the main screen in mode 2 only, and finishes, and finish may open target_activity as
        // well.
        observeRequest(viewModel.profileInfoResult, false,
            object : RequestCallback<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    this@BindingPhoneActivity.showContent()
                    data?.let {
                        ToastHelper.showShortToast(UiUtils.translate("login_succeeded"))
                        viewModel.onLoginSuccess(it)
                        // 类型为2时成功后需跳转首页
                        if (bindPhoneType == 2) {
                            Router.getInstance().build("/main/mainAct").navigation()
                        }
                        finish()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    this@BindingPhoneActivity.showContent()
                }
            })

        // needCaptchaVerify == 1 opens the captcha dialog; any other value sends the code at once
        // with type "2" and the current captchaCode, which is "" if no captcha was ever solved.
        observeRequest(viewModel.profileResult, true, object : RequestCallback<NeedCaptcha>() {
            override fun onSuccess(data: NeedCaptcha?) {
                super.onSuccess(data)
                data?.let {
                    if (it.needCaptchaVerify == 1) {
                        showCaptchaDialog()
                    } else {
                        viewModel.sendCode(
                            mBinding.tvBindAreaCode.text.toString(),
                            mBinding.etBindPhone.text.toString().replace("\\s".toRegex(), ""), "2",captchaCode
                        )
                    }
                }
            }
        })

        // Success sends the code with the token the dialog just stored in captchaCode. Failure
        // reopens the dialog, so the user can retry until verification passes or they leave.
        observeRequest(viewModel.captchaVerifyResult, false, object : RequestCallback<Nullable>() {
            override fun onSuccess(data: Nullable?) {
                super.onSuccess(data)
                viewModel.sendCode(
                    mBinding.tvBindAreaCode.text.toString(),
                    mBinding.etBindPhone.text.toString().replace("\\s".toRegex(), ""), "2",captchaCode
                )
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showCaptchaDialog()
            }
        })

        // The new account's id and token are saved to UserManager before profile info is
        // requested; a null body skips saving but still requests the profile.
        observeRequest(viewModel.bindNewAccountResult, false, object : RequestCallback<OtherBindAccount>() {
            override fun onSuccess(data: OtherBindAccount?) {
                super.onSuccess(data)
                data?.let {
                    UserManager.setUserId(it.id)
                    UserManager.setToken(it.token)
                }
                viewModel.fetchProfileInfo()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContent()
            }
        })
    }

    /**
     * 根据请求状态切换页面状态，并回调请求结果；出错时提示错误信息
     */
    private fun <T> observeRequest(
        liveData: LiveData<Result2<T>>,
        needLoading: Boolean,
        reqListener: RequestCallback<T>
    ) {
        // Observers are tied to this activity's lifecycle. Success and Error both call onComplete
        // before anything else. needLoading alone decides whether the page switches between
        // loading, success and error states. Errors always raise a toast with the error message
        // after onError runs, so callbacks should not show a second one.
        liveData.observe(this) { state ->
            when (state) {
                is Result2.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    reqListener.onSuccess(state.data)
                }

                is Result2.Error -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    reqListener.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.showToast(state.exception.errorMsg)
                }
            }
        }
    }

    override fun onResume() {
        // The area code is set before super.onResume, so the picked value is in place by the time
        // the screen resumes.
        mBinding.tvBindAreaCode.text = UserManager.getAreaCode()
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating the send button after the views are
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    fun setFocusStyle(sl: ShadowLayout, hasFocus: Boolean) {
        // Uses the highlight colour when the field is focused and transparent otherwise, and
        // passes it to the layout together with 0.5f.
        val color = if (hasFocus) ConfigR.color.color_0156FC else ConfigR.color.transparent
        sl.u(getColor2(color))
        sl.v(0.5f)
    }

    private fun startCountDownTimer() {
        if (null == countDownTimer) {
            // Counts down 60 000 ms in 1000 ms ticks. A tick at 59 999 ms left shows "resend 59s",
            // because integer division drops the fraction. The button stays unclickable until
            // onFinish restores its "send code" text and colour.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val sec: Long = millisUntilFinished / 1000
                    mBinding.tvBindSendCode.text = "${UiUtils.translate("resend")} $sec"+"s"
                    mBinding.tvBindSendCode.setTextColor(getColor(ConfigR.color.color_999B9F))
                    mBinding.tvBindSendCode.isClickable = false
                }

                override fun onFinish() {
                    UiUtils.setTextByKey(mBinding.tvBindSendCode, "send_code")
                    mBinding.tvBindSendCode.setTextColor(getColor(ConfigR.color.color_0156FC))
                    mBinding.tvBindSendCode.isClickable = true
                }
            }
        }
        // Calling start on the reused timer restarts the countdown from 60 seconds.
        countDownTimer?.start()
    }

    /**
     * Every visible label and hint is filled through UiUtils translation keys rather than layout
     * strings.
     */
    fun initHints() {
        UiUtils.setTextByKey(mBinding.tvBindPhoneTips, "binding_phone_number_remind")
        UiUtils.setHintByKey(mBinding.etBindPhone, "enter_phone_number")
        UiUtils.setHintByKey(mBinding.etBindPassword, "password")
        UiUtils.setHintByKey(mBinding.etBindPhoneCode, "enter_verification_code")
        UiUtils.setTextByKey(mBinding.tvBindSendCode, "send_code")
        UiUtils.setTextByKey(mBinding.tvPhoneConfirm, "confirm")
        UiUtils.setTextByKey(mBinding.tvPhoneImprovedLater, "login_improved_later")
    }

    override fun finish() {
        // Every exit runs this, including the back arrow, "improve later" and a completed login.
        // When the "target_activity" extra is non-empty, that route is opened first with all of
        // this screen's extras passed on.
        val targetActivity = intent.getStringExtra("target_activity")
        if (null != targetActivity && targetActivity.isNotEmpty()) {
            val postcard = Router.getInstance().build(targetActivity)
            val extras = intent.extras
            if (extras != null) {
                postcard.with(extras)
            }
            postcard.navigation()
        }
        super.finish()
    }

    fun showCaptchaDialog() {
        // A new dialog is created on each call; its listener is attached after show, so a result
        // is handled only once it is set.
        val dialog = CaptchaVerifyDialog(this)
        dialog.show()
        dialog.setVerifyListener(object : CaptchaVerifyDialog.VerifyListener {
            override fun onVerified(data: String) {
                // The token is saved before verification, because the captchaVerifyResult success
                // path reads captchaCode to send the code.
                captchaCode = data
                viewModel.verifyCaptcha(
                    mBinding.tvBindAreaCode.text.toString(),
                    mBinding.etBindPhone.text.toString().replace("\\s".toRegex(), ""),
                    data
                )
            }
        })
    }
}
