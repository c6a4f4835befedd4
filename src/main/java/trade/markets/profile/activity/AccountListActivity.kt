/*
 * Shows a user's trading accounts in two tabs, live and exclusive, and sets up a bottom apply
 * button that fits the current tab. Pulling to refresh calls loadServiceData. Account list results
 * come in through getAccountListLiveData: onSuccess rebuilds liveItems and demoItems, records the
 * item type codes in listMode and accountState, then refreshList redraws the tab that showLive
 * selects. User info updates, network status, account refresh and email binding events each start
 * a reload. openAccountStatus comes from user info updates and decides the live placeholder when
 * no live accounts exist, so it only takes effect if it is set before the list response arrives.
 */
package trade.markets.profile.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.AccountListBaseBinding
import app.eventbus.NetStatusBus
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import app.market.theme.SocialTradingUrls
import request.RequestCallback
import app.result.Result2
import router.Router
import app.text.setTextByKey
import app.text.translate
import user.UserManager
import com.belrovio.base.ext.getColor2
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountItemBean
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.UserInfo
import com.selraren.business.bean.UserUpdate
import trade.markets.profile.R
import trade.markets.profile.adapter.AccountListAdapter
import trade.markets.profile.adapter.DemoListAdapter
import trade.markets.profile.viewmodel.ProfileViewModel

/**
 * Registering under this path lets the router open the screen by path instead of by class.
 */
