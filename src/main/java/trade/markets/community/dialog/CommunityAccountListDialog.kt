/*
 * Shows a bottom-anchored dialog listing the user's live, usable accounts so one can be picked.
 * newInstance stores the preselected account, and the lazy adapter reads it as its initial
 * selection when initView attaches it. The confirm button hands the adapter's current account to
 * the callback before dismissing.
 */
package trade.markets.community.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import com.belrovio.base.BaseBindingDialog
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.selraren.business.bean.AccountInfo
import account.AccountManager
import app.binding2.AbstractAccountSelectBinding
import fragment.argumentsStrong
import trade.markets.community.R as CommunityR

class CommunityAccountListDialog : BaseBindingDialog<AbstractAccountSelectBinding>() {

    private var callBack: ((AccountInfo) -> Unit)? = null

    private val adapter: CommunityAccountListAdapter by lazy {
        CommunityAccountListAdapter(accountInfo)
    }

    override fun getLayoutId(): Int {
        return CommunityR.layout.dialog_community_account_list
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .init()

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            dismiss()
        }

        // With no item animator, the notifyItemChanged calls made on each selection rebind rows
        // without the default change animation.
        binding.accountList.itemAnimator = null
        binding.accountList.adapter = adapter

        // 只显示可用的真实账户
        val list = AccountManager.getAccountList()?.filter {
            it.itIsLive && (it.status == 1 || it.status == 2)
        }
        adapter.setNewData(list)

        // If nothing is selected or no callback was set, confirm only dismisses.
        binding.confirmText.setOnClickListener {
            adapter.currentAccount?.let { acc ->
                callBack?.invoke(acc)
            }
            dismiss()
        }

    }

    override fun setupStyle() {
        setStyle(
            STYLE_NORMAL,
            R.style.base_dialog_fragment_no_navigation_bar_style
        )
    }

    var accountInfo: AccountInfo? by argumentsStrong()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setDialogGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {

        /**
         * The account given here becomes the row first shown as selected, matched by account
         * number.
         */
        fun newInstance(info: AccountInfo?): CommunityAccountListDialog {
            val dia = CommunityAccountListDialog()
            dia.accountInfo = info
            return dia
        }

    }

    /**
     * Set this before the user confirms; the choice is delivered only through it.
     */
    fun setCallBack(callBack: (AccountInfo) -> Unit) {
        this.callBack = callBack
    }
}
