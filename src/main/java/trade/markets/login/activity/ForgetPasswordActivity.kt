/*
 * Runs a password-reset screen with an email mode and a phone mode, picked through two tabs that
 * update the shared resetMode and currentIndex fields. In email mode, confirm and the phone view's
 * send-code action both call fetchProfile; its result is read as a NeedCaptcha flag, which either
 * opens a captcha dialog or goes straight on to sendCode (phone) or forgetEmailPassword (email). A
 * passed captcha is stored in captchaResult, sent to verifyCaptcha, and a successful check resumes
 * the same branch. In phone mode, confirm calls forgetPhonePassword directly. Each ViewModel
 * result stream is observed in initHttpCallback, and each one drives the screen state and a
 * RequestCallback.
 */
package trade.markets.login.activity

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.dialog.CaptchaVerifyDialog
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import trade.markets.login.R.layout
import trade.markets.login.viewmodel.LoginViewModel
import app.login.databinding.AbstractResetPasswordBinding
import app.result.Result2
import app.text.UiUtils
import app.util.DebouncedClickListener
import indicator.navigator.IndicatorSyncer
import request.RequestCallback
import listener.AreaCodeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import router.Router
import user.UserManager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as ItemAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/login/resetPassword")
class ForgetPasswordActivity : DLSMBaseActivity<AbstractResetPasswordBinding, LoginViewModel>() {
    /**
     * Kept public so the nested TabAdapter can move the selection when a tab is clicked; initTabs
     * attaches it to the tab bar.
     */
    val indicatorHelper = IndicatorSyncer()

    override fun getLayoutId(): Int {
        return layout.activity_forgetpassword
    }

    /**
     * Created lazily on the first successful send-code and reused for later ones; cancelled and
     * cleared in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Tab position that is currently selected. It starts at 0 to match the email tab that initTabs
     * selects and the email default of resetMode.
     */
    private var currentIndex = 0
    /**
     * 202 goes with the email view and 201 with the phone view, as set in switchResetMode. Every
     * branch below that picks email or phone checks this value.
     */
    private var resetMode = 202 // 默认邮箱重置
    /**
     * Holds the last randstr returned by the captcha dialog and is passed to sendCode, so a code
     * request made after verification carries the value that was verified.
     */
    private var captchaResult = ""

