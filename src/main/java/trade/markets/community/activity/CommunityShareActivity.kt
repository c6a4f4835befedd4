/*
 * Builds a community post from an order or a prediction passed in the launching intent. initView
 * reads that bean, fills contentText with formatted text, inflates one view stub to show the item,
 * then resizes that view to a fixed aspect ratio once layout has run. Tapping release snapshots
 * the inflated view as a JPEG and hands it to the view model for upload. The returned image ids
 * trigger sendShare, so the upload must finish before any share request. A successful share shows
 * a toast, opens the community home and closes this screen.
 */
package trade.markets.community.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import app.binding2.PublishOrderInfoBinding
import request.RequestCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.vmObserverLoadingT
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.CommunityPredictBean
import com.selraren.business.bean.CommunityShareBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.OrderInfo
import app.common.TradeTextFormatter
import java.io.ByteArrayOutputStream
import kotlin.math.min
import app.text.UiUtils
import router.Router
import app.util.TextFormatter
import trade.markets.community.R
import trade.markets.community.viewmodel.CommunityShareViewModel
import trade.markets.community.weight.CommunityShareOrderView
import trade.markets.community.weight.CommunitySharePredictionView

@Route(path = "/community/release")
class CommunityShareActivity : DLSMBaseActivity<PublishOrderInfoBinding, CommunityShareViewModel>() {
    /**
     * Read once in initView; null when the extra is missing.
     */
    private var shareInfo:CommunityShareBean? = null
    /**
     * The view inflated from a stub; both the snapshot and the resize act on it, and it stays null
     * if nothing was bound.
     */
    private var inflatedView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_community_share
    }

    override fun initEvents() {
        initObserve()
    }

    override fun initView() {
        window?.navigationBarColor = getColor(com.dorvoFen.R.color.color_F5F7FA)
        mBinding.titleBar.setTitle(UiUtils.translate("forum"))
        mBinding.titleBar.setLeftImgClickListen { finish() }
        shareInfo = intent.getParcelableExtraCompat(
            "community_share_info", CommunityShareBean::class.java)
        // finish() does not stop this method, so the later steps still run; they reach shareInfo
        // only through safe calls and do nothing when it is null.
        if (null == shareInfo) {
            finish()
        }
        setClickListeners({
            when (it.id) {
                R.id.tvRelease -> {
                    submitCapturedImage()
                }
            }
        }, mBinding.statusText)
        showShareContent()
        // Posting defers the resize until the inflated view has been measured, because its current
        // width feeds the height calculation.
        inflatedView?.post {
            applyShareRatio()
        }
    }
    /**
     * Picks the width-to-height ratio by share type; any other type leaves the view at its layout
     * size.
     */
    private fun applyShareRatio() {
        val infoView = inflatedView ?: return
        when (shareInfo?.shareType) {
            CommunityShareType.HoldingOrder,
            CommunityShareType.HistoryOrder -> {
                postScaleImage(infoView, 1016, 1302)
            }
            CommunityShareType.Predict -> {
                postScaleImage(infoView, 1075, 594)
            }
            else -> {}
        }

    }
    /**
     * Draws the view at its current pixel size, then round-trips it through JPEG so the returned
     * bitmap already carries the compression loss; Bitmap.createBitmap throws if the view has zero
     * width or height.
     */
    fun captureViewAsJpeg(view: View, quality: Int = 80): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        val jpegBytes = output.toByteArray()
        return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
    }
    private fun showShareContent() {
        // Order info wins; the return keeps a bean holding both from also binding the prediction.
        shareInfo?.orderInfo?.let {
            bindOrderInfo(it)
            return
        }
        shareInfo?.predictInfo?.let {
            bindPredictInfo(it)
        }
    }

    private fun initObserve() {
        viewModel.uploadResult.vmObserverLoadingT(
            needLoading = true,
            activity = this,
            reqListener = object : RequestCallback<List<Int>>() {
                override fun onSuccess(data: List<Int>?) {
                    super.onSuccess(data)
                    // The content text is read when the upload finishes, not when release was
                    // tapped.
                    data?.let { sendShare(mBinding.contentText.text.toString(), it) }
                }
            })
        viewModel.shareResult.vmObserverLoadingT(
            needLoading = true,
            activity = this,
            reqListener = object : RequestCallback<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    super.onSuccess(data)
                    ToastHelper.showShortToast(UiUtils.translate("post_successful"))
                    Router.getInstance().build("/community/home").navigation()
                    finish()
                }
            })

    }
    private fun bindPredictInfo(predictInfo: CommunityPredictBean) {
        mBinding.contentText.text = TextFormatter.applyClickableSpans(
            TradeTextFormatter.formatAccuracy(predictInfo.accuracy),
            com.belrovio.R.color.color_0077EE, null,
            UiUtils.translate("share_price_forecast")
        )
        // If the inflated view is not a CommunitySharePredictionView, the cast yields null and no
        // prediction is set on it.
        inflatedView = mBinding.orderInfoStub.viewStub?.inflate()
        (inflatedView as? CommunitySharePredictionView)?.setPredictionInfo(predictInfo)

    }

    private fun bindOrderInfo(orderInfo: OrderInfo) {
        mBinding.contentText.text = TextFormatter.applyClickableSpans(
            TradeTextFormatter.formatOrderText(orderInfo),
            com.belrovio.R.color.color_0077EE, null,
            UiUtils.translate("sharing_order"),orderInfo.symbol
        )
        inflatedView = mBinding.predictionStub.viewStub?.inflate()
        (inflatedView as? CommunityShareOrderView)?.setOrderInfo(orderInfo)
    }

    private fun submitCapturedImage() {
        // With no inflated view, nothing is captured and no upload starts.
        inflatedView?.let {
        val bitmap = captureViewAsJpeg(it)
        viewModel.uploadImg(bitmap)}

    }

    // Fits the view into the space left under the content text, keeping the given aspect ratio.
    private fun postScaleImage(imageView: View, widthRatio : Int, heightRatio: Int) {
        // Example for the order ratio: a frame height of 2000, text height of 300 and 76dp taken
        // as 228 px leave 1472; a view width of 900 gives 900*1302/1016 = 1153, the smaller value,
        // so the width becomes 1016*1153/1302 = 899 with integer division. With only 1000 px left,
        // the height is 1000 and the width shrinks to 780.
        imageView.post {
            val height = min(
                mBinding.contentFrame.height - mBinding.contentText.height - 76f.dp,
                imageView.width * heightRatio / widthRatio)
            val width = widthRatio * height / heightRatio

            val params = imageView.layoutParams
            params.width = width
            params.height = height
            imageView.layoutParams = params
            imageView.invalidate()
        }

    }

    private fun sendShare(content: String, imageIds:List<Int>) {
        // Without a bean there is nothing to share, so the uploaded ids go unused.
        val shareType = shareInfo?.shareType ?: return
        when(shareType) {
            is CommunityShareType.HoldingOrder,
            CommunityShareType.HistoryOrder -> {
                shareInfo?.orderInfo?.let {
                    // Title and subtitle come from the displayed order view; both are null if the
                    // inflated view is of another type.
                    viewModel.shareOrder(shareType, content, imageIds,
                        (inflatedView as? CommunityShareOrderView)?.title,
                        (inflatedView as? CommunityShareOrderView)?.subTitle, it)
                }
            }
            is CommunityShareType.Predict -> {
                shareInfo?.predictInfo?.let {
                    viewModel.sharePredict(content, imageIds, it)
                }

            }
            else -> {}
        }

    }
}
