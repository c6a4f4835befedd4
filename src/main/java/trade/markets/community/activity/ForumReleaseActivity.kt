/*
 * Publishes a forum post that carries a prediction card. The launching intent supplies the release
 * data and a source code. The prediction part of that data fills the post text, with the top
 * product name highlighted, and inflates the card view, which is resized after layout. Tapping
 * publish snapshots the card into a JPEG-recompressed bitmap and uploads it. The upload's image
 * ids, the current post text, the highlighted product names and the release type then go to the
 * release request, and a successful release closes the screen.
 */
package trade.markets.community.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.FlutterNavigation
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ReleasePredictPortraitData
import app.binding2.AbstractPublishPredictBinding
import app.result.Result2
import app.text.UiUtils
import java.io.ByteArrayOutputStream
import request.RequestCallback
import trade.markets.community.R
import trade.markets.community.viewmodel.ForumReleaseViewModel
import trade.markets.community.weight.ReleasePredictionView

/**
 * 社区分享
 */
@Route(path = "/forum/release")
class ForumReleaseActivity: DLSMBaseActivity<AbstractPublishPredictBinding, ForumReleaseViewModel>(){

    //页面跳转来源
    private var source: Int = 0

    //发布的内容体：包含类型/数据
    private var releaseData: ForumReleaseData? = null
    /**
     * Card inflated from the stub in bindPredictPortrait; it stays null when the release data has
     * no prediction, and then submitting and resizing do nothing.
     */
    private var predictView: View? = null

    /**
     * Product names that were found and highlighted in the post text; they are sent with the
     * release request.
     */
    private var productNames = arrayListOf<String>()

    override fun getLayoutId() =
        R.layout.activity_forum_release

    override fun initEvents() {
        initObserve()
    }

    override fun initView() {
        binding.titleBar.setTitle(UiUtils.translate("post_title"))
        binding.titleBar.setLeftImgClickListen { finish() }

        releaseData = intent.getParcelableExtraCompat(
            "forum_release_data",
            ForumReleaseData::class.java
        )
        // finish() does not stop initView; with no data nothing is inflated, so submitRelease
        // never uploads and the !! in publishPost is not reached.
        if (releaseData == null) finish()
        source = intent.getIntExtra("forum_release_source", 0)

        val onClickListener = View.OnClickListener { view ->
            when (view.id) {
                R.id.tvRelease -> submitRelease()
            }
        }
        setClickListeners(onClickListener,
            binding.publishText)

        showPredictPortrait()

        // The card has no size until it is laid out; this post plus the one in postResizeImage
        // defer the resize by two message-queue turns, using a 9:13 width-to-height ratio.
        predictView?.post {
            predictView?.let { postResizeImage(it, 9, 13) }
        }

    }

