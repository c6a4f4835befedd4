package trade.markets.trade.weight

import android.content.Context
import app.text.translate
import com.dorvoFen.utils.DialogUtils

/**
 * The note behind the account card's icon; its confirm button goes on through [listener].
 */
class AccountSwitchDialog(private val context: Context, private val listener: AccountSwitchListener) {

    interface AccountSwitchListener {
        fun onConfirm()
    }

    fun show() = DialogUtils.showTitleTwoButtonDialog(
        context, translate("margin_level_count"), translate("margin_level_after_this_trade"),
        onConfirm = listener::onConfirm
    )
}
