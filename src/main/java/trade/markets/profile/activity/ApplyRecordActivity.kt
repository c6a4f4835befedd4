package trade.markets.profile.activity

import androidx.lifecycle.Observer
import app.binding.ApplyRecordBaseBinding
import request.RequestCallback
import app.result.Result2
import app.text.translate
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.ApplyAccountData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import trade.markets.profile.R
import trade.markets.profile.adapter.ApplyRecordAdapter
import trade.markets.profile.viewmodel.AddAccountViewModel

/**
 * Shows the user's application records as a paged list, loaded through the view model's
 * loadApplyRecord.
 */
class ApplyRecordActivity : DLSMBaseActivity<ApplyRecordBaseBinding, AddAccountViewModel>() {

    private val adapter: ApplyRecordAdapter by lazy { ApplyRecordAdapter() }

    var applyRecords = mutableListOf<ApplyAccountData>()
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_application_record
    }

    override fun initData() {
        // onRefresh: pull to refresh, onLoadMore: load more
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadApplyRecord(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadApplyRecord(false)
            }
        })
        initHttpCallBack()
        binding.refreshLayout.autoRefresh()
    }

    override fun initView() {
        initTitle()
        binding.titleBar.setLeftImgClickListen { finish() }
        binding.applyList.adapter = adapter
    }

    private fun initTitle() {
        binding.titleBar.setTitle(translate("application_record"))
    }

    private fun initHttpCallBack() {
        val callback = object : RequestCallback<List<ApplyAccountData>?>() {
            override fun onSuccess(data: List<ApplyAccountData>?) {
                super.onSuccess(data)
                showRecords(data)
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMore()
            }
        }
        // Only Success and Error are handled; any other Result2 state is ignored. onComplete
        // always runs before onSuccess or onError.
        viewModel.applyRecord.observe(this, Observer { result ->
            if (result is Result2.Success) {
                callback.onComplete()
                callback.onSuccess(result.data)
            } else if (result is Result2.Error) {
                callback.onComplete()
                callback.onError(result.error.errorCode, result.error.errorMsg)
                ToastHelper.showShortError(result.error.errorMsg)
            }
        })
    }

    private fun showRecords(applyList: List<ApplyAccountData>?) {
        // A null or empty page takes a path depending on whether the list already holds rows from
        // earlier pages and whether a refresh is running; a refresh clears the stale rows.
        if (applyList.isNullOrEmpty()) {
            if (adapter.data.isEmpty()) {
                binding.refreshLayout.finishRefresh()
            } else if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
                adapter.setNewData(mutableListOf())
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            // When isRefreshing() is true the page replaces the list through setNewData; otherwise it is
            // appended to the rows already shown.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
                adapter.setNewData(applyList)
            } else {
                binding.refreshLayout.finishLoadMore()
                adapter.addData(applyList)
            }

            // A page shorter than pageSize is treated as the last one. With pageSize 20, a page of
            // 20 calls advancePage(20), while a page of 7 calls finishLoadMoreWithNoMoreData() and leaves paging unchanged.
            if (applyList.size < viewModel.pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.advancePage(applyList.size)
            }
        }
    }
}
