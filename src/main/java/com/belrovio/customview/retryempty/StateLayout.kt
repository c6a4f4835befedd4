/*
 * A FrameLayout that inflates one layout holding four sibling panes (loading, empty, error and
 * content) and switches between them. Each show method first fills its pane from AppSettings, then
 * makes that pane visible and hides the other three, so exactly one pane shows after any call.
 * setContent swaps the view hosted by the content pane without changing which pane is visible.
 */
package com.belrovio.customview.retryempty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.belrovio.R
import com.belrovio.base.ext.dpToPx
import com.lihang.ShadowLayout
import app.ui.binding2.StatusLayoutBinding
import app.settings.AppSettings

class StateLayout @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {

    /**
     * Assigned in init, so it is ready before any show method or setContent can be called on the
     * view.
     */
    lateinit var binding: StatusLayoutBinding

    init {
        // attachToRoot is true, so the inflated panes become children of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.state_layout, this, true)
    }



    /**
     * Hides the three state panes; the children already added through setContent stay as they
     * were.
     */
    fun showContent() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    fun showEmpty() {

        // AppSettings is read on every call, so settings changed since the last call take effect
        // the next time the empty pane is shown.
        val config = AppSettings
        binding.noDataText.text = config.emptyText
        binding.noDataImage.setImageResource(config.emptyImage)
        binding.noDataText.setTextColor(config.emptyTextColor)

        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    fun showError(onRetry: () -> Unit) {
        val config = AppSettings

        // ifEmpty turns an empty configured string into null, so let is skipped and the text
        // already in the layout stays; any non-empty value replaces it.
        config.failedText.ifEmpty { null }?.let {
            binding.failText.text = it
        }
        binding.failImage.setImageResource(config.networkErrorImage)
        config.retryText.ifEmpty { null }?.let {
            binding.retryButton.text = it
        }

        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        // The configured height is in dp and goes through dpToPx before it is passed on.
        val minRetryButtonHeight = config.retryButtonHeight.dpToPx()


        binding.retryShadowLayout.q(minRetryButtonHeight)
        binding.retryShadowLayout.r(config.retryBackgroundColor)
        binding.retryButton.setTextColor(config.retryTextColor)
        binding.failText.setTextColor(config.networkErrorTextColor)


        // setOnClickListener replaces any earlier listener, so after repeated calls only the
        // latest onRetry runs on a click.
        binding.errorLayout.findViewById<ShadowLayout>(R.id.mRetryLoadShadowLay).setOnClickListener {
           onRetry()
        }


    }

    fun showLoading() {
        // Swallow clicks so they don't reach the views underneath while loading
        binding.loadingLayout.setOnClickListener {  }
        val loadView = binding.loadingLayout.findViewById<LottieAnimationView>(R.id.loadImg)
        // The animation file is read from AppSettings on each call, so a changed setting applies
        // the next time loading is shown.
        loadView.setAnimation(AppSettings.loadingAnimFile)
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * All existing children are removed first, so the content pane holds only the given view;
     * visibility is left to showContent.
     */
    fun setContent(view: View) {
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(view)
    }
}