    override fun initEvents() {
        initTabs()

        // The area-code tap opens the area-code screen; the chosen code is read back in onResume.
        mBinding.viewPhone.setClickListener(object : AreaCodeListener {
            override fun onAreaCodeClick() {
                Router.instance().build("/login/areaCode").navigation()
            }

            // The arguments are ignored; a send-code tap always begins with the captcha check
            // through fetchProfile, and the later sendCode call re-reads area code and phone from
            // the view.
            override fun onSendCode(areaCode: String, phone: String, sendType: String) {
                viewModel.fetchProfile()
            }

        })

        // The debounced listener keeps quick repeated taps from firing several requests.
        mBinding.tvConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // Phone mode skips the captcha check and submits area code, phone, code and new
                // password in one call, only after isPhoneValid passes.
                if (resetMode == 201) {
                    if (mBinding.viewPhone.isPhoneValid()) {
                        viewModel.forgetPhonePassword(mBinding.viewPhone.areaCode, mBinding.viewPhone.phone,
                        mBinding.viewPhone.phoneCode, mBinding.viewPhone.password)
                    }
                } else {
                    // Email mode does not reset anything here; it starts the captcha check, and
                    // forgetEmailPassword is called later from the NeedCaptcha or captcha-verified
                    // callback.
                    if (mBinding.viewEmail.isEmailValid()) {
                        viewModel.fetchProfile()
                    }
                }
            }

        })
        // The observers must be registered here, in initEvents, before any of the requests above
        // can deliver a result.
        initHttpCallback()
    }

    override fun initView() {
        val callback = mBinding.rootLayout
        setStateContent(callback)
        mBinding.ivBack.setOnClickListener { finish() }
        applyLocalizedText()
    }

    /**
     * The tab index maps to a mode: 0 selects email, and any other index selects phone. Only the
     * matching input view stays visible; the other is set to GONE so it takes no space.
     */
    private fun switchResetMode(index: Int) {
        if (index == 0) {
            resetMode = 202 // 邮箱
            mBinding.viewEmail.setVisibility(View.VISIBLE)
            mBinding.viewPhone.setVisibility(View.GONE)
        } else {
            resetMode = 201 // 手机
            mBinding.viewPhone.setVisibility(View.VISIBLE)
            mBinding.viewEmail.setVisibility(View.GONE)
        }
    }

    /**
     * Each block below pairs a RequestCallback with a Result2 observer. Loading shows the loading
     * state. Success calls onComplete, sets SUCCESS, then onSuccess. Error calls onComplete, sets
     * ERROR, then onError, and shows the error message as a toast.
     */
    private fun initHttpCallback() {

        // A successful email reset shows the send_email_success text and closes the screen.
        val forgetEmailCallback = object : RequestCallback<ForgetPasswordData?>() {
            override fun onSuccess(data: ForgetPasswordData?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.translate("send_email_success"))
                finish()
            }
        }
        viewModel.forgetEmailPasswordResult.observe(this, Observer { result ->
            when (result) {

                is Result2.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is Result2.Success -> {
                    forgetEmailCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    forgetEmailCallback.onSuccess(result.data)
                }

                is Result2.Error -> {
                    forgetEmailCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    forgetEmailCallback.onError(result.error.errorCode, result.error.errorMsg)
                    // This toast is shown after onError, so the message appears no matter what the
                    // callback does.
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })

        // A successful phone reset shows set_successfully and closes the screen.
        val forgetPhoneCallback = object : RequestCallback<ForgetPasswordData?>() {
            override fun onSuccess(data: ForgetPasswordData?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.translate("set_successfully"))
                finish()
            }
        }
        viewModel.forgetPhonePasswordResult.observe(this, Observer { result ->
            when (result) {

                is Result2.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is Result2.Success -> {
                    forgetPhoneCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    forgetPhoneCallback.onSuccess(result.data)
                }

                is Result2.Error -> {
                    forgetPhoneCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    forgetPhoneCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })

        // Only a successful code request starts the resend countdown; an error leaves the button
        // as it was.
        val sendCodeCallback = object : RequestCallback<SendCodeData?>() {
            override fun onSuccess(data: SendCodeData?) {
                super.onSuccess(data)
                startCountDown()
            }
        }
        viewModel.sendCodeResult.observe(this, Observer { result ->
            when (result) {

                is Result2.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is Result2.Success -> {
                    sendCodeCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    sendCodeCallback.onSuccess(result.data)
                }

                is Result2.Error -> {
                    sendCodeCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    sendCodeCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })

        // Handles the profileResult stream. The data is treated as a NeedCaptcha. A value of 1
        // opens the dialog; any other value continues the current mode at once. A null response
        // does nothing.
        val needCaptchaCallback = object : RequestCallback<NeedCaptcha?>() {
            override fun onSuccess(response: NeedCaptcha?) {
                super.onSuccess(response)
                response?.let {
                    if (it.needCaptchaVerify == 1) {
                        showCaptchaDialog()
                    } else {
                        // 不需要人机验证
                        if (resetMode == 201) {
                            // The code request uses the fixed type "3".
                            viewModel.sendCode(
                                mBinding.viewPhone.areaCode,
                                mBinding.viewPhone.phone,
                                "3",
                                captchaResult
                            )
                        } else {
                            viewModel.forgetEmailPassword(mBinding.viewEmail.email)
                        }
                    }

                }
            }
        }
        viewModel.profileResult.observe(
            this,
            Observer { result ->
                when (result) {

                    is Result2.Loading -> {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }

                    is Result2.Success -> {
                        needCaptchaCallback.onComplete()
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                        needCaptchaCallback.onSuccess(result.data)
                    }

                    is Result2.Error -> {
                        needCaptchaCallback.onComplete()
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                        needCaptchaCallback.onError(result.error.errorCode, result.error.errorMsg)
                        ToastHelper.showShortError(result.error.errorMsg)
                    }
                }
            })

        // Continues after the server accepts the captcha, with the same mode branch as the
        // no-captcha path above.
        val captchaVerifiedCallback = object : RequestCallback<Nullable?>() {
            override fun onSuccess(response: Nullable?) {
                super.onSuccess(response)
                if (resetMode == 201) {
                    viewModel.sendCode(
                        mBinding.viewPhone.areaCode,
                        mBinding.viewPhone.phone,
                        "3",
                        captchaResult
                    )
                } else {
                    viewModel.forgetEmailPassword(mBinding.viewEmail.email)
                }
            }

            // A failed check reopens the dialog so the user can try again, after the error toast
            // from the observer.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showCaptchaDialog()
            }

        }
        viewModel.captchaVerifyResult.observe(
            this,
            Observer { result ->
                when (result) {

                    is Result2.Loading -> {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }

                    is Result2.Success -> {
                        captchaVerifiedCallback.onComplete()
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                        captchaVerifiedCallback.onSuccess(result.data)
                    }

                    is Result2.Error -> {
                        captchaVerifiedCallback.onComplete()
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                        captchaVerifiedCallback.onError(result.error.errorCode, result.error.errorMsg)
                        ToastHelper.showShortError(result.error.errorMsg)
                    }
                }
            })
    }

    /**
     * Builds one bold 16sp title per entry in titles, colored grey normally and blue when
     * selected. Clicks are handled here because there is no ViewPager to drive the selection.
     */
    class TabAdapter(private val titles: List<String>, private val activity: ForgetPasswordActivity) : ItemAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context)
            titleView.normalColor = color.color_999B9F.getColor()
            titleView.selectedColor = color.color_0156FC.getColor()

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            titleView.text = titles[index]
            titleView.setTypeface(null, Typeface.BOLD)
            titleView.setOnClickListener {
                // Tapping the tab that is already selected does nothing. Any other tab updates
                // currentIndex, the mode and the indicator together, so the three stay in step.
                if (index != activity.currentIndex) {
                    activity.currentIndex = index
                    activity.switchResetMode(index)
                    activity.indicatorHelper.selectIndex(index)
                }
            }
            return titleView
        }

        /**
         * Returns no indicator, so only the title color changes show the selection.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    private fun initTabs() {
        // The order must match switchResetMode: the email tab is index 0 and the phone tab is
        // index 1.
        val titles = listOf(
            UiUtils.translate("email"),
            UiUtils.translate("phone")
        )

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TabAdapter(titles, this)

        mBinding.indicatorTab.setNavigator(commonNavigator)

        indicatorHelper.addIndicator(mBinding.indicatorTab)
        indicatorHelper.selectIndex(0) // 默认第一个选中
    }

    private fun applyLocalizedText() {
        UiUtils.setTextByKey(mBinding.tvTitle, "login_forget_password")
        UiUtils.setTextByKey(mBinding.tvConfirm, "confirm")

    }

    // 显示人机验证弹窗
    fun showCaptchaDialog() {
        // Each call builds a new dialog. The listener is set after show, and it stores randstr
        // before sending it to verifyCaptcha.
        val captchaDialog = CaptchaVerifyDialog(this)
        captchaDialog.show()

        captchaDialog.setVerifyListener(object : CaptchaVerifyDialog.VerifyListener {
            override fun onVerified(randstr: String) {
                captchaResult = randstr
                // The phone view's area code and phone are sent with the token in both modes.
                viewModel.verifyCaptcha(
                    mBinding.viewPhone.areaCode, mBinding.viewPhone.phone, randstr
                )
            }
        })
    }

    private fun startCountDown() {
        // The timer is built only once. Calling start again on the same timer restarts it from the
        // full 60 seconds.
        if (timer == null) {
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    // The label uses whole seconds from integer division; for example, 45800 ms
                    // left shows "resend 45s". The button is disabled while counting down.
                    mBinding.viewPhone.updateCodeButton("${UiUtils.translate("resend")} ${millisUntilFinished/1000}s", color.color_999B9F, false)
                }

                override fun onFinish() {
                    // When the countdown ends, the send_code label and blue color come back and
                    // the button is enabled again.
                    mBinding.viewPhone.updateCodeButton(UiUtils.translate("send_code"), color.color_0156FC, true)
                }
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops any further ticks from touching the binding after the screen is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onResume() {
        // This runs on every return to the screen, including after the area-code screen, so the
        // phone view shows the area code UserManager currently holds.
        mBinding.viewPhone.areaCode = UserManager.getAreaCode()
        super.onResume()
    }

}
