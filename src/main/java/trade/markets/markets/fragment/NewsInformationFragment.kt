/*
 * Shows a paged news list for one entity in a pull-to-refresh recycler, and opens a detail screen
 * when an item is tapped. The first resume, pull-to-refresh and load-more all ask the view model
 * for a page. Each page comes back as a result state through the observer, which passes it to a
 * callback: success reaches handleNewsResult, and failure finishes the footer. Refresh and
 * load-more results are told apart only by whether the refresh layout is still refreshing. The
 * view model keeps the next page token between requests.
 */
package trade.markets.markets.fragment

import android.view.View
import app.text.BindingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.selraren.business.bean.New
import com.selraren.business.bean.NewsSelectedBean
import trade.markets.binding.RecyclerRefreshBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import request.RequestCallback
import app.result.Result2 as ResultState
import router.Router
import trade.markets.markets.R
import trade.markets.markets.adapter.NewsInfoAdapter
import trade.markets.markets.viewmodel.MarketNewsInfoViewModel
import app.util.Validator
import fragment.argumentsStrong

/**
 * 资讯
 */
class NewsInformationFragment() : BindingFragment<RecyclerRefreshBinding, MarketNewsInfoViewModel>() {

    companion object Factory {
        /**
         * entityId is set only through this factory, after construction, and kept in the
         * arguments, so a fragment the system re-creates asks for the same news.
         */
        fun create(entityId: String): NewsInformationFragment {
            return NewsInformationFragment().apply {
                this.entityId = entityId
            }
        }
    }

    private var entityId: String? by argumentsStrong()
    val newAdapter: NewsInfoAdapter by lazy {
        NewsInfoAdapter()
    }

    /**
     * Makes sure only the first onResume starts a load, so coming back to this fragment later
     * keeps the list that is already shown.
     */
    private var isFirstResume = true

    override fun getLayoutId(): Int = R.layout.fragment_news_information

    override fun initView() {
        initStateLayout(mBinding.recyclerView)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getNewsSelectedList(true, entityId.orEmpty(), null)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getNewsSelectedList(false, entityId.orEmpty(), null)
            }
        })
        mBinding.recyclerView.adapter = newAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                onNewsItemClick(adapter, view, position)
            }
        }
        initObserver()
    }

    //重试
    override fun onRetry() {
        super.onRetry()
        // autoRefresh fires onRefresh, so a retry goes through the refresh path and replaces the
        // items.
        mBinding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            showLoadingState()
            // On this first load the layout is not refreshing, so a non-empty result takes the
            // load-more branch of handleNewsResult and is appended to the empty adapter.
            viewModel.getNewsSelectedList(true, entityId.orEmpty(), null)
        }
    }

    fun initObserver() {
        val callback = object : RequestCallback<NewsSelectedBean?>() {
            override fun onSuccess(result: NewsSelectedBean?) {
                super.onSuccess(result)
                result?.let {
                    handleNewsResult(it)
                }
            }

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                // The error view is shown for a failed refresh or first page. A failed load-more
                // keeps the current items, ends its footer and only shows the toast.
                if (mBinding.refreshLayout.isRefreshing() || newAdapter.data.isEmpty()) {
                    mBinding.refreshLayout.finishRefresh()
                    showError()
                } else {
                    mBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        // no loading status is shown for this list
        val needLoading = false
        // Uses the fragment as the lifecycle owner, so results delivered while it is stopped reach
        // this observer only when it is active again.
        viewModel.newsSelectedList.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.Success<*> -> {
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    // A null bean gets past the cast but skips handleNewsResult, so the refresh or
                    // load-more footer stays as it was.
                    callback.onSuccess(state.data as NewsSelectedBean?)
                }
                is ResultState.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.exception.errorCode, state.exception.errorMsg)
                    // The toast is shown for every error, including a refresh that also switches
                    // to the error view.
                    ToastHelper.show(state.exception.errorMsg)
                }
            }
        }
    }

    fun handleNewsResult(selectedList: NewsSelectedBean?) {
        // An empty page counts as "no content" if nothing is shown yet or it answers a refresh,
        // which clears the listed items. An empty load-more page just closes load-more.
        if (selectedList?.analyticsDataRespList.isNullOrEmpty()) {
            if (newAdapter.data.isEmpty() || mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh()
                // Clears the old items, so a refresh that returns nothing shows the empty state
                // instead of stale news.
                newAdapter.setNewData(null)
                showEmpty()
            } else {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh()
                selectedList?.analyticsDataRespList?.let {
                    newAdapter.setNewData(it)
                }
            } else {
                mBinding.refreshLayout.finishLoadMore()
                selectedList?.analyticsDataRespList?.let {
                    newAdapter.addData(it)
                }
            }

            showContent()

            // Ends paging only when there is no next token and the page is short. With pageSize
            // 20, a blank token and 12 items, no more data is shown. A blank token with 20 items
            // still calls setPageNum.
            if (Validator.isBlankText(selectedList?.nextPageToken) && selectedList?.analyticsDataRespList?.size!! < viewModel.pageSize) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.setPageNum(selectedList?.nextPageToken)
            }
        }
    }

    private fun onNewsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the clicked adapter and is cast to New, then passed as a parcelable
        // to the detail route.
        val info = adapter.getItem(position) as New
        Router.getInstance().build("/news/newsDetail")
                .withParcelable("newsInfo", info)
                .navigation()
    }

}
