/*
 * Shows a paged news feed for one entityId in one of two modes picked by the newsSource intent
 * extra: the plain news list, with a clickable header and a search bar, or the featured list
 * filtered by the hotTopic extra. initView reads the extras and sets the title. initEvents wires
 * pull-to-refresh and load-more to the view model, shows any cached page, starts a refresh and
 * subscribes to both result LiveData streams. Each Result goes through a RequestCallback into
 * showNewsData or showSelectedData, which use the refresh layout's state to decide whether to
 * replace the list, append to it or end paging. A new intent or a picked search result swaps
 * entityId and reloads from the first page.
 */
package trade.markets.news.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.result.Result2 as Result
import app.text.UiUtils
import app.util.Validator
import request.RequestCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.NewsSelectedBean
import news.SearchResultBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alibaba.android.arouter.launcher.ARouter
import trade.markets.news.NewsConsultationViewModel
import trade.markets.news.R
import trade.markets.news.adapter.NewsItemAdapter
import trade.markets.news.adapter.NewsSelectedAdapter

@Route(path = "/news/newsConsultation", extras = 100)
class NewsConsultationActivity : DLSMBaseActivity<SearchResultBinding, NewsConsultationViewModel>() {
    private val adapter by lazy {
        NewsItemAdapter()
    }
    private val selectedAdapter by lazy {
        NewsSelectedAdapter()
    }
    /**
     * In this class only initView assigns it, and initEvents, both refresh callbacks and
     * onNewIntent branch on it.
     */
    var newsSource: Int = 0 // 0：表示新闻列表,1：表示精选新闻
    /**
     * Rebuilt in initView to hold exactly one entry, the hotTopic extra, even when that is empty.
     * Featured requests pass this list, and onNewIntent leaves it as it is.
     */
    private val topics = ArrayList<String>()
    /**
     * Empty when the extra is missing. It is sent with every request, and onNewIntent replaces it.
     */
    var entityId = ""
    var hotTopic = ""

