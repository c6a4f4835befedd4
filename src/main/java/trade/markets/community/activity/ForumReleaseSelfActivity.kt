/*
 * Builds a self-type forum post from up to 500 characters of text and up to nine images. Picked
 * images are copied into the cache directory and compressed with Luban on an IO coroutine. They
 * are shown in a three-column grid whose last cell is an add button (type 1) while fewer than nine
 * images are present. remainingCount is shared by picking, removal and the add button. Submitting
 * uploads images first, the observed upload result supplies image ids to the release call, and a
 * successful release returns RESULT_OK with a refresh flag.
 */
package trade.markets.community.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.webkit.MimeTypeMap
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.UriUtils
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.ReleaseImg
import app.binding2.AbstractInsightsBinding
import app.common.ImagePickContract
import app.result.Result2
import app.text.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.RequestCallback
import router.Router
import top.zibin.luban.Luban
import java.io.File
import trade.markets.community.R
import trade.markets.community.adapter.ReleaseUserAdapter
import trade.markets.community.viewmodel.ForumReleaseViewModel

@Route(path = "/forum/self")
class ForumReleaseSelfActivity :
    DLSMBaseActivity<AbstractInsightsBinding, ForumReleaseViewModel>() {

    private val maxTextLength = 500
    private val maxImages = 9
    /**
     * Recomputed after every pick and removal, and passed as the picker's input whenever the add
     * button is tapped.
     */
    private var remainingCount = maxImages
    /**
     * Registered as a field so registration happens before the activity starts, which
     * registerForActivityResult requires; null or empty results are ignored.
     */
    private val pickImageLauncher =
        registerForActivityResult(ImagePickContract()) { uris ->
            if (!uris.isNullOrEmpty()) {
                selectAfter(uris)
            }
        }
    private val imgAdapter by lazy {
        ReleaseUserAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forum_release_self
    }

    override fun initEvents() {
        initObserve()
    }

    override fun initView() {
        mBinding.titleBar.setTitle(UiUtils.translate("post_title"))
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
        mBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Text over the limit is cut to its first 500 characters and the cursor is moved to
            // the end; the resulting setText calls this watcher again with length 500, so the trim
            // runs only once.
            override fun afterTextChanged(s: Editable) {
                if (s.length > maxTextLength) {
                    ToastHelper.showShortToast(UiUtils.translate("limit_exceeded"))
                    mBinding.inputEdit.setText(s.subSequence(0, maxTextLength).toString())
                    mBinding.inputEdit.setSelection(maxTextLength)
                }
                updateReleaseButton()
            }
        })
        // The click is acted on only when the clicked view's id is R.id.tvRelease.
        setClickListeners(
            {
                when (it.id) {
                    R.id.tvRelease -> {
                        submitRelease()
                    }
                }
            }, mBinding.publishText
        )
        mBinding.imageList.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(this@ForumReleaseSelfActivity, 3)
            // Type 1 marks the add button, which opens the picker; any other cell opens the
            // preview at its adapter position.
            imgAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as ReleaseImg
                if (item.type == 1) {
                    pickImageLauncher.launch(remainingCount)
                } else {
                    previewImage(position)
                }
            }
            imgAdapter.setOnItemChildClickListener { _, _, position ->
                removeImageAt(position)
            }
            // Runs before the adapter is attached, so the initially empty list becomes a single
            // add button.
            ensureAddButton()
            adapter = imgAdapter
        }
    }

    /**
     * On an empty list the data is replaced; otherwise the button is appended straight to the
     * backing list with no adapter notify call.
     */
    private fun ensureAddButton() {
        if (imgAdapter.data.isNullOrEmpty()) {
            imgAdapter.setNewData(listOf(ReleaseImg(1, null)))
        } else {
            imgAdapter.data.add(ReleaseImg(1, null))
        }
    }

    private fun updateReleaseButton() {
        // The add button is excluded, so the button is enabled by any text or by at least one
        // picked image.
        val uriList = imgAdapter.data.filter { it.type != 1 }.map { it.uri }
        val content = mBinding.inputEdit.text
        mBinding.publishText.isEnabled = content.isNotEmpty() || uriList.isNotEmpty()
    }

    /**
     * Example: removing one of nine images leaves eight and no add button, so remainingCount = 9 -
     * 8 = 1 and the button is appended. With [img, img, img, add], removing an image leaves size 3
     * including the button, so remainingCount = 9 - 3 + 1 = 7. Tapping the add button's child view
     * removes nothing.
     */
    private fun removeImageAt(position: Int) {
        val item = imgAdapter.getItem(position) as ReleaseImg
        if(item.type != 1){
            imgAdapter.remove(position)
            // 记录删除后的当前数据
            val dataWithoutAddBtn = imgAdapter.data.toMutableList()
            // 获取添加按钮位置
            val addBtnIndex = dataWithoutAddBtn.indexOfFirst { it.type == 1 }
            // 当前条目数量
            val currentCount = dataWithoutAddBtn.size
            // 无加号按钮时补充
            if (addBtnIndex < 0) {
                remainingCount = maxImages - currentCount
                imgAdapter.addData(ReleaseImg(1, null))
            } else {
                remainingCount = maxImages - currentCount + 1
            }
        }
        updateReleaseButton()
    }

    /**
     * Blocking I/O, called only from the IO coroutine in selectAfter. Content URIs are copied into
     * a temp file whose extension comes from the MIME type, falling back to jpg. If the input
     * stream is null, the empty temp file is still returned. File URIs are wrapped without
     * copying. Any other scheme yields null, and selectAfter drops it.
     */
    private fun uriToCacheFile(context: Context, uri: Uri): File? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.contentResolver.getType(uri))
                    ?: "jpg"

                val tempFile = File.createTempFile("${System.currentTimeMillis()}_", ".$extension", context.cacheDir)
                context.contentResolver.openInputStream(uri)?.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                tempFile
            }

            ContentResolver.SCHEME_FILE -> {
                File(uri.path!!)
            }

            else -> null
        }
    }

    private fun initObserve() {
        // Success data is cast to a list of image ids and handed to publish; null data starts no
        // release.
        val uploadCallback = object : RequestCallback<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                (data as List<Int>?)?.let {
                    publish(it)
                }
            }
        }
        // On success the view state changes before onSuccess calls publish, which starts the
        // release request observed below.
        viewModel.imageUploadResult.observe(this, Observer {
            when (it) {
                is Result2.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is Result2.Success -> {
                    uploadCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    uploadCallback.onSuccess(it.data)
                }
                is Result2.Error -> {
                    uploadCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    uploadCallback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastHelper.showShortError(it.error.errorMsg)
                }
            }
        })

        // Success shows a toast, returns RESULT_OK with isRefresh set to true, and closes the
        // screen.
        val releaseCallback = object : RequestCallback<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.translate("post_successful"))
                setResult(RESULT_OK, Intent().apply {
                    putExtra("isRefresh", true)
                })
                finish()
            }
        }
        viewModel.releaseResult.observe(this, Observer {
            when (it) {
                is Result2.Loading -> {
                    onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is Result2.Success -> {
                    releaseCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    releaseCallback.onSuccess(it.data)
                }
                is Result2.Error -> {
                    releaseCallback.onComplete()
                    onViewStatusChanged(EBaseViewStatus.ERROR)
                    releaseCallback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastHelper.showShortError(it.error.errorMsg)
                }
            }
        })
    }

    /**
     * The add button is always the last item, so an image's adapter position equals its index in
     * the filtered list passed as index.
     */
    private fun previewImage(position: Int) {
        val uris = imgAdapter.data
            .filter { it.type != 1 && it.uri != null }
            .map { it.uri!! }

        Router.getInstance().build("/community/bigImage")
            .withInt("index", position)
            .withParcelableArrayList("imageUris", ArrayList(uris))
            .navigation()
    }

    /**
     * With images, the release is sent later from the upload observer. Without them, it is sent at
     * once with no ids. Items with a null uri are skipped.
     */
    private fun submitRelease() {
        val uriList = imgAdapter.data.filter { it.type != 1 && it.uri != null }.map { it.uri!! }
        if (uriList.isNotEmpty()) {
            viewModel.uploadImgList(uriList)
        } else {
            publish(emptyList())
        }
    }

    private fun publish(imgIdList: List<Int>) {
        val content = mBinding.inputEdit.text.toString()
        // The third argument is always an empty list, and the type is always Self.
        viewModel.release(content, imgIdList, arrayListOf(), ForumReleaseType.Self)
    }

    /**
     * Copying and compression block, so they run on Dispatchers.IO. Luban's get() compresses
     * synchronously, and ignoreBy(100) leaves files under 100 KB uncompressed. Only the adapter
     * update switches to Main.
     */
    private fun selectAfter(uriList: List<Uri>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // 拷贝到 cache 的文件
            val fileList = mutableListOf<File>()
            for (uri in uriList) {
                val file = uriToCacheFile(this@ForumReleaseSelfActivity, uri)
                if (file != null) {
                    fileList.add(file)
                }
            }
            val compressedFiles = Luban.with(this@ForumReleaseSelfActivity)
                .ignoreBy(100)
                .load(fileList)
                .get()
            val transUri = compressedFiles.map { UriUtils.file2Uri(it) }

            withContext(Dispatchers.Main) {
                // If no file survived conversion, the grid stays as it was, but the button state
                // is still refreshed.
                if (transUri.isNotEmpty()) {
                    val newItems = transUri.map { uri ->
                        ReleaseImg(uri = uri)
                    }
                    // Example: seven images plus the add button, with four more picked, gives
                    // eleven after the button is removed. That exceeds nine, so a toast shows and
                    // the first nine are kept: the seven old images and two new ones.
                    // remainingCount becomes 0, and no add button is appended. With three images
                    // and two picked, the list has five, remainingCount is 4, and the button
                    // returns at the end.
                    var currentData = imgAdapter.data.toMutableList().apply {
                        removeIf { it.type == 1 } // 移除添加按钮
                        addAll(newItems)
                    }
                    if (currentData.size > maxImages) {
                        ToastHelper.showShortToast(UiUtils.translate("select_up"))
                        currentData = currentData.take(maxImages).toMutableList()
                    }
                    // 更新剩余可添加数量
                    remainingCount = maxImages - currentData.size
                    if (remainingCount > 0) {
                        currentData.add(ReleaseImg(1, null))
                    }
                    // 更新数据但保持+号在最后
                    imgAdapter.setNewData(currentData)
                }
                updateReleaseButton()
            }
        }
    }
}
