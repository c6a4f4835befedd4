/*
 * Shows a paged list of community posts with pull-to-refresh and load-more, and reports the ids of
 * posts left fully on screen once scrolling has stopped for three seconds. Refresh and load-more
 * both call viewModel.getCommunityList. Its results arrive through communityData and pass through
 * a RequestCallback into onSuccess or the error branch, where refreshLayout.isRefreshing() decides
 * whether a page replaces or extends the adapter's data. The share button requests the account
 * list instead; that LiveData drives the loading view and, on success, saves the list and runs
 * checkAccountAndNavigate. initHttpCallback must register both observers before loadData's first
 * autoRefresh.
 */
package trade.markets.community.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import request.RequestCallback
import app.binding2.RefreshBindingBase
import app.text.UiUtils
import account.AccountManager
import user.UserManager
import app.result.Result2
import app.market.theme.SocialTradingUrls

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.CommunityBean

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alibaba.android.arouter.launcher.ARouter

import trade.markets.community.R
import trade.markets.community.adapter.CommunityListAdapter
import trade.markets.community.viewmodel.CommunityViewModel

@Route(path = "/community/home", extras = 100)

class CommunityActivity : DLSMBaseActivity<RefreshBindingBase, CommunityViewModel>() {

    /**
     * The same lazily created adapter serves item clicks, the visibility report and paging in
     * onSuccess.
     */
    private val adapter by lazy {
        CommunityListAdapter()
    }
    //延迟上报
    private var scrollRunnable: Runnable? = null



    override fun getLayoutId(): Int {
        return  R.layout.activity_community
    }

    override fun initImmersionBar() {
        // The white status bar gets dark text and the light navigation bar gets dark icons, and
        // fitsSystemWindows keeps the content below the status bar.
        val config = ImmersionBar.with(this, false)
        config.fitsSystemWindows(true)
        config.statusBarColor(com.dorvoFen.R.color.white)
        config.navigationBarColor(com.dorvoFen.R.color.color_F5F7FA)
        config.statusBarDarkFont(true)
        config.navigationBarDarkIcon(true)
        config.init()
    }

    override fun initView() {
        initTitleBar()
        // 分享按钮点击处理
        setClickListeners(View.OnClickListener { view ->
            if (view.id == R.id.slShare) {
                // 先加载账户列表，加载成功后再检查开户状态
                viewModel.getAccountList()
            }
        }, mBinding.slShare)
        setStateContent(mBinding.communityRv)
        initRefresh()
    }

    override fun initEvents() {
        loadData()
    }

    /**
     * Re-runs autoRefresh(), the same call loadData uses for the first load.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefresh() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
               // The Boolean tells getCommunityList whether this is a refresh (true) or a
               // next-page load (false).
               viewModel.getCommunityList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getCommunityList(false)
            }
        })
        mBinding.communityRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling cancels the pending report, so a report is sent only after the
                // list stays idle for the full delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleScrollReport(recyclerView)
                } else {
                    cancelPendingScroll()
                }
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/community/communityDetail")
                .withParcelable("communityInfo", this@CommunityActivity.adapter.getItem(position))
                .navigation()
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val communityInfo=adapter.getItem(position) as CommunityBean
            // Only the first file is shown; a post without files falls back to an empty string,
            // which is still sent as a one-element list.
            val imgUrl=if (communityInfo.files.isNotEmpty()) communityInfo.files[0] else ""
            ARouter.getInstance().build("/community/bigImage").withStringArrayList("imageUrls", arrayListOf(imgUrl))
                .navigation()
        }
        mBinding.communityRv.adapter = adapter
    }


    private fun initTitleBar() {
        mBinding.titleBar.setTitle(UiUtils.translate("forum"))
        mBinding.titleBar.setLeftImgClickListen {
            // 退出当前页
            finish()
        }
        // A tap on the title bar calls autoRefresh() and jumps the list back to the top.
        mBinding.titleBar.setOnClickListener {
            mBinding.refreshLayout.autoRefresh()
            // Jumps straight to the first row without animation; the safe call skips the jump if
            // no layout manager is set yet.
            mBinding.communityRv.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 取消延迟上报任务
     */
    private fun cancelPendingScroll() {
        scrollRunnable?.let {
            // Removes the task from communityRv, the same view the scroll listener hands to
            // scheduleScrollReport for postDelayed.
            mBinding.communityRv.removeCallbacks(it)
            scrollRunnable = null
        }
    }

