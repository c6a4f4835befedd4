/*
 * Checks login and quantity input: validatePhoneAndCode tests its rules in a fixed order and shows
 * a toast only for the first failure, while isValidInput returns a plain boolean with no message.
 */
package app.market.theme

import app.text.UiUtils
import app.util.DecimalMath
import app.util.isBlankText
import com.belrovio.customview.ToastHelper

object LoginValidator {


    fun validatePhoneAndCode(phone: String, code: String): Boolean {
        return when {

            phone.isBlankText() -> {
                ToastHelper.showShortToast(UiUtils.translate("enter_phone_number"))
                false
            }

            // Whitespace is stripped before counting, so "123 4567" counts as 7 characters and
            // passes; the blank check above always runs first.
            phone.replace("\\s".toRegex(), "").length < 7 -> {
                ToastHelper.showShortToast(UiUtils.translate("phone_number_error"))
                false
            }

            code.isBlankText() -> {
                ToastHelper.showShortToast(UiUtils.translate("enter_verification_code"))
                false
            }

            // Length is counted on the raw code, so any spaces in it count toward the six.
            code.length < 6 -> {
                ToastHelper.showShortToast(UiUtils.translate("verification_code_format_error"))
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * 验证输入：非空且 DecimalMath.isPositive 判断为真。
     *
     * @param vol 待校验的数量字符串
     * @return 是否为有效输入
     */
    fun isValidInput(vol: String?): Boolean {
        return !vol.isNullOrEmpty() && DecimalMath.isPositive(vol)
    }
}