    /**
     * Marks a first-page load started by onNewIntent, which shows a loading view instead of
     * putting the refresh layout into its refreshing state. Both callbacks' consumers clear it
     * again.
     */
    var initialLoad: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_news_consultation
    }

    @SuppressLint("InflateParams")
    override fun initEvents() {
        // Both branches pass true for a first page and false for the next one. Load-more relies on
        // the token that the show methods hand to viewModel.setPageNum.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (newsSource == 0) {
                    viewModel.loadNewsList(true, entityId)
                } else {
                    viewModel.getNewsSelectedList(true, entityId, topics)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (newsSource == 0) {
                    viewModel.loadNewsList(false, entityId)
                } else {
                    viewModel.getNewsSelectedList(false, entityId, topics)
                }
            }
        })
        //如果缓存有 先展示缓存数据
        val analyticsDataRespList = viewModel.getCachedNewsSelected()?.analyticsDataRespList
        // The cached page fills the news-list adapter before autoRefresh, so content is visible
        // while the first request runs. A successful refresh later replaces it.
        if (!analyticsDataRespList.isNullOrEmpty()) {
            adapter.setNewData(analyticsDataRespList)
        }
        // autoRefresh fires onRefresh above, which sends the first-page request. observeData
        // subscribes right after, and LiveData then delivers its latest value to each observer.
        mBinding.refreshLayout.autoRefresh()
        observeData()

        if (newsSource == 0) {
            // The header is inflated without a parent because the adapter adds it as a header row.
            // Clicking it starts another refresh.
            val headerView = layoutInflater.inflate(R.layout.item_news_header, null)
            val tvUpdating = headerView.findViewById<TextView>(R.id.tvUpdating)
            UiUtils.setTextByKey(tvUpdating, "continuously_updating")
            adapter.addHeaderView(headerView)
            mBinding.searchLayout.visibility = View.VISIBLE
            mBinding.recyclerView.adapter = adapter
            mBinding.searchLayout.setOnClickListener { openSearch(it) }
            headerView.setOnClickListener {onRefreshClick(it)  }
        } else {
            mBinding.searchLayout.visibility = View.GONE
            mBinding.searchLayout.visibility = View.GONE
            // Featured mode gets no header and no search bar.
            mBinding.recyclerView.adapter = selectedAdapter
        }
    }

    override fun initView() {
        mBinding.titleBar.setLeftImgClickListen { onBackClick(it) }
        topics.clear()
        entityId = intent.getStringExtra("entityId") ?: ""
        // A missing extra gives 0, the news list.
        newsSource = intent.getIntExtra("newsSource", 0)
        hotTopic = intent.getStringExtra("hotTopic") ?: ""
        topics.add(hotTopic)
        if (newsSource == 0) {
            mBinding.titleBar.setTitle(UiUtils.translate("news"))
        } else {
            mBinding.titleBar.setTitle(UiUtils.translate("news_featured"))
        }
        setStateContent(mBinding.refreshLayout)
    }

    private fun openSearch(view: View) {
        // REQUEST_SEARCH ties the returned result back to onActivityResult. The searchSource value
        // is passed on unchanged.
        ARouter.getInstance().build("/home/search").withInt("searchSource", 1).navigation(this, REQUEST_SEARCH)
    }

    /** The search page hands back the picked symbol's entityId, which reloads the list as onNewIntent does. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries a data intent reloads the list. A cancelled search leaves
        // the list untouched.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) onNewIntent(data)
    }

    private fun onRefreshClick(view: View) {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeData() {
        val newsCallback = object : RequestCallback<NewsSelectedBean?>() {
            override fun onSuccess(newsData: NewsSelectedBean?) {
                super.onSuccess(newsData)
                dismissLoading()
                // Empty only when there are no items and no next token outside a load-more. Any
                // other result goes to showNewsData, which handles an empty page itself.
                if (newsData?.analyticsDataRespList.isNullOrEmpty() && Validator.isBlankText(
                        newsData?.nextPageToken
                    ) && !mBinding.refreshLayout.isLoading()
                ) {
                    mBinding.refreshLayout.finishRefresh()
                    this@NewsConsultationActivity.showEmpty()
                } else {
                    showNewsData(newsData)
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                super.onError(errorCode, message)
                dismissLoading()
                // Clearing the flag here stops a failed reload from making a later load-more
                // replace the list instead of appending to it.
                initialLoad = false
                // A failed refresh replaces the page with the error state. A failed load-more is
                // only marked as failed, and the shown items stay.
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh()
                    this@NewsConsultationActivity.showError()
                } else {
                    mBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        // Loading is ignored. onComplete always runs before onSuccess or onError, and an error
        // also shows a toast with its message.
        viewModel.getNewsListLiveData().observe(this, Observer { result ->
            when (result) {
                is Result.Loading -> {
                }

                is Result.Success -> {
                    newsCallback.onComplete()
                    newsCallback.onSuccess(result.data)
                }

                is Result.Error -> {
                    newsCallback.onComplete()
                    newsCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })
        val selectedCallback = object : RequestCallback<NewsSelectedBean?>() {
            override fun onSuccess(newsSelectedList: NewsSelectedBean?) {
                super.onSuccess(newsSelectedList)
                dismissLoading()
                // There is no empty check here, unlike the news callback. showSelectedData handles
                // empty pages itself.
                if (newsSelectedList != null) {
                    showSelectedData(newsSelectedList)
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                super.onError(errorCode, message)
                dismissLoading()
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh()
                    this@NewsConsultationActivity.showError()
                } else {
                    mBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        viewModel.getNewsSelectedList().observe(this, Observer { result ->
            when (result) {
                is Result.Loading -> {
                }

                is Result.Success -> {
                    selectedCallback.onComplete()
                    selectedCallback.onSuccess(result.data)
                }

                is Result.Error -> {
                    selectedCallback.onComplete()
                    selectedCallback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }
            }
        })
    }

    private fun showNewsData(newsData: NewsSelectedBean?) {
        // Non-empty pages fall into three cases: a pull-to-refresh replaces the list, a reload
        // from onNewIntent replaces it, and anything else counts as a load-more and appends.
        if (!newsData?.analyticsDataRespList.isNullOrEmpty()) {
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh()
                ToastHelper.showShortToast(UiUtils.translate("data_updated"))
                adapter.setNewData(newsData?.analyticsDataRespList)
                // Only a pull-to-refresh page is cached, and that cache is the page initEvents
                // shows next time. The initialLoad branch does not cache.
                newsData?.let { viewModel.cacheNewsSelected(it) }
            } else if (initialLoad) {
                initialLoad = false
                ToastHelper.showShortToast(UiUtils.translate("data_updated"))
                adapter.setNewData(newsData?.analyticsDataRespList)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                newsData?.analyticsDataRespList?.let { adapter.addData(it) }
            }

            if (adapter.data.isNotEmpty()) {
                // setTime gets the last item's publishDate, or 0 when it is null. For example,
                // with 30 items after two pages it gets the 30th item's date.
                adapter.setTime(adapter.data[adapter.data.size - 1].publishDate ?: 0)
            }

            this@NewsConsultationActivity.showContent()
            // A blank token ends paging, whether the page is short or full.
            if (Validator.isBlankText(newsData?.nextPageToken)) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else viewModel.setPageNum(newsData?.nextPageToken)
            adapter.notifyDataSetChanged()
        } else if (adapter.data.isEmpty() || mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh()
            adapter.setNewData(null)
            this.showEmpty()
        } else {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun showSelectedData(selectedList: NewsSelectedBean?) {
        // This mirrors showNewsData but has no initialLoad branch, cache, toast or setTime. Any
        // result that is not a refresh is appended.
        if (!selectedList?.analyticsDataRespList.isNullOrEmpty()) {
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh()
                selectedAdapter.setNewData(selectedList?.analyticsDataRespList)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                selectedList?.analyticsDataRespList?.let { selectedAdapter.addData(it) }
            }
            this@NewsConsultationActivity.showContent()
            if (Validator.isBlankText(selectedList?.nextPageToken)) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else viewModel.setPageNum(selectedList?.nextPageToken)
        } else if (selectedAdapter.data.isEmpty() || mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh()
            selectedAdapter.setNewData(null)
            this.showEmpty()
        } else {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * newsSource and topics stay as read from the first intent; only entityId changes. News mode
     * sets initialLoad so showNewsData replaces the list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        entityId = intent.getStringExtra("entityId") ?: ""
        showLoading()
        if (newsSource == 0) {
            initialLoad = true
            viewModel.loadNewsList(true, entityId)
        } else {
            viewModel.getNewsSelectedList(true, entityId, topics)
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches for the search page.
         */
        private const val REQUEST_SEARCH = 1
    }
}
