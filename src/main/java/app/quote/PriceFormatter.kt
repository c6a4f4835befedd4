/*
 * Returns "" for blank price text, rounds to zero places in whole-number account mode, and
 * otherwise rounds to the given scale.
 */
package app.quote

import account.AccountManager
import app.util.DecimalUtils
import app.util.Validator

object PriceFormatter {

    @JvmStatic
    fun formatPrice(v: String, scale: Int): String {
        if (Validator.isBlankText(v)) return ""
        return if (AccountManager.isWholeNumberMode()) {
            DecimalUtils.round(v, 0)
        } else {
            DecimalUtils.round(v, scale)
        }
    }
}