    /**
     * 延迟3秒后执行上报
     */
    private fun scheduleScrollReport(recyclerView: RecyclerView) {
        cancelPendingScroll()
        // The runnable keeps the RecyclerView it was given and reads positions only when it fires,
        // so it reports what is visible three seconds after scrolling stopped.
        scrollRunnable = Runnable {
            reportVisibleItems(recyclerView)
        }
        // 延时 3s 发送
        recyclerView.postDelayed(scrollRunnable!!, 3000L)
    }

    private fun reportVisibleItems(recyclerView: RecyclerView) {
        // Only a LinearLayoutManager can report positions; with any other layout manager nothing
        // is sent.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Partly visible rows are not counted. If no row is fully visible, both calls return -1,
        // so the range is -1..-1, the bounds check rejects it and no request is made.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        val visibleAnnouncementIds = mutableListOf<Int>()
        (first..last).forEach { pos ->
            if (pos in 0 until (adapter.data.size)) {
                visibleAnnouncementIds.add(adapter.data[pos].id)
            }
        }
        if (visibleAnnouncementIds.isNotEmpty()) {
            // Ids are not de-duplicated here, so stopping twice on the same rows sends the same
            // ids twice.
            viewModel.addBrowse(visibleAnnouncementIds)
        }
    }

    private fun loadData() {
        // Observers are registered before autoRefresh() triggers the first request.
        initHttpCallback()

        mBinding.refreshLayout.autoRefresh()

    }

