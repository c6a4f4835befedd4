/*
 * Collects a feedback type, free text and picked images, then sends them in two stages.
 * checkContentLength checks the text and starts viewModel.uploadImages. The feedbackResult
 * observer hands a successful upload's Int list to uploadCallback, which calls submitFeedback with
 * selectedType and the current text. The nullData observer then handles the submit result, and a
 * success closes the screen. selectedType is the state shared between the type grid's click
 * listener and the submit step.
 */
package trade.markets.profile.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImagePickerAdapter
import app.binding.FeedbackActivityBindingBase
import app.binding.ImageItemBindingBase
import app.model.CommonStringData
import request.RequestCallback
import app.result.Result2
import app.text.setHintByKey
import app.text.setTextByKey
import app.text.translate
import app.util.AppLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R as ConfigR
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.dialog.PhotoSelectDialog
import com.selraren.business.bean.ImageBean
import trade.markets.profile.R
import trade.markets.profile.adapter.FeedbackTypeAdapter
import trade.markets.profile.viewmodel.FeedbackViewModel

@Route(path = "/profile/feedback")
class FeedBackActivity : DLSMBaseActivity<FeedbackActivityBindingBase, FeedbackViewModel>() {

    lateinit var adapter: ImagePickerAdapter
    lateinit var dialog: PhotoSelectDialog
    var typeAdapter: FeedbackTypeAdapter? = null
    /**
     * Starts at 1 and is always set to position + 1. That matches the numbers createTypeItems
     * gives its items, so the first type is the default.
     */
    var selectedType = 1
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {
        initTypeRecycler()
        // The text is read again when the upload succeeds, not when checkContentLength ran, so
        // edits made during the upload are sent. The Int list returned by the upload goes to
        // submitFeedback unchanged.
        val uploadCallback = object : RequestCallback<ArrayList<Int>?>() {
            override fun onSuccess(data: ArrayList<Int>?) {
                super.onSuccess(data)
                viewModel.submitFeedback(selectedType, binding.feedBackContent.text.toString(), data!!)
                AppLogger.logDebug(data.toString())
            }
        }
        // Maps each Result2 state of the upload onto the base view status. In both the success and
        // error branches onComplete runs before the outcome callback, and an error also shows its
        // message as a toast.
        viewModel.feedbackResult.observe(this, Observer { result ->
            if (result is Result2.Loading) {
                onViewStatusChanged(EBaseViewStatus.LOADING)
            } else if (result is Result2.Success) {
                uploadCallback.onComplete()
                onViewStatusChanged(EBaseViewStatus.SUCCESS)
                uploadCallback.onSuccess(result.data)
            } else if (result is Result2.Error) {
                uploadCallback.onComplete()
                onViewStatusChanged(EBaseViewStatus.ERROR)
                uploadCallback.onError(result.error.errorCode, result.error.errorMsg)
                ToastHelper.showShortError(result.error.errorMsg)
            }
        })
        // Second stage: a successful submit shows the success toast and finishes the activity. A
        // failed submit leaves the screen open so the user can retry.
        val submitCallback = object : RequestCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(translate("feedback_successful"))
                finish()
            }
        }
        // Same Loading, Success and Error mapping as the upload observer, but it feeds
        // submitCallback.
        viewModel.nullData.observe(this, Observer { result ->
            if (result is Result2.Loading) {
                onViewStatusChanged(EBaseViewStatus.LOADING)
            } else if (result is Result2.Success) {
                submitCallback.onComplete()
                onViewStatusChanged(EBaseViewStatus.SUCCESS)
                submitCallback.onSuccess(result.data)
            } else if (result is Result2.Error) {
                submitCallback.onComplete()
                onViewStatusChanged(EBaseViewStatus.ERROR)
                submitCallback.onError(result.error.errorCode, result.error.errorMsg)
                ToastHelper.showShortError(result.error.errorMsg)
            }
        })
    }

    override fun initView() {
        initLabels()
        binding.ivFeedBack.setOnClickListener { finish() }
        binding.setActivity(this)
        dialog = PhotoSelectDialog(this)
        // The item callback is empty, so tapping a picked image does nothing here. adapter.images
        // is what checkContentLength uploads.
        adapter = ImagePickerAdapter(this) { _: ImageItemBindingBase?, _: ImageBean?, _: Int ->
        }
        // Shows the picked images in three columns.
        binding.feedBackRv.layoutManager = GridLayoutManager(this, 3)
        binding.feedBackRv.adapter = adapter

        binding.feedBackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the character count of the current text, e.g. "hello" displays 5. It
                // counts only and doesn't limit input.
                binding.inputNumber.text = s.toString().length.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun initLabels() {
        binding.titleFeedBack.setTextByKey("feed_back")
        binding.tvTip.setTextByKey("feedback_tip")
        binding.feedbackType.setTextByKey("feedback_type")
        binding.tvFeedBack.setTextByKey("feed_back")
        binding.feedBackContent.setHintByKey("feedback_input_tip")
        binding.tvSubmit.setTextByKey("submit")
    }

    private fun initTypeRecycler() {
        // Two-column grid for the four feedback types.
        binding.recycleView.setLayoutManager(GridLayoutManager(this, 2))
        typeAdapter = FeedbackTypeAdapter(createTypeItems())
        binding.recycleView.adapter = typeAdapter
        typeAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            selectedType = position + 1
            ToastHelper.showShortToast(selectedType.toString())
        }
    }

    private fun createTypeItems(): MutableList<CommonStringData> {
        // Translated labels are numbered 1 to 4 in list order. Reordering this list changes which
        // type number each label sends.
        return listOf(
            translate("suggested_functions"),
            translate("user_experience"),
            translate("bug_report"),
            translate("others")
        )
            .mapIndexed { position, key -> CommonStringData(key, position + 1) }.toMutableList()
    }

    /**
     * 检验字符串长度
     */
    fun checkContentLength() {
        binding.feedBackContent.text.toString().also {
            // Lengths from 12 to 200 inclusive go on to the upload, and the submit after it. A
            // length of 11 or 201 shows the input tip instead.
            if (it.length < 12 || it.length > 200) {
                ToastHelper.showShortToast(translate("feedback_input_tip"))
            } else {
                viewModel.uploadImages(contentResolver, adapter.images)
            }
        }
    }

    /**
     * 设置状态栏与导航栏颜色
     */
    private fun setupStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarColor(ConfigR.color.color_0156FC)
            navigationBarColor(ConfigR.color.white)
            statusBarDarkFont(false)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the status bar and navigation bar colors every time the screen comes back to
        // the foreground, not only on first creation.
        setupStatusBar()
    }
}
