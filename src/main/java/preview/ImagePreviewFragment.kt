package preview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding2.AbstractLoadingBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import trade.markets.community.R

/**
 * One page of the big-image pager: loads its image (a URL or a content URI as text) into the
 * full-size view, with the loading animation shown until the image is in.
 */
class ImagePreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractLoadingBinding>(inflater, R.layout.fragment_big_image, container, false)
        Glide.with(this).load(requireArguments().getString(KEY_URL)).into(object : DrawableImageViewTarget(binding.bigImage) {
            override fun setResource(resource: Drawable?) {
                super.setResource(resource)
                binding.loadingAnimation.visibility = if (resource == null) View.VISIBLE else View.GONE
            }
        })
        return binding.root
    }

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String) = ImagePreviewFragment().apply { arguments = Bundle().apply { putString(KEY_URL, url) } }
    }
}
