/*
 * Screen that binds an email and password either to the current account or, when the intent asks
 * for it, to a new account. initView reads the intent mode, sets up the inputs and requests the
 * list of existing addresses. Confirm validates both fields, shows loading and calls the matching
 * view-model bind request. Observers registered in initHttpCallback chain a successful bind into a
 * profile fetch, whose success logs the user in, opens the main route and finishes. The overridden
 * finish can forward to a caller-supplied route with the original extras.
 */
package trade.markets.login.activity

import android.os.Build
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.dorvoFen.base.DLSMBaseActivity
import com.lihang.ShadowLayout
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.UserInfo
import request.RequestCallback
import app.liveevent.UserEvents
import app.login.databinding.AbstractBindEmailBinding
import app.result.Result2
import router.Router
import app.text.UiUtils
import user.UserManager
import app.util.DebouncedClickListener
import app.util.Validator
import trade.markets.login.R
import trade.markets.login.viewmodel.LoginViewModel

@Route(path = "/login/bindEmail")
class BindingEmailActivity : DLSMBaseActivity<AbstractBindEmailBinding, LoginViewModel>() {

    /**
     * Mode read from the "toBindEmail" extra, default 0: 1 shows the "improve later" row, 2 sends
     * confirm to bindNewAccount, and any other value uses bindEmail.
     */
    private var bindType = 0
    /**
     * Refilled from emailListResult on each success and exposed through getEmailList.
     */
    private var emailList: MutableList<String> = arrayListOf()


    fun getEmailList(): MutableList<String> {
        return emailList
    }

