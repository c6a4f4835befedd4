/*
 * Shows a centred, cancelable dialog whose predict button navigates to the main activity route
 * with the mainTab extra set to 0. Gravity and cancelability are set in onCreateDialog before the
 * base class builds the dialog, and initView attaches the click handler through the binding.
 */
package trade.markets.markets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belrovio.base.BaseBindingDialog
import trade.markets.binding.CommitDialogBaseBinding
import router.Router
import trade.markets.markets.R

class TipShareDialog : BaseBindingDialog<CommitDialogBaseBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_tip_share
    }

    override fun initView() {
        super.initView()
        binding.predictButton.setOnClickListener { onShareClick(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setDialogGravity(Gravity.CENTER)
        isCancelable = true
        return super.onCreateDialog(savedInstanceState)
    }

    fun onShareClick(v: View) {
        Router.getInstance().build("/main/mainAct")
            .withInt("mainTab", 0)
            .navigation()
    }
}
