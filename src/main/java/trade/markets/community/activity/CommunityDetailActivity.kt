/*
 * Shows one community post passed in the "communityInfo" intent extra: the author's initials and
 * name, its creation time, its text with tappable spans, an image sized to fit the header, and a
 * card with a related symbol's price and change. initView reads the extra and binds everything,
 * while initEvents records a browse for the post. Predict posts take their symbol from the view
 * model's prediction detail; holding and history order posts use bodyParams.symbol. A symbol is
 * looked up in SymbolCache by exact name, then by substring. Once a symbol is bound, matching
 * price pushes refresh the card.
 */
package trade.markets.community.activity

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import app.binding2.ProfileBindingBase
import app.market.theme.LetterColorHelper
import app.market.theme.setTextColorByState
import app.quote.TradeTimeUtils as TimeFormatter
import request.RequestCallback
import app.result.Result2
import store.SymbolCache
import app.text.UiUtils
import app.util.DecimalMath
import app.util.TextFormatter
import eventbus.EventBusChannels
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import trade.markets.community.R
import trade.markets.community.viewmodel.CommunityViewModel

@Route(path = "/community/communityDetail")
class CommunityDetailActivity : DLSMBaseActivity<ProfileBindingBase, CommunityViewModel>() {

    private var communityBean: CommunityBean? = null
    private var symbolName: String? = null
    /**
     * Set by the first subscribeSocket call; bindSymbolInfo runs again on every matching push, and
     * this flag stops a new price observer being added each time.
     */
    private var subscribed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_community_detail
    }

    /**
     * Does nothing while communityBean is still null, so it depends on initView having already
     * read the extra.
     */
    override fun initEvents() {
        communityBean?.let { bean ->
            viewModel.addBrowse(mutableListOf(bean.id))
        }
    }

    override fun initView() {
        communityBean = intent.getParcelableExtraCompat("communityInfo", CommunityBean::class.java)
        communityBean?.let {
            bindCommunityInfo(communityInfo = it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSymbolDetailClick(view: View) {
        symbolName?.let {
            ARouter.getInstance().build("/market/futureDetail").withString("symbolName", it).navigation()
        }
    }

    private fun onSocketData(targetData: SocketDataBeanItem) {
        // Only pushes for the symbol currently on the card count, and the card is redrawn from
        // SymbolCache, not from the pushed item's own fields.
        if (targetData.symbol == symbolName) {
            targetData.symbol.let { SymbolCache.getSymbol(it) }?.let {
                bindSymbolInfo(it)
            }
        }
    }

    // Fits the image into the space left below the bars, keeping its aspect ratio.
    private fun resizeImage(imageView: ImageView, height: Int, width: Int) {
        // Free height is the header minus the title bar, content, stats card and a 72dp margin.
        val maxHeight = (mBinding.headerLayout.height - mBinding.titleBar.height - mBinding.contentLayout.height - mBinding.statsCard.height - 72f.dpToPx())
        // Despite its name, this is the height the image would need at the view's full width;
        // height and width here are the ratio pair, swapped by scheduleImageResize.
        val maxWidth = (imageView.width * height) / width
        // The smaller height wins, so the image fits both the free height and the view width.
        // Example for the badge (594, 1075) in a 1075px-wide view: 1075*594/1075 = 594; with 500
        // free, height 500 and width 1075*500/594 = 904 after integer division.
        val finalHeight = if (maxHeight > maxWidth) maxWidth else maxHeight
        val finalWidth = (width * finalHeight) / height
        val layoutParams = imageView.layoutParams
        layoutParams.width = finalWidth
        layoutParams.height = finalHeight
        imageView.layoutParams = layoutParams
        // Only the first attached file is loaded; with no files the view is sized but left empty.
        communityBean?.files?.let {
            if (it.isNotEmpty()) {
                UiUtils.loadImageAny(imageView, it[0])
            }
        }
    }

    // Falls back to the first cached symbol whose key contains the given name.
    private fun findRelatedSymbol(symbolName: String) {
        // The whole symbol map is scanned off the main thread; only the binding switches back to
        // Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val wholeCache = SymbolCache.getSymbolMap()
                .filter {
                    // Matches any key containing the name, so the pick depends on the map's
                    // iteration order; with no match the card is never bound.
                    it.key.contains(symbolName)
                }
                .map {
                    it.key.trim()
                }.toList()
            if (wholeCache.isNotEmpty()) {
                SymbolCache.getSymbol(wholeCache[0])?.let {
                    withContext(Dispatchers.Main) {
                        bindSymbolInfo(it)
                    }
                }
            }
        }
    }

    /**
     * Adapts the view model's Result2 states to a RequestCallback; the only call here passes no
     * argument, so no loading, success or error status is shown.
     */
    private fun initPredictionObserver(
        needLoading: Boolean = false
    ) {
        val reqListener = object : RequestCallback<PredictionDetailBean>() {
            override fun onSuccess(bean: PredictionDetailBean?) {
                super.onSuccess(bean)
                // Only the first top-list entry's product name is used to find a symbol.
                if (bean != null && bean.topList.isNotEmpty()) {
                    loadSymbolInfo(bean.topList[0].productName)
                }
            }
        }
        viewModel.predictDetailData.observe(this, Observer {
            when (it) {
                is Result2.Loading -> {
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    // onComplete runs before onSuccess, and before onError in the error branch.
                    reqListener.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    reqListener.onSuccess(it.data)
                }

                is Result2.Error -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    reqListener.onError(it.error.errorCode, it.error.errorMsg)
                    // The error message is also shown as a toast, apart from the callback.
                    ToastHelper.showShortError(it.error.errorMsg)
                }
            }
        })
    }

    private fun bindShareContent(communityInfo: CommunityBean) {
        // Only predict, holding-order and history-order posts get an image and a symbol; other
        // tags show only their text.
        if (communityInfo.tagId == CommunityShareType.Predict.type) {
            communityInfo.bodyParams?.accuracy
            mBinding.levelText.text = TextFormatter.applyClickableSpans(
                communityInfo.content ?: "",
                com.belrovio.R.color.color_0077EE,
                null,
                communityInfo.tag
            )
            mBinding.badgeImage.visibility = View.VISIBLE
            scheduleImageResize(mBinding.badgeImage,1075,594)

            // The observer is attached before the request is made, so the result reaches
            // loadSymbolInfo.
            initPredictionObserver()
            viewModel.getPredictDetailInfo()
        }  else if (communityInfo.tagId == CommunityShareType.HoldingOrder.type || communityInfo.tagId == CommunityShareType.HistoryOrder.type) {
            // Without a symbol, the link and the lookup both get an empty name.
            val symbolName = communityInfo.bodyParams?.symbol ?: ""
            // Needed for the clickable spans to receive taps.
            mBinding.levelText.movementMethod = LinkMovementMethod.getInstance()
            mBinding.levelText.text = TextFormatter.applyClickableSpans(
                communityInfo.content ?: "",
                com.belrovio.R.color.color_0077EE, mListener = {
                    if (it == 1) {
                        ARouter.getInstance().build("/market/futureDetail")
                            .withString("symbolName", symbolName).navigation()
                    }
                },
                communityInfo.tag,
                symbolName
            )
            mBinding.avatarImage.visibility = View.VISIBLE
            scheduleImageResize(mBinding.avatarImage,1016,1302)

            loadSymbolInfo(communityInfo.bodyParams?.symbol)
        }

    }

    private fun bindCommunityInfo(communityInfo: CommunityBean) {
        mBinding.titleBar.setTitle(UiUtils.translate("details"))
        mBinding.titleBar.setLeftImgClickListen {
            onBackClick(it)
        }

        mBinding.statsCard.setOnClickListener {
            onSymbolDetailClick(it)
        }
        // A missing creation time is formatted as 0L.
        mBinding.bioText.text = TimeFormatter.formatDateTimeLocal(communityInfo.createTime ?: 0L)

        val firstName = communityInfo.firstName
        // With no first name, the avatar falls back to a fixed background and the name shows "--".
        if (firstName.isNullOrEmpty()) {
            mBinding.fansText.text = "--"
            mBinding.followText.setBackgroundResource(com.dorvoFen.R.drawable.shape_ede6c2_point_6)
        } else {
            LetterColorHelper.applyLetterStyle(
                firstName,
                mBinding.followText
            )
            // Builds initials from the two first letters: "anna" and "lee" give "AL"; no last name
            // gives "A".
            val date = "${firstName.firstOrNull()?.uppercaseChar()}${
                communityInfo.lastName?.firstOrNull()?.uppercaseChar() ?: ""
            }"
            mBinding.followText.text = date
            mBinding.fansText.text = firstName.toString()
        }
        bindShareContent(communityInfo)
    }

    private fun subscribeSocket() {
        if (!subscribed) {
            subscribed = true
            EventBusChannels.observePriceCompression(this, Observer<SocketDataBeanItem> { onSocketData(it) })
        }
    }

    private fun scheduleImageResize(imageView: ImageView, widthRatio: Int, heightRatio: Int) {
        // Deferred until after layout so the view and header heights are measured instead of 0.
        imageView.post {
            resizeImage(imageView, heightRatio, widthRatio)
        }
    }

    private fun bindSymbolInfo(symbolInfo: SymbolInfo) {
        // Updating the name redirects both the card's click target and the push filter to this
        // symbol.
        symbolName = symbolInfo.symbol
        mBinding.statsCard.visibility = View.VISIBLE
        mBinding.postText.text = symbolInfo.symbol
        mBinding.likeText.text =
            DecimalMath.formatDecimal(symbolInfo.bid, symbolInfo.digits)
        mBinding.likeText.setTextColorByState(symbolInfo.sellProfitState)
        val chg =
            OrderCalculator.calculatePercentChange(symbolInfo.bidPrice, symbolInfo.open)
        // Zero counts as up: "0.00" shows as "+0.00%" and "-0.40" as "-0.40%".
        val upOrDown = BigDecimal(chg) >= BigDecimal("0")
        mBinding.nameText.text = if (upOrDown) "+$chg%" else "$chg%"
        mBinding.nameText.setTextColorByState(upOrDown)
        subscribeSocket()
    }

    private fun loadSymbolInfo(symbol: String?) {
        // An exact cache hit binds at once; the elvis branch runs only when the cache returns
        // null, falling back to the substring search. A null symbol does nothing.
        symbol?.let {
            SymbolCache.getSymbol(it)
        }?.let {
            bindSymbolInfo(symbolInfo = it)
        } ?: symbol?.let {
            findRelatedSymbol(it)
        }
    }
}