@Route(path = "/profile/accountList")
class AccountListActivity :
    DLSMBaseActivity<AccountListBaseBinding, ProfileViewModel>() {

    override fun getLayoutId() =
        R.layout.activity_account_list

    /**
     * Refresh is pull-only because load-more is off, and autoRefresh starts the first load at once
     * so the list appears without a gesture. Tab clicks redraw from the cached item lists and make
     * no request.
     */
    override fun initView() {
        initTabLabels()

        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener { viewModel.loadServiceData() }
            autoRefresh()
        }
        binding.backIcon.setOnClickListener { finish() }
        binding.liveText.setOnClickListener { showLiveList(liveItems) }
        binding.exclusiveText.setOnClickListener { showDemoList(demoItems) }
        binding.questionIcon.setOnClickListener { showExperienceAnnouncement() }
    }

    override fun initEvents() {
        observeEvents()
        observeViewModel()
    }

    /**
     * After the base retry handling, starting the refresh animation again triggers the same
     * loadServiceData call as a pull.
     */
    override fun onRetry() {
        super.onRetry()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Holds the live tab's adapter; the exclusive tab's adapter lives only as a local in
     * showDemoList.
     */
    private var adapter: AccountListAdapter? = null

    // Item type of the live tab: 202, 203 or 204
    private var listMode = 0

    // Item type of the exclusive tab: 203, 205 or 206
    private var accountState = 0
    /**
     * It is compared with 1 when the live list is built and with 2 when the live button is chosen.
     * Any other value, including the starting 0, leads to item type 204 and the open-an-account
     * button.
     */
    private var openAccountStatus: Int? = 0
    /**
     * Remembers the selected tab so that refreshList redraws the same tab after new data arrives.
     */
    private var showLive = true

    /**
     * Both lists are cleared and refilled in place on each list success, and the adapters are
     * built over these same instances.
     */
    private var liveItems: MutableList<AccountItemBean> = mutableListOf()
    private var demoItems: MutableList<AccountItemBean> = mutableListOf()

    private fun showExperienceAnnouncement() {
        DialogUtils.showBoldOneButtonDialog(
            mContext = this,
            content = translate("experience_account_announcement"),
            confirmText = translate("confirm")
        )
    }

    /**
     * Marks the exclusive tab as selected, greys out the live tab and installs a new
     * DemoListAdapter. Both the item's goApplyDemo child and the bottom button call loadNewDemo,
     * and that request's success path reloads the list.
     */
    private fun showDemoList(demoAccountList: MutableList<AccountItemBean>) {
        showLive = false
        binding.liveText.setTextColor(getColor2(com.dorvoFen.R.color.color_999B9F))
        binding.liveTab.setSolidColor(getColor2(com.dorvoFen.R.color.transparent))
        binding.exclusiveText.setTextColor(getColor2(com.dorvoFen.R.color.color_1D2029))
        binding.exclusiveTab.setSolidColor(getColor(com.dorvoFen.R.color.white))
        val demoListAdapter = DemoListAdapter(demoAccountList)
        demoListAdapter.notifyDataSetChanged()
        binding.accountList.adapter = demoListAdapter
        demoListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.goApplyDemo -> {
                    viewModel.loadNewDemo()
                }
            }
        }

        // For 203, an existing demo entry, the button is hidden; for 205 and 206 it asks for a new
        // demo. Any other value, such as the starting 0, leaves the button exactly as the live tab
        // last set it.
        when (accountState) {
            203 -> {
                binding.applyButton.visibility = View.GONE
            }
            205, 206 -> {
                binding.applyButton.visibility = View.VISIBLE
                binding.applyText.setTextByKey("apply_exclusive")
                binding.applyButton.setOnClickListener {
                    viewModel.loadNewDemo()
                }
            }
        }
    }

    /**
     * Marks the live tab as selected and always shows the apply button; its text and target depend
     * on listMode.
     */
    private fun showLiveList(accountList: MutableList<AccountItemBean>) {
        showLive = true
        binding.exclusiveText.setTextColor(getColor2(com.dorvoFen.R.color.color_999B9F))
        binding.exclusiveTab.setSolidColor(getColor2(com.dorvoFen.R.color.transparent))
        binding.liveText.setTextColor(getColor2(com.dorvoFen.R.color.color_1D2029))
        binding.liveTab.setSolidColor(getColor(com.dorvoFen.R.color.white))

        adapter = AccountListAdapter(accountList).apply {
            notifyDataSetChanged()
        }
        binding.accountList.adapter = adapter
        binding.applyButton.visibility = View.VISIBLE

        // Example: when live accounts exist, listMode is 203 and the button opens
        // AddAccountActivity. When there are none and openAccountStatus is 1, listMode is 202 and
        // the button opens the referral web page.
        when (listMode) {
            202 -> {
                binding.applyText.setTextByKey("open_account_add_info")
                binding.applyButton.setOnClickListener {
                    Router.getInstance().build("/web/webAct")
                        .withString("webUrl", SocialTradingUrls.getReferralUrl())
                        .navigation()
                }
            }
            203 -> {
                binding.applyText.setTextByKey("apply_new_account")
                binding.applyButton.setOnClickListener {
                    startActivity(Intent(this, AddAccountActivity::class.java))
                }
            }
            204 -> {
                // Under 204, status 2 still adds an account directly; every other status sends the
                // user to the referral page.
                if (openAccountStatus == 2) {
                    binding.applyText.setTextByKey("apply_new_account")
                    binding.applyButton.setOnClickListener {
                        startActivity(Intent(this, AddAccountActivity::class.java))
                    }
                } else {
                    binding.applyText.setTextByKey("go_open_an_account")
                    binding.applyButton.setOnClickListener {
                        Router.getInstance().build("/web/webAct")
                            .withString("webUrl", SocialTradingUrls.getReferralUrl())
                            .navigation()
                    }
                }
            }
        }
    }

    private fun initTabLabels() {
        binding.liveText.setTextByKey("real_account")
        binding.exclusiveText.setTextByKey("exclusive")
        binding.applyText.setTextByKey("apply_new_account")
    }

    /**
     * A null info keeps the previous status.
     */
    fun updateOpenAccount(info: UserInfo?) {
        if (info != null) {
            openAccountStatus = info.openAccount
        }
    }

    private fun observeViewModel() {
        observeRequest(
            viewModel.getAccountListLiveData,
            object : RequestCallback<AccountList>() {
                // Only the first demo account is checked: status 4 gives a 206 placeholder with no
                // account, any other status gives a 203 item carrying that account, and an empty
                // or null list gives a 205 placeholder. Each live account becomes a 203 item; with
                // none, a single placeholder is chosen by openAccountStatus. When data is null,
                // both lists stay empty and the modes keep their old values.
                override fun onSuccess(data: AccountList?) {
                    super.onSuccess(data)
                    demoItems.clear()
                    liveItems.clear()
                    data?.let {
                        if (!it.demoAccount.isNullOrEmpty()) {
                            if (it.demoAccount!![0].status == 4) {
                                accountState = 206
                                demoItems.add(AccountItemBean(206, null))
                            } else {
                                accountState = 203
                                demoItems.add(AccountItemBean(203, it.demoAccount!![0]))
                            }
                        } else {
                            accountState = 205
                            demoItems.add(AccountItemBean(205, null))
                        }

                        if (!it.liveAccount.isNullOrEmpty()) {
                            listMode = 203
                            for (l in it.liveAccount!!) {
                                liveItems.add(AccountItemBean(203, l))
                            }
                        } else {
                            if (openAccountStatus == 1) {
                                listMode = 202
                                liveItems.add(AccountItemBean(202, null))
                            } else {
                                listMode = 204
                                liveItems.add(AccountItemBean(204, null))
                            }
                        }
                    }
                    // The redraw runs even for null data, so the cleared lists are shown.
                    refreshList()
                    binding.refreshLayout.finishRefresh()
                }

                // Only the spinner is stopped here, because the shared observer already shows the
                // error toast.
                override fun onError(errorCode: Int, msg: String?) {
                    super.onError(errorCode, msg)
                    binding.refreshLayout.finishRefresh()
                }
            }, false
        )

        observeRequest(
            viewModel.getNewDemo,
            object : RequestCallback<String>() {
                // Once a new demo is granted, the list is fetched again so the exclusive tab can
                // replace its placeholder.
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    ToastHelper.showLongToast(translate("success"))
                    viewModel.getAccountList()
                }
            }, false
        )

        observeRequest(
            viewModel.getServiceResult,
            object : RequestCallback<UserInfo>() {
                // Only stores the fetched user info through the view model; no list reload is
                // started here.
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    data?.let { viewModel.saveUserInfo(it) }
                }
            }, false
        )
    }

    // Dispatches request states to the callback, optionally switching the page state
    private fun <T> observeRequest(
        liveData: LiveData<Result2<T>>,
        callback: RequestCallback<T>,
        needLoading: Boolean
    ) {
        // The observer is tied to this activity's lifecycle. onComplete runs before onSuccess or
        // onError, and the page status changes only when needLoading is true. Every call in this
        // class passes false, so only the callbacks and the error toast act.
        liveData.observe(this) { state ->
            when (state) {
                is Result2.Loading -> {
                    if (needLoading) {
                        showViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is Result2.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        showViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        showViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showToast(state.error.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun observeEvents() {
        // The open status is updated before the list request, so the live placeholder is chosen
        // with the new status.
        UserEvents.observeUserInfoUpdate(this, Observer {
            updateOpenAccount(it as? UserInfo)
            viewModel.getAccountList()
        })

        // Reloads only when the value is true and a user is logged in.
        NetStatusBus.observeNetStatus(this, Observer {
            if (it == true && UserManager.isLoggedIn()) {
                viewModel.loadServiceData()
            }
        })

        AccountEvents.observeAccountRefresh(this, Observer {
            viewModel.loadServiceData()
        })

        UserEvents.observeBindEmail(this, Observer {
            if (it == true) {
                viewModel.getAccountList()
            }
        })
    }

    /**
     * Redraws the current tab from the cached lists rather than fetching again.
     */
    private fun refreshList() {
        if (showLive) {
            showLiveList(liveItems)
        } else {
            showDemoList(demoItems)
        }
    }

    /**
     * Any user update triggers a full service reload after the base handling.
     */
    override fun onUserUpdated(update: UserUpdate) {
        super.onUserUpdated(update)
        viewModel.loadServiceData()
    }
}
