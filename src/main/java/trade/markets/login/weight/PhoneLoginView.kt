/*
 * Builds a phone-number login form from the view_phone_login layout. It also wires the form's
 * controls: an area-code label, a phone field, and either a verification-code field or a password
 * field, which the loginType label toggles between. The host must call setClickListener before any
 * send-code or area-code click, because both handlers read the lateinit listener. A send-code
 * click checks the phone and area code locally, then passes them to AreaCodeListener.onSendCode.
 * validateInput is the separate check for password login. The host reads the entered values
 * through areaCode, phone, phoneCode and password.
 */
package trade.markets.login.weight

import android.content.Context
import android.graphics.Paint
import android.text.Editable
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
import com.lihang.ShadowLayout
import app.text.UiUtils
import com.alibaba.android.arouter.launcher.ARouter
import trade.markets.login.R
import trade.markets.login.activity.LoginActivity
import app.util.DebouncedClickListener
import app.util.TextFormatter
import app.util.Validator

class PhoneLoginView(
    ctx: Context, attrs: AttributeSet
) : LinearLayout(ctx, attrs) {

    private lateinit var areaCodeText: TextView
    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var sendCodeView: TextView
    private lateinit var phoneLayout: ShadowLayout
    private lateinit var codeLayout: ShadowLayout
    private lateinit var clearIcon: ImageView
    private lateinit var eyesCheck: CheckBox
    private lateinit var passwordInput: EditText
    private lateinit var passwordLayout: ShadowLayout
    private lateinit var helpLine: LinearLayout
    private lateinit var forgotPassword: TextView
    private lateinit var loginType: TextView
    /**
     * Stays uninitialized until setClickListener runs; a click that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: AreaCodeListener

    init {
        // Runs during construction, so every lateinit view is bound before any property accessor
        // or public method can be called.
        initView()
    }

    fun initView() {
        // Inflating with attachToRoot true makes the layout's children descendants of this view,
        // which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_phone_login, this, true)
        areaCodeText = findViewById(R.id.tvAreaCode)
        phoneInput = findViewById(R.id.etPhone)
        codeInput = findViewById(R.id.etPhoneCode)
        sendCodeView = findViewById(R.id.tvSendCode)
        phoneLayout = findViewById(R.id.slPhone)
        codeLayout = findViewById(R.id.slCode)
        loginType = findViewById(R.id.tvPhonePassword)
        clearIcon = findViewById(R.id.ivClear)
        eyesCheck = findViewById(R.id.ivEyes)
        passwordInput = findViewById(R.id.etPhonePassword)
        passwordLayout = findViewById(R.id.slPhonePsd)
        helpLine = findViewById(R.id.lineHelp)
        forgotPassword = findViewById(R.id.tvForgotPassword)

        loginType.setOnClickListener {
           switchLoginType()
        }

        // A CheckBox toggles its state before its click listener runs, so isChecked already holds
        // the new state: checked shows the password as plain text, unchecked masks it.
        eyesCheck.setOnClickListener {
            if (eyesCheck.isChecked) {
                passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on.
        forgotPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        forgotPassword.paint.isAntiAlias = true
        loginType.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        loginType.paint.isAntiAlias = true

        forgotPassword.setOnClickListener{
            ARouter.getInstance().build("/login/resetPassword").navigation()
        }

        // The checks run in order, and the first failure shows a toast and returns without calling
        // the listener.
        sendCodeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                if (Validator.isBlankText(phoneInput.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
                    return
                }
                // The number must have 7 to 12 characters once whitespace is removed
                if (phoneInput.text.toString().replace("\\s".toRegex(), "").length < 7
                    || phoneInput.text.toString().replace("\\s".toRegex(), "").length > 12
                ) {
                    // For example, "138 0013 8000" strips to 11 characters and passes, while "12
                    // 34 5" strips to 5 and is rejected.
                    ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
                    return
                }
                if (Validator.isBlankText(areaCodeText.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                    return
                }

                // An area-code label containing "_ _" is rejected the same way as a blank one.
                if (areaCodeText.text.toString().contains("_ _")) {
                    ToastHelper.showShortToast(UiUtils.translate("select_area_code"))
                    return
                }
                // Sends the raw field text, so any spaces in it are included here, unlike the
                // phone getter.
                listener.onSendCode(
                    areaCodeText.text.toString(),
                    phoneInput.text.toString(),
                    "1"
                )
            }

        })

        areaCodeText.setOnClickListener {
            listener.onAreaCodeClick()
        }

        clearIcon.setOnClickListener {
            // Setting empty text fires the TextWatcher, whose afterTextChanged then hides this
            // icon.
            phoneInput.setText("")
        }

        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skips formatting on empty input, such as after the clear icon empties the field.
                if (s.isNullOrEmpty()) return
                TextFormatter.formatWithSpaces(s, start, before, phoneInput)
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the phone field has text.
                clearIcon.visibility = if (s.isNullOrEmpty()) GONE else VISIBLE
            }
        })

        // A single listener serves all three inputs and picks the matching ShadowLayout by the
        // focused view's id.
        val focusListener = OnFocusChangeListener { v, hasFocus ->
            when (v.id) {
                R.id.etPhone -> updateLayoutBorder(phoneLayout, hasFocus)
                R.id.etPhoneCode -> updateLayoutBorder(codeLayout, hasFocus)
                R.id.etPhonePassword -> updateLayoutBorder(passwordLayout, hasFocus)
            }
        }
        phoneInput.onFocusChangeListener = focusListener
        codeInput.onFocusChangeListener = focusListener
        passwordInput.onFocusChangeListener = focusListener
        applyHints()
        applyPasswordStyle()
    }

    fun updateLayoutBorder(layout: ShadowLayout, hasFocus: Boolean) {
        // Passes the color_0156FC color to ShadowLayout.u while focused, and transparent
        // otherwise.
        layout.u(getColor2(if (hasFocus) com.dorvoFen.R.color.color_0156FC else com.dorvoFen.R.color.transparent))

    }


    /**
     * Falls back to "__" when the label is empty, so callers never receive an empty string.
     */
    var areaCode: String
        get() = areaCodeText.text.toString().ifEmpty {
            "__"
        }
        set(value) {
            areaCodeText.text = value
        }

    /**
     * Strips all whitespace, e.g. "138 0013 8000" becomes "13800138000". The setter goes through
     * setText, so the TextWatcher formats the new value like typed input.
     */
    var phone: String
        get() = phoneInput.text.toString().replace("\\s".toRegex(), "")
        set(value) {
            phoneInput.setText(value)
        }

    /**
     * Returns the code field's text unchanged, with no trimming.
     */
    val phoneCode: String
        get() = codeInput.text.toString()

    val password: String
        get() = passwordInput.text.toString()


    fun setClickListener(listener: AreaCodeListener) {
        this.listener = listener
    }

    /**
     * Fills the hints and labels from translation keys. Because the loginType label starts as
     * "login_phone_password", the first switchLoginType call moves to the password layout.
     */
    fun applyHints() {
        UiUtils.setHintByKey(phoneInput, "enter_phone_number")
        UiUtils.setHintByKey(codeInput, "enter_verification_code")
        UiUtils.setTextByKey(sendCodeView, "send_code")

        UiUtils.setHintByKey(passwordInput, "password")
        UiUtils.setTextByKey(forgotPassword, "login_forget_password")

        UiUtils.setTextByKey(loginType, "login_phone_password")

    }

    fun applyPasswordStyle() {
        // Applied only from API level O_MR1 upward; on lower levels the password field keeps
        // whatever input type the layout declares.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            passwordInput.inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod =
                android.text.method.PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Unlike the send-code handler, this checks only the 7-character minimum on the stripped
     * number, then requires a non-blank password. It reads neither the area code nor the code
     * field.
     */
    fun validateInput(): Boolean {
        if (Validator.isBlankText(phoneInput.text.toString())) {
            ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
            return false
        }
        if (phoneInput.text.replace("\\s".toRegex(), "").length < 7) {
            ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
            return false
        }
        if (Validator.isBlankText(passwordInput.text.toString())) {
            ToastHelper.showShortToast(UiUtils.translate("password"))
            return false
        }
        return true
    }

    /**
     * The loginType label's current text is the only state: if it matches the translated
     * "login_phone_password" the form switches to password login, otherwise it switches back to
     * code login.
     */
    fun switchLoginType(){
        // Unchecking the eye box here keeps it consistent with the masked password field.
        eyesCheck.isChecked = false
        if (loginType.text == UiUtils.translate("login_phone_password")){
            // Clears the field that is about to be hidden, so a stale code isn't left behind.
            codeInput.setText("")
            LoginActivity.setLoginType(102)
            UiUtils.setTextByKey(loginType, "verification_code_login")
            codeLayout.visibility = GONE
            passwordLayout.visibility = VISIBLE
            forgotPassword.visibility = VISIBLE
        }else{
            passwordInput.setText("")
            // Re-masks the password in case the eye toggle had revealed it before the switch.
            passwordInput.transformationMethod =  PasswordTransformationMethod.getInstance()
            LoginActivity.setLoginType(101)
            UiUtils.setTextByKey(loginType, "login_phone_password")
            codeLayout.visibility = VISIBLE
            forgotPassword.visibility = GONE
            passwordLayout.visibility = GONE
        }
    }

    fun hideLoginType() {
        loginType.visibility = GONE
    }

    /**
     * Sets the send-code label's text and color, and whether it accepts clicks, as supplied by the
     * caller.
     */
    fun setSendCodeState(content: String, colorRes: Int, isClick: Boolean) {
        sendCodeView.text = content
        sendCodeView.setTextColor(getColor2(colorRes))
        sendCodeView.isClickable = isClick
    }
}
