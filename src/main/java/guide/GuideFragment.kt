/*
 * Shows one page of a four-page guide, picked by the "position" integer that newInstance puts into
 * the fragment arguments and initView reads back. Pages 0 and 3 fill and show the top content
 * block and hide the bottom one. Pages 1 and 2 do the reverse. Each page sets a title, a body text
 * looked up by key through setTextByKey, and an image. Any other position leaves the views as the
 * layout defines them.
 */
package guide

import android.os.Bundle
import androidx.core.view.isVisible
import app.text.BindingFragment
import app.text.setTextByKey
import app.ui.binding.DualContentBaseBinding
import com.belrovio.base.BaseViewModel
import com.dorvoFen.R.drawable
import trade.markets.dlsm.R.layout

class GuideFragment : BindingFragment<DualContentBaseBinding, BaseViewModel>() {

    override fun getLayoutId() = layout.fragment_guide

    /**
     * With null arguments nothing is set. A bundle without "position" gives 0 from getInt, so page
     * 0 is shown. Positions outside 0 to 3 match no branch.
     */
    override fun initView() {
        arguments?.let {
            when (it.getInt("position")) {
                0 -> {
                    // Every branch sets both blocks' visibility, so exactly one block shows
                    // regardless of the layout's defaults.
                    binding.topContentLayout.isVisible = true
                    binding.bottomContentLayout.isVisible = false
                    binding.topTitleText.setTextByKey("instant_execution")
                    binding.topContentText.setTextByKey("dynamic_analysis")
                    binding.topImage.setImageResource(drawable.ic_guide_01)
                }
                1 -> {
                    // Pages 1 and 2 use the bottom block's own title, text and image views; the
                    // top block's views keep whatever they had.
                    binding.topContentLayout.isVisible = false
                    binding.bottomContentLayout.isVisible = true
                    binding.bottomTitleText.setTextByKey("real_time")
                    binding.bottomContentText.setTextByKey("active")
                    binding.bottomImage.setImageResource(drawable.ic_guide_02)
                }
                2 -> {
                    binding.topContentLayout.isVisible = false
                    binding.bottomContentLayout.isVisible = true
                    binding.bottomTitleText.setTextByKey("historical_data_analysis")
                    binding.bottomContentText.setTextByKey("evaluate_strategies")
                    binding.bottomImage.setImageResource(drawable.ic_guide_03)
                }
                3 -> {
                    binding.topContentLayout.isVisible = true
                    binding.bottomContentLayout.isVisible = false
                    binding.topTitleText.setTextByKey("versatile_features")
                    binding.topContentText.setTextByKey("ea_automated_trading")
                    binding.topImage.setImageResource(drawable.ic_guide_04)
                }
            }
        }
    }

    companion object {
        /**
         * The key "position" must match the one initView reads, or every page falls back to page
         * 0.
         */
        fun newInstance(position: Int): GuideFragment {
            val bundle = Bundle()
            val guideFragment = GuideFragment()
            bundle.putInt("position", position)
            guideFragment.arguments = bundle
            return guideFragment
        }
    }
}