    private fun initHttpCallback() {
        val communityData = viewModel.communityData
        // Turns Result2 states into the callback's onSuccess and onError, the path the rest of the
        // screen handles.
        val communityCallback = object : RequestCallback<List<CommunityBean>?>() {
            override fun onSuccess(data: List<CommunityBean>?) {
                super.onSuccess(data)
                // A null list is passed on and handled as no data.
                this@CommunityActivity.onSuccess(data)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // The error view appears only on the isRefreshing() branch; otherwise existing items stay
                // visible.
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh()
                    showError()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
        }
        // 列表请求不显示加载状态
        communityData.observe(this) {
            when (it) {
                is Result2.Loading -> Unit

                is Result2.Success -> {
                    // onComplete runs before onSuccess or onError in both terminal branches.
                    communityCallback.onComplete()
                    communityCallback.onSuccess(it.data)
                }

                is Result2.Error -> {
                    communityCallback.onComplete()
                    communityCallback.onError(it.error.errorCode, it.error.errorMsg)
                    // The error toast is shown on top of whatever the callback did, including
                    // during load-more, when the list stays visible.
                    ToastHelper.showShortError(it.error.errorMsg)
                }
            }
        }

        val accountListData = viewModel.accountList
        // Only onSuccess is overridden; failures get the base onError plus the toast and error
        // view set in the observer.
        val accountCallback = object : RequestCallback<AccountList?>() {
            override fun onSuccess(data: AccountList?) {
                super.onSuccess(data)
                // The list is saved before the check, which reads accounts back through
                // AccountManager.getAccountList().
                viewModel.saveAccountList(data)
                checkAccountAndNavigate()
            }
        }
        // 账户列表请求显示加载状态
        accountListData.observe(this) {
            when (it) {
                is Result2.Loading -> {
                    // Unlike the post list, this request shows the loading state, so tapping share
                    // visibly blocks until the account list arrives.
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is Result2.Success -> {
                    accountCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    accountCallback.onSuccess(it.data)
                }

                is Result2.Error -> {
                    accountCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    accountCallback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastHelper.showShortError(it.error.errorMsg)
                }
            }
        }
    }

    /**
     * 检查开户状态，按结果弹出提示或跳转至选择下单方式页
     *
     */
    private fun checkAccountAndNavigate() {
        val userInfo = UserManager.getUserInfo()
        // An openAccount of 0 opens the open-account prompt and 1 opens the review dialog; any
        // other value, including a null user, falls through to the live-account lookup.
        when (userInfo?.openAccount) {
            0 -> {
                // 身份信息未提交 - 显示开户提示弹窗
                showOpenAccountDialog()
            }

            1 -> {
                // 身份信息审核中
                showTradeDialog()
            }

            else -> {
                // 查询是否有状态为1或2的真实账户
                val accounts = AccountManager.getAccountList()
                // Picks the first live account whose status is 1 or 2; a null or unmatched list
                // yields null, which leads to the apply dialog.
                val accountInfo = accounts?.firstOrNull {
                    it.itIsLive && (it.status == 1 || it.status == 2)
                }
                if (accountInfo == null) {
                    // 显示申请账户弹窗
                    showApplyDialog()
                } else {
                    // 跳转至选择下单方式页面
                    CommunityChooseOrderActivity.start(this)
                }
            }
        }
    }

    private fun onSuccess(communityList: List<CommunityBean>?) {
        if (communityList != null && communityList.isNotEmpty()) {
            // isRefreshing() is what tells a pull-to-refresh result apart from a load-more page.
            if (mBinding.refreshLayout.isRefreshing()) {
                // 刷新数据
                mBinding.refreshLayout.finishRefresh()
                ToastHelper.showShortToast(UiUtils.translate("new_content"))
                // A refresh replaces all items, while load-more appends with addData.
                adapter.setNewData(communityList)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                adapter.addData(communityList)
            }

            showContent()
            // A short page means no more pages, e.g. pageSize 20 and 12 items calls finishLoadMoreWithNoMoreData(). A full
            // page advances the page number.
            if (communityList.size < viewModel.pageSize) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.advancePage(viewModel.pageNum)
            }
        } else {
            // 首页无数据
            if (adapter.data.isEmpty() || mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh()
                adapter.setNewData(mutableListOf<CommunityBean>())
                showEmpty()
            } else {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 暂未开通真实账户/虚拟账户
     */
    private fun showApplyDialog() {
        // Confirming starts the account application flow through AccountNavigation.
        DialogUtils.showDialog(
            this,
            UiUtils.translate("no_trading_account"),
            UiUtils.translate("need_account_post"),
            confirmText = UiUtils.translate("apply_new_account")
        ) {
            // 申请账户
            AccountNavigation.openApplyAccount()


        }
    }

    /**
     * 未开户
     */
    private fun showOpenAccountDialog() {
        // Confirming opens the in-app web page with the referral URL from SocialTradingUrls.
        DialogUtils.showDialog(
            this,
            UiUtils.translate("not_opened_an_account"),
            UiUtils.translate("need_account_post"),
            confirmText = UiUtils.translate("open_an_account_now")
        ) {
            // 开户
            ARouter.getInstance().build("/web/webAct")
                .withString("webUrl", SocialTradingUrls.getReferralUrl())
                .navigation()

        }
    }

    /**
     * 审核中
     */
    private fun showTradeDialog() {
        // Confirming goes to the main screen on tab 0 for practice trading.
        DialogUtils.showDialog(
            this,
            UiUtils.translate("in_review"),
            UiUtils.translate("in_review_demo"),
            confirmText = UiUtils.translate("practice_trading")
        ) {
            // 模拟交易
            ARouter.getInstance().build("/main/mainAct")
                .withInt("mainTab",0)
                .navigation()
            // Closes this screen after navigating, so the community page does not stay under the
            // main screen.
            finish()
        }
    }

}
