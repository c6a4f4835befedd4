/*
 * Shows a dialog at the bottom of the screen that lists accounts and switches the active one.
 * initView first shows the list cached in AccountManager, then requests a fresh list and rebuilds
 * it from the first demo account and all live accounts before saving and showing it. Picking a
 * usable row that differs from the current account shows a loading dialog and calls switchAccount.
 * A successful switch queries that account's details, and successful details are saved, broadcast
 * and followed by a product refresh and a socket resubscribe before the dialog closes. Error 2007
 * in either step reloads the list, and closing the dialog sends a FragmentResult keyed
 * "AccountDialogDismiss" to the parent FragmentManager.
 */
package trade.markets.account

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import com.belrovio.base.BaseBindingDialog
import com.belrovio.customview.ToastHelper
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.ui.customview.EmptyView
import com.selraren.business.bean.AccountInfo
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import app.market.theme.SocialTradingUrls
import app.text.UiUtils
import app.util.Validator
import router.Router
import account.AccountManager
import user.UserManager
import app.liveevent.AccountEvents
import dialog.DialogFactory
import app.result.Result2
import account.binding.AbstractAccountCancelBinding

/**
 * 账户列表弹窗
 */
class AccountListDialog : BaseBindingDialog<AbstractAccountCancelBinding>() {

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private var loadingDialog: Dialog? = null//加载弹窗
    /**
     * Cleared and refilled each time a list request succeeds.
     */
    private var accountList = arrayListOf<AccountInfo>()//账号列表
    private val viewModel = AccountDetailsViewModel()
    private val adapter: AccountListAdapter by lazy { AccountListAdapter() }
    private val listEmptyView: EmptyView by lazy {
        EmptyView(requireContext()).apply {
            setContent(UiUtils.translate("data_null"))
        }
    }

    override fun getLayoutId() = R.layout.dialog_account_list
    override fun initView() {
        super.initView()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        adapter.setEmptyView(listEmptyView)
        // The cached list is visible right away and is replaced once the request issued at the end
        // of initView returns.
        adapter.setNewData(AccountManager.getAccountList())
        binding.rvAccount.adapter = adapter
        binding.tvCancel.setOnClickListener { dismiss() }
        adapter.setCallBack {
            // Example: if the current account is 1001, tapping 1001 just closes the dialog, while
            // tapping 1002 shows the loading dialog and starts the switch.
            if (!Validator.isBlankText(adapter.selectedAccount?.account) && (AccountManager.getCurrentAccount()?.account != adapter.selectedAccount?.account)) {
                showLoadingDialog()
                viewModel.switchAccount(adapter.selectedAccount?.account?.toInt()!!, adapter.selectedAccount?.serverId)
            } else {
                dismiss()
            }
        }
        // 前往开户
        if (UserManager.getUserInfo()?.openAccount == 0) {
            UiUtils.setTextByKey(binding.tvDetermine, "go_open_an_account")
        } else {
            UiUtils.setTextByKey(binding.tvDetermine, "apply_new_account")
        }
        binding.tvDetermine.setOnClickListener {
            // The dialog closes before navigation starts, in both branches.
            dismiss()
            if (UserManager.getUserInfo()?.openAccount == 0) {
                Router.getInstance().build("/web/webAct").withString("webUrl", SocialTradingUrls.getReferralUrl()).navigation()
            } else {
                AccountNavigation.openApplyAccount()
            }
        }

        //切换账户
        viewModel.switchAccountData().observe(this, Observer {
            when (it) {
                is Result2.Loading -> {
                }

                is Result2.Success -> {
                    val data = it.data
                    // The switch result's data is not used; details are queried for the account
                    // the user tapped.
                    adapter.selectedAccount?.let { account ->
                        viewModel.queryAccountDetail(account.account, account.serverId)
                    }
                }

                is Result2.Error -> {
                    val code = it.error.errorCode
                    val msg = it.error.errorMsg
                    dismissLoadingDialog()
                    //如果是2007报错刷新账户列表
                    if (code == 2007) {
                        viewModel.getAccountList()
                    }
                    ToastHelper.showShortError(msg)
                }
            }
        })
        //账户信息
        viewModel.accountDetailData().observe(this, Observer {
            when (it) {
                is Result2.Success -> {
                    val data = it.data
                    dismissLoadingDialog()
                    // When data is null, the loading dialog closes but nothing is saved and the
                    // dialog stays open.
                    data?.let {
                        // The order is save, post refresh event, refresh product data, resubscribe
                        // socket, toast and close.
                        AccountManager.saveAccountInfo(it)
                        AccountEvents.postAccountRefresh(it)
                        GlobalEventManager.refreshProductData()
                        SocketManager.getInstance().subscribeBusiness()
                        ToastHelper.showShortToast(UiUtils.translate("switch_successful"))
                        dismiss()
                    }
                }

                is Result2.Error -> {
                    val code = it.error.errorCode
                    val msg = it.error.errorMsg
                    dismissLoadingDialog()
                    //如果是2007报错刷新账户列表
                    if (code == 2007) {
                        viewModel.getAccountList()
                    }
                    ToastHelper.showShortError(msg)
                }

                is Result2.Loading -> {}
            }
        })
        //账号列表
        viewModel.accountListData().observe(this, Observer {
            when (it) {
                is Result2.Success -> {
                    val dataList = it.data
                    // The list is cleared even when data is null, so a null result saves and shows
                    // an empty list, which brings up the empty view.
                    accountList.clear()
                    dataList?.let {
                        if (it.demoAccount?.isNotEmpty() == true) {
                            // Only the first demo account is considered, and it is skipped when
                            // its status is 4; for example, demo [A(status 4), B] adds neither.
                            if (it.demoAccount?.get(0)?.status != 4) {// 过滤掉状态为 4 的模拟账号
                                it.demoAccount?.get(0)?.let {
                                    accountList.add(it)
                                }
                            }
                        }
                        if (it.liveAccount?.isNotEmpty() == true) {
                            // Live accounts follow the demo account, so any demo row always comes
                            // first.
                            accountList.addAll(it.liveAccount!!)
                        }
                    }
                    AccountManager.saveAccounts(accountList)
                    adapter.setNewData(accountList)
                }
                is Result2.Error -> {
                    val code = it.error.errorCode
                    val msg = it.error.errorMsg
                    // List errors only show a toast: there is no 2007 retry and the loading dialog
                    // is not touched.
                    ToastHelper.showShortError(msg)
                }
                is Result2.Loading -> {}
            }
        })

        // Fetches the server list after all observers are registered.
        viewModel.getAccountList()
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoadingDialog() {
        // Does nothing when the loading dialog was never created or is already hidden.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Synchronized on the dialog instance, so the loading dialog is created at most once and shown
     * only when it is hidden.
     */
    @Synchronized
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(getHostContext())
            loadingDialog?.setOnDismissListener {
            }
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The gravity is set before super builds the dialog.
        setGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 通过 FragmentResult 通道发送事件
        parentFragmentManager.setFragmentResult(
            "AccountDialogDismiss", // 结果Key
            Bundle()             // 可传递参数
        )
    }

    companion object {
        /**
         * Takes no arguments and sets none; every call returns a new instance.
         */
        fun create(): AccountListDialog {
            val dialog = AccountListDialog()
            return dialog
        }
    }
}
