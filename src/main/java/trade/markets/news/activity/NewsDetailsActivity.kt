/*
 * Shows one news item or analyst view in a detail screen. initData reads the intent extras. Type 1
 * decodes a JSON AnalystViews and fills the views directly, with the product list hidden. Any
 * other type either shows a parcelled New at once when newsId is blank, or asks the view model to
 * load it, and the observed LiveData result then goes through a RequestCallback into showNews.
 * showNews fills the text and image, turns product names into SymbolInfo rows via SymbolCache,
 * redraws a row when a price update for its symbol arrives, and subscribes those symbols.
 */
package trade.markets.news.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.getScreenWidth
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.google.gson.reflect.TypeToken
import com.dorvoFen.R
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.AnalystViews
import com.selraren.business.bean.New
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import news.NewsDetailBinding
import eventbus.EventBusChannels
import request.RequestCallback
import app.result.Result2
import app.market.theme.SymbolSubscriptionManager
import store.SymbolCache
import app.text.UiUtils
import app.quote.TradeTimeUtils as TimeFormatter
import trade.markets.news.NewsConsultationViewModel
import trade.markets.news.R as NewsR
import trade.markets.news.adapter.NewsProductAdapter
import app.util.Validator

/**
 * Registered with ARouter under /news/newsDetail.
 */