    /**
     * Renders the view as it currently looks and passes it through JPEG at the given quality, so
     * the returned bitmap carries compression loss and no alpha. Bitmap.createBitmap throws for a
     * zero width or height, so the view must already be laid out.
     */
    private fun compressedBitmap(view: View, quality: Int = 80): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        Canvas(bitmap).apply {
            view.draw(this)
        }

        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val byteArray = outputStream.toByteArray()

        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }



    /**
     * 展示预测分享视图：填充社区分享预测数据
     */
    private fun showPredictPortrait() {
        releaseData?.predictPortrait?.let { predictData->
            bindPredictPortrait(predictData)
        }
    }

    private fun initObserve() {
        val uploadCallback = object : RequestCallback<List<Int>>() {
            // A successful upload starts the release with the post text as it is at that moment,
            // so edits made after binding are kept; a null id list stops the flow without any
            // message.
            override fun onSuccess(data: List<Int>?) {
                super.onSuccess(data)
                if (data != null)
                    publishPost(binding.contentText.text.toString(), data)
            }
        }
        // 按请求状态切换加载视图，并分发给回调
        viewModel.imageUploadResult.observe(this) { state ->
            when (state) {
                is Result2.Loading -> showViewStatus(EBaseViewStatus.LOADING)
                is Result2.Success -> {
                    // Each state completes the callback first, then sets the page status, then
                    // delivers success or error; errors are also shown as a toast.
                    uploadCallback.onComplete()
                    showViewStatus(EBaseViewStatus.SUCCESS)
                    uploadCallback.onSuccess(state.data)
                }
                is Result2.Error -> {
                    uploadCallback.onComplete()
                    showViewStatus(EBaseViewStatus.ERROR)
                    uploadCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.showErrorToast(state.exception.errorMsg)
                }
            }
        }

        val releaseCallback = object : RequestCallback<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.translate("post_successful"))
                // Source 1 hands RESULT_OK and isRefresh back to the caller; any other source
                // opens the social trading page in Flutter before closing.
                if (source == 1){
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("isRefresh", true) })
                } else {
                    FlutterNavigation.openPage("/socialTradingTabPage")
                }
                finish()
            }
        }
        // 按请求状态切换加载视图，并分发给回调
        viewModel.releaseResult.observe(this) { state ->
            when (state) {
                is Result2.Loading -> showViewStatus(EBaseViewStatus.LOADING)
                is Result2.Success -> {
                    releaseCallback.onComplete()
                    showViewStatus(EBaseViewStatus.SUCCESS)
                    releaseCallback.onSuccess(state.data)
                }
                is Result2.Error -> {
                    releaseCallback.onComplete()
                    showViewStatus(EBaseViewStatus.ERROR)
                    releaseCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastHelper.showErrorToast(state.exception.errorMsg)
                }
            }
        }
    }

    /**
     * 绑定预测分享视图
     */
    private fun bindPredictPortrait(predictData: ReleasePredictPortraitData) {
        //有预测并且有文案格式化模板 并且 预测列表不为空
        val portraitContent = UiUtils.translate("portrait_content")
        // The arguments fill the template in order: success rate with a percent sign, the first
        // product's name, and its accuracy with a percent sign. Without a template or a top
        // product the text is left untouched, but the card is still inflated.
        if (portraitContent.isNotEmpty() && predictData.topList.isNotEmpty()){
            var contentStr = String.format(
                portraitContent,
                "${predictData.predictSuccessRate}%",
                predictData.topList[0].productName,
                "${predictData.topList[0].accuracy}%"
            )

            var string = SpannableString(contentStr)
            val productName = predictData.topList[0].productName
            // indexOf marks only the first occurrence; for example, in "Rate 80%, best ABC at 90%"
            // the name ABC spans 15 to 18. If the name is absent, nothing is coloured and it is
            // not added to productNames.
            val startSpan = contentStr.indexOf(productName)
            if (startSpan>=0){
                string.setSpan(
                    ForegroundColorSpan(getColor2(com.belrovio.R.color.color_0077EE)),
                    startSpan,
                    startSpan+productName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                productNames.add(productName)
            }
            binding.contentText.text = string
        }

        //申请预测视图
        predictView = binding.predictStub.viewStub?.inflate()
        //绑定预测视图数据
        (predictView as? ReleasePredictionView)?.setPredictData(predictData)
    }

    /**
     * 提交分享
     */
    private fun submitRelease(){
        // Submitting needs the card; without it the tap does nothing.
        predictView?.let {
            val bitmap = compressedBitmap(it)
            viewModel.uploadImg(bitmap)
        }
    }

    private fun publishPost(
        content: String, imageIds :List<Int>
    ) {
        // Reached only after an upload, which needs the card, which exists only when releaseData
        // was non-null.
        viewModel.release(content, imageIds, productNames, releaseData!!.type)
    }

    /**
     * 等比例填充ImageView
     */
    private fun postResizeImage(imageView: View, widthRatio: Int, heightRatio: Int){
        // resizeImageView takes the height ratio before the width ratio, so the arguments are
        // swapped here on purpose.
        imageView.post { resizeImageView(imageView, heightRatio, widthRatio) }
    }

    /**
     * 等比例填充ImageView
     */
    private fun resizeImageView(imageView: View, heightRatio: Int, widthRatio: Int) {
        // 获取预览界面的大小
        val previewWidth = binding.contentFrame.width - dp2px(56f)
        // Room left for the card: the frame width minus 56dp, and the frame height minus 76dp and
        // the post text's height.
        val previewHeight = binding.contentFrame.height - dp2px(76f)-binding.contentText.height

//        预览的宽高比大于imageView的宽高比
        if (previewWidth * heightRatio / widthRatio > previewHeight){
            //宽度取预览宽度的一半，高度按照imageView的宽高比缩放
            var newWidth = previewWidth/2
            // Runs only when a card as wide as the preview would be too tall. Integer division
            // truncates before scaling: a preview width of 912 and a 9:13 ratio give 456 wide and
            // 456/9*13 = 50*13 = 650 high. Otherwise the card keeps its layout size.
            var newHeight = newWidth / widthRatio * heightRatio

            val layoutParams = imageView.layoutParams
            layoutParams.width = newWidth
            layoutParams.height = newHeight
            imageView.layoutParams = layoutParams
            imageView.invalidate()
        }

    }

}
