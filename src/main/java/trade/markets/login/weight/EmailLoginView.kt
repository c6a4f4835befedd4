/*
 * Builds an email-and-password login form. The init block inflates the layout, finds the child
 * views, wires click, focus and text listeners, sets localized hints through UiUtils and masks the
 * password, so every lateinit field is ready once construction ends. Focusing either input
 * recolors the border of its own ShadowLayout, typing in the email field shows or hides the clear
 * icon, and the eye checkbox switches the password between masked and plain text. Callers can gate
 * submission on getResultByInput, which toasts and returns false for the first blank field, and
 * read getEmail and getPassword as raw strings.
 */
package trade.markets.login.weight

import android.content.Context
import android.graphics.Paint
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.ToastHelper
import com.lihang.ShadowLayout
import listener.AreaCodeListener
import app.util.Validator
import router.Router
import app.text.UiUtils
import trade.markets.login.R
import trade.markets.login.activity.LoginActivity
import com.dorvoFen.R as LibConfigR

class EmailLoginView  (ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs),
    View.OnClickListener {
    private lateinit var passwordInput: EditText
    private lateinit var forgetPasswordView: TextView
    private lateinit var eyesCheckBox: CheckBox
    private lateinit var emailInput: EditText
    private lateinit var emailLayout: ShadowLayout
    private lateinit var emailClearIcon: ImageView
    private lateinit var passwordLayout: ShadowLayout
    private lateinit var passwordContainer: ConstraintLayout
    /**
     * Both inputs share this listener and it branches on view id, so each field recolors only its
     * own ShadowLayout; any other id is ignored.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.etEmail -> {
                updateFocusBorder(emailLayout, hasFocus)
            }

            R.id.etPassword -> {
                updateFocusBorder(passwordLayout, hasFocus)
            }
        }
    }
    private var clickListener: AreaCodeListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Attaching the inflated layout to this view lets the findViewById calls below search its
        // children; every lateinit field must be assigned here before any listener can fire.
        LayoutInflater.from(context).inflate(R.layout.view_eamil_login, this, true)
        passwordInput = findViewById(R.id.etPassword)
        emailInput = findViewById(R.id.etEmail)
        emailLayout = findViewById(R.id.slEmail)
        forgetPasswordView = findViewById(R.id.tvForgotPassword)
        eyesCheckBox = findViewById(R.id.ivEyes)
        passwordContainer = findViewById(R.id.conPassword)
        passwordLayout = findViewById(R.id.slPsd)
        emailClearIcon = findViewById(R.id.ivEmailClear)
        forgetPasswordView.setOnClickListener(this)
        eyesCheckBox.setOnClickListener(this)
        emailClearIcon.setOnClickListener(this)
        emailLayout.visibility = VISIBLE
        emailInput.onFocusChangeListener = focusChangeListener
        passwordInput.onFocusChangeListener = focusChangeListener
        // Assigning the flags replaces all earlier paint flags to underline the text, which also
        // clears anti-aliasing, so it is switched back on next.
        forgetPasswordView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        forgetPasswordView.paint.isAntiAlias = true
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Runs after every edit, including setText("") from the clear icon, so clearing the
            // field hides the icon again; null or empty text counts as empty.
            override fun afterTextChanged(s: Editable?) {
                //如果邮箱输入框有内容，显示清除图标
                val isNotEmpty = !s.isNullOrEmpty()
                emailClearIcon.visibility = if(isNotEmpty) View.VISIBLE else View.GONE
            }

        })
        setHintTexts()
        maskPassword()
    }


    fun showEmailLogin() {
        // Passes 103 to LoginActivity.setLoginType before showing the email block, which initViews
        // has already made visible.
        LoginActivity.setLoginType(103)
        emailLayout.visibility = VISIBLE
    }

    /**
     * 获取输入的邮箱
     */
    fun getEmail(): String = emailInput.text.toString()

    fun getPassword(): String = passwordInput.text.toString()

    /**
     * Passes the color_0156FC color while the field has focus and the transparent color once it
     * loses it, both resolved through getColor2, to the layout's u method.
     */
    private fun updateFocusBorder(sl: ShadowLayout, hasFocus: Boolean) {
        sl.u(if (hasFocus) getColor2(LibConfigR.color.color_0156FC) else getColor2(LibConfigR.color.transparent))
    }

    /**
     * 设置输入框提示文字及忘记密码文案
     */
    private fun setHintTexts() {
        //邮箱输入框提示
        UiUtils.setHintByKey(emailInput, "input_email_tips")

        //密码
        UiUtils.setHintByKey(passwordInput, "password")
        UiUtils.setTextByKey(forgetPasswordView, "login_forget_password")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvForgotPassword -> {
                // Opens the reset-password route through Router; this view does nothing else on
                // that click.
                Router.getInstance().build("/login/resetPassword").navigation()
            }

            R.id.ivEyes -> {
                // A CheckBox toggles its checked state before the click listener runs, so checked
                // here means reveal: HideReturnsTransformationMethod shows the text as typed, and
                // PasswordTransformationMethod masks it again.
                if (eyesCheckBox.isChecked) {
                    passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            R.id.ivEmailClear -> {
                // Emptying the text triggers the watcher above, which hides this icon.
                emailInput.setText("")
            }
        }
    }

    /**
     * 验证输入信息是否完整
     */
    fun getResultByInput(): Boolean {
        //邮箱验证
        if (Validator.isBlankText(emailInput.text.toString())) {
            // The email check runs first and returns at once, so with both fields blank only the
            // email prompt is shown; the toast reuses the email hint key.
            ToastHelper.showShortToast(UiUtils.translate("input_email_tips"))
            return false
        }
        if (Validator.isBlankText(passwordInput.text.toString())) {
            // The toast reuses the password hint key as its message.
            ToastHelper.showShortToast(UiUtils.translate("password"))
            return false
        }
        return true
    }

    private fun maskPassword() {
        // On API 27 and above the field gets a text-password input type and is masked; on older
        // versions these properties are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    fun setClickListener(listener: AreaCodeListener) {
        this.clickListener = listener
    }
}
