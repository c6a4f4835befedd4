package accountdialog

import app.ui.binding.TransactionProcedureBaseBinding
import com.belrovio.base.BaseBindingDialog
import config.UrlConfig
import router.Router
import trade.markets.dlsm.R

/**
 * Shows a demo user the steps to a live account (open, deposit, trade); "now" opens the
 * open-account page.
 */
class OpenAccountTipDialog : BaseBindingDialog<TransactionProcedureBaseBinding>() {
    companion object {
        fun newInstance() = OpenAccountTipDialog()
    }

    override fun getLayoutId() = R.layout.dialog_open_account_tips

    override fun initView() {
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.nowText.setOnClickListener {
            Router.getInstance().build("/web/webAct").withString("webUrl", UrlConfig.openAccountUrl).navigation()
            dismiss()
        }
    }
}