@Route(
    extras = 100,
    path = "/news/newsDetail"
)
class NewsDetailsActivity :
    DLSMBaseActivity<NewsDetailBinding, NewsConsultationViewModel>() {
    /**
     * Read from the "type" extra; 1 selects the analyst-view layout, and any other value,
     * including the default 0, selects the news layout.
     */
    var type: Int = 0

    /**
     * Parcelled from the "newsInfo" extra; it is only displayed when newsId is blank.
     */
    private var news: New? = null
    /**
     * Empty when the extra is missing; a non-blank id makes the screen load the news through the
     * view model instead.
     */
    private var newsId: String = ""


    private val adapter by lazy { NewsProductAdapter() }
    /**
     * Filled by showNews and handed both to the adapter and to SymbolSubscriptionManager.
     */
    private val symbols = ArrayList<SymbolInfo>()
    override fun getLayoutId(): Int {
        return NewsR.layout.activity_news_details
    }

    override fun initData() {
        setImmersionEnabled(true)

        type = intent.getIntExtra("type", 0)

        newsId = intent.getStringExtra("newsId") ?: ""

        // 16:9 image as wide as the screen minus the side margins
        val params = mBinding.newsImage.layoutParams
        val imageWidth = getScreenWidth() - dp2px(32f)
        params.width = imageWidth
        // Integer division runs before the multiply, e.g. width 984 gives 984 / 16 = 61, then 61 *
        // 9 = 549, a few pixels under the exact 553.5.
        params.height = imageWidth / 16 * 9
        mBinding.newsImage.layoutParams = params


        // Analyst views have no related products, so the label and list are hidden before anything
        // is filled.
        if (type == 1) {
            mBinding.relatedProductsLabel.visibility = View.GONE
            mBinding.productList.visibility = View.GONE
            mBinding.titleBar.setTitle(UiUtils.translate("trend_analysis"))
            val mainData = intent.getStringExtra("mainData")
            if (!mainData.isNullOrEmpty()) {
                // This local val shadows the type field inside this block and holds the reflected
                // Gson type.
                val type = object : TypeToken<AnalystViews>() {}.type
                // Malformed JSON is logged and yields null, which leaves the title, text and image
                // unset.
                val response: AnalystViews? = try {
                    getGson().fromJson(mainData, type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (response != null) {
                    mBinding.newsTitle.text = response.title
                    mBinding.publishedText.text = response.author
                    mBinding.timeText.text = TimeFormatter.formatTime(response.dateTime)
                    // A null or empty media value hides the image instead of loading a
                    // placeholder.
                    if (response.media.isNullOrEmpty()) {
                        mBinding.newsImage.visibility = View.GONE
                    } else {
                        mBinding.newsImage.visibility = View.VISIBLE
                        Glide.with(this).load(response.media)
                            .placeholder(R.drawable.ic_news_loading)
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide place the loaded drawable into
                                    // the view itself.
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // FIT_XY makes the error drawable fill the sized box;
                                    // returning false still lets Glide apply the error drawable.
                                    mBinding.newsImage.scaleType = ImageView.ScaleType.FIT_XY
                                    return false
                                }

                            })
                            .error(R.drawable.icon_news_default)
                            .into(mBinding.newsImage)
                    }
                    // Paragraphs are shown one per line, e.g. ["A", "B"] becomes "A\nB".
                    mBinding.newsContent.text = response.paragraphs.joinToString("\n")
                }
            }
        } else {
            mBinding.titleBar.setTitle(UiUtils.translate("news_detail"))
            mBinding.relatedProductsLabel.visibility = View.VISIBLE
            mBinding.productList.visibility = View.VISIBLE
            news =
                intent.getParcelableExtraCompat("newsInfo", New::class.java)
            // With a blank id, the parcelled news is shown if present, else nothing is shown; with
            // an id, the parcel is ignored and the result arrives through the observer below.
            if (Validator.isBlankText(newsId)) {
                news?.let { showNews(it) }
            } else {
                viewModel.loadNewsDetail(newsId)
            }
        }

        // Adapts LiveData states to the callback shape; only a non-null success reaches showNews.
        val listener = object : RequestCallback<New?>() {
            override fun onSuccess(data: New?) {
                super.onSuccess(data)
                data?.let { showNews(it) }
            }
        }
        // No loading view is shown for this request
        val needLoading = false
        // Registered in both modes, though this activity only requests a load in the news mode
        // with a non-blank id.
        viewModel.getNewsDetailLiveData().observe(this) { state ->
            when (state) {
                is Result2.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is Result2.Success -> {
                    // onComplete is called before onSuccess or onError in both outcomes.
                    listener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    listener.onSuccess(state.data)
                }
                is Result2.Error -> {
                    listener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    listener.onError(state.error.errorCode, state.error.errorMsg)
                    // The error text is also toasted, besides being passed to the callback.
                    ToastHelper.showToast(state.error.errorMsg)
                }
            }
        }
    }


    override fun initView() {
        // The title bar's left image closes the screen.
        mBinding.titleBar.setLeftImgClickListen { finish() }
    }

    /**
     * Reached either directly from the parcelled news or from a successful load.
     */
    fun showNews(news: New) {
        mBinding.newsTitle.text = news.title
        mBinding.newsContent.text = news.content
        mBinding.publishedText.text = news.sourceName
        // A missing publish date is formatted as 0L.
        mBinding.timeText.text = TimeFormatter.formatTime(news.publishDate ?: 0L)

        val imgs = news.images

        if (imgs.isNullOrEmpty()) {
            mBinding.newsImage.visibility = View.GONE
        } else {
            mBinding.newsImage.visibility = View.VISIBLE
            // Only the first image is shown; the listener and error drawable behave as in the
            // analyst branch.
            Glide.with(this).load(imgs[0])
                .placeholder(R.drawable.ic_news_loading)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        mBinding.newsImage.scaleType = ImageView.ScaleType.FIT_XY
                        return false
                    }

                })
                .error(R.drawable.icon_news_default)
                .into(mBinding.newsImage)
        }

        // Only the label depends on the names; the list itself keeps the visibility set in
        // initData.
        mBinding.relatedProductsLabel.visibility =
            if (news.productNameList.isNullOrEmpty()) View.GONE else View.VISIBLE

        news.productNameList?.let {
            for (item in it) {
                // Names that SymbolCache cannot resolve are skipped, so the list may be shorter
                // than productNameList.
                val symbol = SymbolCache.getSymbolInfo(item)
                symbol?.let { type ->
                    symbols.add(type)
                }
            }
        }
        // addData appends to what the adapter already holds, and the adapter is attached after it
        // has its data.
        adapter.addData(symbols)
        mBinding.productList.adapter = adapter
        // A tap opens the market detail screen for the tapped row's symbol.
        adapter.setOnItemClickListener { a, v, p ->
            ARouter.getInstance().build("/market/futureDetail")
                .withString("symbolName", (a.getItem(p) as SymbolInfo).symbol)
                .navigation()
        }
        // Tied to this activity's lifecycle; an update only redraws the first row whose symbol
        // matches, and the update object is not stored here.
        EventBusChannels.observePriceCompression(this, Observer<SocketDataBeanItem> { socketDataBeanItem ->
            val data = adapter.data
            if (data.isNotEmpty()) {
                val i = data.indexOfFirst {
                    socketDataBeanItem.symbol == it.symbol
                }
                if (i != -1) {
                    adapter.notifyItemChanged(i)
                }
            }
        })
        // Subscribes after the list is built, so price updates for these symbols start flowing to
        // the observer above.
        SymbolSubscriptionManager.subscribeSymbols(symbols)
    }
}
