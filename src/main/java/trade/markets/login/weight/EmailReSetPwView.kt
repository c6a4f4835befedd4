/*
 * Builds a single-field email form for resetting a password. The init block inflates the layout,
 * finds the email input, the tips text and the email's ShadowLayout, and sets the localized hint
 * and tip. Focus on the input recolors that layout's border, isEmailValid toasts and returns false
 * when the input is blank, and email returns the current input as a string.
 */
package trade.markets.login.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.ToastHelper
import com.lihang.ShadowLayout
import app.util.Validator
import app.text.UiUtils
import trade.markets.login.R
import com.dorvoFen.R as LibConfigR

class EmailReSetPwView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {


    private lateinit var emailInput: EditText
    private lateinit var tipsView: TextView
    private lateinit var emailLayout: ShadowLayout
    /**
     * Only the enterEmail input gets this listener, so the when has a single branch.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.enterEmail -> {
                updateFocusBorder(emailLayout, hasFocus)
            }
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_email_resetpw, this, true)
        emailInput = findViewById<EditText>(R.id.enterEmail)
        tipsView = findViewById<TextView>(R.id.tvResetEmailTips)
        emailLayout = findViewById<ShadowLayout>(R.id.slEmail)
        emailInput.onFocusChangeListener = focusChangeListener
        setHintTexts()
    }

    private fun setHintTexts() {
        //邮箱输入框提示
        UiUtils.setHintByKey(emailInput, "input_email_tips")
        UiUtils.setTextByKey(tipsView, "login_reset_email_tips")
    }

    private fun updateFocusBorder(sl: ShadowLayout, hasFocus: Boolean) {
        // Uses the same coloring as the login form: color_0156FC on focus and transparent
        // otherwise, passed to the layout's u method.
        sl.u(if (hasFocus) getColor2(LibConfigR.color.color_0156FC) else getColor2(LibConfigR.color.transparent))
    }

    fun isEmailValid(): Boolean {
        // The Editable goes to Validator without conversion, and the toast reuses the email hint
        // key.
        if (Validator.isBlankText(emailInput.text)) {
            ToastHelper.showShortToast(UiUtils.translate("input_email_tips"))
            return false
        }
        return true
    }

    val email: String
        get() {
            val email = emailInput.text.toString()
            if (email.isEmpty()) return ""
            return email
        }

}
