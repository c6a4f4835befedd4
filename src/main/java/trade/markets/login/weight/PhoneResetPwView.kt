/*
 * Builds a password-reset form from the view_phone_resetpw layout: area code, phone number with a
 * clear icon, a verification code with a send button, and a new password entered twice, each with
 * a show/hide toggle. Construction inflates the layout, binds the child views, wires the click and
 * focus handlers, sets the keyed texts, and then sets up the input types and phone formatting.
 * Area-code taps and code requests go out through an AreaCodeListener, which the host must
 * register with setClickListener before the user taps either control. The host reads the entered
 * values through the properties and calls isPhoneValid before submitting. It drives the send
 * button's label, colour and clickability through updateCodeButton.
 */
package trade.markets.login.weight

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import listener.AreaCodeListener
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.dorvoFen.utils.AutoTextView
import com.lihang.ShadowLayout
import app.text.UiUtils
import trade.markets.login.R
import user.UserManager
import app.util.DebouncedClickListener
import app.util.TextFormatter
import app.util.Validator

/**
 * 手机号重置密码视图
 */
class PhoneResetPwView(ctx: Context, attrs: AttributeSet) :
    LinearLayout(ctx, attrs), View.OnClickListener {
    private lateinit var areaCodeView: TextView
    private lateinit var phoneInput: EditText
    private lateinit var clearPhoneIcon: ImageView
    private lateinit var phoneCodeInput: EditText
    private lateinit var sendCodeButton: TextView
    private lateinit var passwordInput: EditText
    private lateinit var passwordEyes: CheckBox
    private lateinit var confirmEyesCheck: CheckBox
    private lateinit var confirmPasswordInput: EditText
    private lateinit var phoneLayout: ShadowLayout
    private lateinit var codeLayout: ShadowLayout
    private lateinit var passwordLayout: ShadowLayout
    private lateinit var confirmPasswordLayout: ShadowLayout
    private lateinit var confirmPwdTitle: TextView
    private lateinit var passwordTip: AutoTextView
    private lateinit var newPwdTitle: TextView
    /**
     * Set only through setClickListener; because it is lateinit, a tap on the area code or the
     * send button before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: AreaCodeListener
    private lateinit var errorTip: TextView

    /**
     * One listener is shared by the four inputs; it matches the focused view's id to the
     * ShadowLayout that wraps that field, so only that field's border changes.
     */
    private val focusListener = OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.etForgotPhone -> {
                updateFocusBorder(phoneLayout, hasFocus)
            }

            R.id.etForgotPhoneCode -> {
                updateFocusBorder(codeLayout, hasFocus)
            }

            R.id.etForgotPassword -> {
                updateFocusBorder(passwordLayout, hasFocus)
            }

            R.id.etConfirmPassword -> {
                updateFocusBorder(confirmPasswordLayout, hasFocus)
            }
        }
    }

    init {
        initViews()
    }

    fun initViews() {
        // Inflates with attachToRoot true, so the returned view is this LinearLayout and the
        // lookups below search its newly inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_phone_resetpw, this, true)
        areaCodeView = view.findViewById(R.id.tvForgotAreaCode)
        phoneInput = view.findViewById(R.id.etForgotPhone)
        clearPhoneIcon = view.findViewById(R.id.ivForgotClear)
        phoneCodeInput = view.findViewById(R.id.etForgotPhoneCode)
        sendCodeButton = view.findViewById(R.id.tvForgotSendCode)
        passwordInput = view.findViewById(R.id.etForgotPassword)
        passwordEyes = view.findViewById(R.id.ivForgotEyes)
        confirmEyesCheck = view.findViewById(R.id.ivConfirmEyes)
        confirmPasswordInput = view.findViewById(R.id.etConfirmPassword)
        errorTip = view.findViewById(R.id.errorTip)
        phoneLayout = view.findViewById(R.id.slForgotPhone)
        codeLayout = view.findViewById(R.id.slCode)
        passwordLayout = view.findViewById(R.id.slForgotPsd)
        confirmPasswordLayout = view.findViewById(R.id.slConfirmPsd)
        confirmPwdTitle = view.findViewById(R.id.tvConfirmPwd)
        passwordTip = view.findViewById(R.id.setPasswordTip)
        newPwdTitle = view.findViewById(R.id.newPwdTitle)
        areaCodeView.setOnClickListener(this)
        clearPhoneIcon.setOnClickListener(this)

        passwordEyes.setOnClickListener(this)
        confirmEyesCheck.setOnClickListener(this)

        phoneInput.onFocusChangeListener = focusListener
        phoneCodeInput.onFocusChangeListener = focusListener
        passwordInput.onFocusChangeListener = focusListener
        confirmPasswordInput.onFocusChangeListener = focusListener

        // Texts are set before setupInputs, which then replaces the area code label with the
        // stored area code.
        setHints()

        setupInputs()

        sendCodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // Checks run in order and stop at the first failure: a blank phone, fewer than 7
                // characters once whitespace is removed ("123 456" counts 6 and fails), a blank
                // area code, or an area code that still contains "_ _". Only then is the listener
                // asked to send a code, with the area code text, the phone text with its spaces
                // still in it, and "3".
                if (Validator.isBlankText(phoneInput.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
                } else if (phoneInput.text.replace("\\s".toRegex(), "").length < 7) {
                    ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
                } else if (Validator.isBlankText(areaCodeView.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                } else if (areaCodeView.text.toString().contains("_ _")){
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                } else {
                    listener.onSendCode(
                        areaCodeView.text.toString(),
                        phoneInput.text.toString(),
                        "3"
                    )
                }
            }
        })
    }

    fun setupInputs() {
        // Starts from the area code held by UserManager; the areaCode property can replace it
        // later.
        areaCodeView.text = UserManager.getAreaCode()
        // Android 8.1+ 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From API 27 on, both password fields are forced to masked text input; on older
            // versions the fields keep whatever input type and masking they already had.
            passwordInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            confirmPasswordInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            confirmPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field needs no formatting, so null or empty text skips the formatter.
                if (s.isNullOrEmpty()) {
                    return
                }
                // Each change is passed to TextFormatter.formatWithSpaces with its start, its
                // removed count and the field itself. The phone property and both length checks
                // strip whitespace again, so any spaces added here are not counted.
                TextFormatter.formatWithSpaces(s, start, before, phoneInput)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun setClickListener(listener: AreaCodeListener) {
        this.listener = listener
    }

    var areaCode: String
        get() {
            val code = areaCodeView.text.toString()
            // An empty label is reported as "__" rather than as an empty string.
            return if (code.isNullOrEmpty()) "__" else code
        }
        set(areaCode) {
            areaCodeView.text = areaCode
        }

    val phone: String
        get() {
            val phone = phoneInput.text.toString()
            // Removes every whitespace character, so "138 0013 8000" yields "13800138000".
            return phone.replace("\\s".toRegex(), "")
        }

    val phoneCode: String get() = phoneCodeInput.text.toString()

    /**
     * Returns only the first password field; isPhoneValid is what checks that the confirmation
     * matches it.
     */
    val password: String get() = passwordInput.text.toString()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivForgotEyes -> {
                // CheckBox flips isChecked before this click callback runs, so checked means the
                // user has just asked to see the password, and plain-text display is applied.
                if (passwordEyes.isChecked) {
                    passwordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

            R.id.ivConfirmEyes->{
                // The same toggle as above, applied independently to the confirmation field.
                if (confirmEyesCheck.isChecked) {
                    confirmPasswordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    confirmPasswordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

            R.id.ivForgotClear -> {
                // Clearing fires the phone text watcher with empty text, which returns early.
                phoneInput.setText("")
            }

            R.id.tvForgotAreaCode -> {
                listener.onAreaCodeClick()
            }

        }
    }

    /**
     * 校验输入
     */
    fun isPhoneValid(): Boolean {
        // Despite its name, this validates the whole form. The mismatch tip is hidden first, so a
        // message from an earlier attempt does not stay visible once another rule fails or all
        // rules pass.
        errorTip.visibility = View.GONE
        if (Validator.isBlankText(phoneInput.text)) {
            ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
        } else if (phoneInput.text.replace("\\s".toRegex(), "").length < 7) {
            ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
        } else if (Validator.isBlankText(phoneCodeInput.text)) {
            ToastHelper.showShortToast(UiUtils.translate("enter_verification_code"))
        } else if (phoneCodeInput.text.length < 6) {
            ToastHelper.showShortToast(UiUtils.translate("verification_code_format_error"))
        } else if (Validator.isBlankText(passwordInput.text)) {
            // Both blank-password cases show the toast keyed "new_password".
            ToastHelper.showShortToast(UiUtils.translate("new_password"))
        } else if (passwordInput.text.length < 8) {
            ToastHelper.showShortToast(UiUtils.translate("password_format_error"))
        } else if (Validator.isBlankText(confirmPasswordInput.text)) {
            ToastHelper.showShortToast(UiUtils.translate("new_password"))
        } else if (confirmPasswordInput.text.length < 8) {
            ToastHelper.showShortToast(UiUtils.translate("password_format_error"))
        } else if (passwordInput.text.toString() != confirmPasswordInput.text.toString()) {
            errorTip.apply {
                visibility = View.VISIBLE
                text = UiUtils.translate("password_mismatch")
            }
        } else {
            return true
        }
        // Every failing branch falls through to here after showing exactly one message.
        return false
    }

    /**
     * 发送验证码按钮状态
     */
    fun updateCodeButton(content: String, color: Int, clickable: Boolean) {
        sendCodeButton.text = content
        // The colour argument goes through getColor2 before it is applied, so callers pass the
        // same kind of value that updateFocusBorder uses, an R.color entry.
        sendCodeButton.setTextColor(color.getColor2())
        // Setting clickable to false stops the debounced listener from firing until a later call
        // sets it back to true.
        sendCodeButton.isClickable = clickable
    }

    fun setHints() {
        UiUtils.setHintByKey(phoneInput, "enter_phone_number")
        UiUtils.setHintByKey(phoneCodeInput, "enter_verification_code")
        UiUtils.setTextByKey(sendCodeButton, "send_code")
        UiUtils.setHintByKey(passwordInput, "password")
        UiUtils.setTextByKey(confirmPwdTitle, "confirm_new_password")
        UiUtils.setHintByKey(confirmPasswordInput, "password")
        passwordTip.text = UiUtils.translate("password_hint")

        UiUtils.setTextByKey(newPwdTitle, "new_password")
    }

    /**
     * 聚焦时高亮输入框边框
     */
    fun updateFocusBorder(sl: ShadowLayout, hasFocus: Boolean) {
        // Focused fields get color_0156FC and unfocused ones get transparent; the colour is passed
        // through getColor2 and handed to the layout's u method.
        sl.u((if (hasFocus) color.color_0156FC else color.transparent).getColor2())
    }
}