    fun initHttpCallback() {
        // Results with needLoading true let observeResult drive the view status; the others call
        // showContent themselves.
        observeResult(viewModel.bindContactResult, true, object : RequestCallback<BindPhoneOrEmailData>() {
            override fun onSuccess(data: BindPhoneOrEmailData?) {
                super.onSuccess(data)
                ToastHelper.showLongToast(UiUtils.translate("binding_successful"))
                // A successful bind is followed by a profile fetch, and the screen only closes
                // when that fetch succeeds.
                viewModel.fetchProfileInfo()
                UserEvents.postBindEmail(true)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContent()
            }
        })
        observeResult(viewModel.emailListResult, true, object : RequestCallback<List<String>>() {
            override fun onSuccess(data: List<String>?) {
                super.onSuccess(data)
                // Clearing first keeps repeated results from duplicating entries; a null or empty
                // list hides the tip instead.
                getEmailList().clear()
                if (data == null || data.isEmpty()) {
                    mBinding.tvBindEmilTips.setVisibility(View.GONE)
                } else {
                    getEmailList().addAll(data)
                    mBinding.tvBindEmilTips.setVisibility(View.VISIBLE)
                    UiUtils.setTextByKey(mBinding.tvBindEmilTips, "bind_an_existing_email_address")
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })
        observeResult(viewModel.profileInfoResult, false, object : RequestCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo?) {
                super.onSuccess(data)
                showContent()
                // A null profile keeps the screen open with the content shown.
                if (data != null) {
                    viewModel.onLoginSuccess(data)
                    Router.getInstance().build("/main/mainAct").navigation()
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContent()
            }
        })
        // 绑定新账户
        observeResult(viewModel.bindNewAccountResult, false, object : RequestCallback<OtherBindAccount>() {
            override fun onSuccess(data: OtherBindAccount?) {
                super.onSuccess(data)
                if (data != null) {
                    // The new account's id and token are stored in UserManager before the profile
                    // fetch is started; a null result skips this but still fetches.
                    UserManager.setUserId(data.id)
                    UserManager.setToken(data.token)
                }
                // No showContent here, so the loading state from confirm lasts until the profile
                // result arrives.
                viewModel.fetchProfileInfo()
                UserEvents.postBindEmail(true)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContent()
            }
        })
    }

    // Forwards loading/success/error states to the listener, optionally updating the view status.
    private fun <T> observeResult(
        liveData: LiveData<Result2<T>>,
        needLoading: Boolean,
        listener: RequestCallback<T>
    ) {
        // The listener's onComplete always runs before the status change and before onSuccess or
        // onError. An error additionally shows the error message as a toast after onError.
        liveData.observe(this) { result ->
            when (result) {
                is Result2.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is Result2.Success -> {
                    listener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    listener.onSuccess(result.data)
                }
                is Result2.Error -> {
                    listener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    listener.onError(result.exception.errorCode, result.exception.errorMsg)
                    ToastHelper.showErrorToast(result.exception.errorMsg)
                }
            }
        }
    }

    fun updateFocusStyle(
        sl: ShadowLayout,
        hasFocus: Boolean
    ) {
        // A focused field gets the highlight colour and an unfocused one gets transparent.
        val colorRes = if (hasFocus) {
            color.color_0156FC
        } else {
            color.transparent
        }
        sl.u(getColor2(colorRes))
        sl.v(0.5f)
    }

    /**
     * One listener is shared by both inputs and picks the matching ShadowLayout by the view's id;
     * other ids are ignored.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.getId()) {
            R.id.etBindEmail -> updateFocusStyle(mBinding.slBindEmail, hasFocus)
            R.id.etBindPassword -> updateFocusStyle(mBinding.slBindPsd, hasFocus)
        }
    }

    fun initTexts() {
        mBinding.titleBindEmail.setTitle(UiUtils.translate("binding_email"))
        UiUtils.setHintByKey(mBinding.etBindEmail, "login_email_hint")
        UiUtils.setHintByKey(mBinding.etBindPassword, "password")
        UiUtils.setTextByKey(mBinding.tvBindConfirm, "confirm")
        UiUtils.setTextByKey(mBinding.tvEmailImprovedLater, "login_improved_later")
    }

    override fun initEvents() {
        // Goes through the overridden finish, so a "target_activity" route is still followed.
        mBinding.tvEmailImprovedLater.setOnClickListener { finish() }

        mBinding.tvBindConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                val email = mBinding.etBindEmail.getText().toString()
                val psd = mBinding.etBindPassword.getText().toString()
                // The email is checked before the password, so an empty form reports only the
                // email.
                if (Validator.isBlankText(email)) {
                    ToastHelper.showShortToast(UiUtils.translate("input_email_tips"))
                    return
                }

                if (Validator.isBlankText(psd)) {
                    ToastHelper.showShortToast(UiUtils.translate("password"))
                    return
                }

                showLoadingState()
                // For example, toBindEmail = 2 calls bindNewAccount with "email" as the last
                // argument, while 0 or 1 calls bindEmail(email, psd).
                if (bindType == 2) {
                    viewModel.bindNewAccount(email, "", "", psd, "email")
                } else {
                    viewModel.bindEmail(email, psd)
                }
            }
        })

        mBinding.ivBindEyes.setOnClickListener(View.OnClickListener {
            // A checked eye shows the password as plain text, and an unchecked one masks it again.
            if (mBinding.ivBindEyes.isChecked()) {
                mBinding.etBindPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.etBindPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        })
        // The result observers are registered from initEvents.
        initHttpCallback()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bindingemail
    }

    override fun initView() {
        initTexts()
        mBinding.titleBindEmail.setLeftImgClickListen { finish() }

        // This value also decides the visibility of the "improve later" row just below.
        bindType = getIntent().getIntExtra("toBindEmail", 0)
        mBinding.slImprovedLater.setVisibility(if (bindType == 1) View.VISIBLE else View.GONE)

        mBinding.etBindEmail.setOnFocusChangeListener(focusListener)
        mBinding.etBindPassword.setOnFocusChangeListener(focusListener)

        // Only on API 27 and above are the password input type and masking set here; on older
        // versions the field keeps whatever the layout defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            mBinding.etBindPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.etBindPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // The response arrives through emailListResult, which toggles the existing-email tip.
        viewModel.getEmailList()
    }

    override fun finish() {
        // Every close path goes through here, including the back arrow, "improve later" and a
        // successful profile fetch. After that fetch, the main route is opened first and then this
        // route. A missing or empty route skips the navigation and just closes, and all extras of
        // the incoming intent are passed on when present.
        val targetActivityRoute = intent.getStringExtra("target_activity")
        if (targetActivityRoute != null && targetActivityRoute.length > 0) {
            val postcard = Router.getInstance().build(targetActivityRoute)
            val extras = intent.extras
            if (extras != null) {
                postcard.with(extras)
            }
            postcard.navigation()
        }
        super.finish()
    }
}
