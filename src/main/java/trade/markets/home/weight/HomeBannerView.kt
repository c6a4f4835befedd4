/*
 * A home-screen image carousel. setBanners keeps only the ad entries that have a non-empty file
 * URL, feeds their URLs to the banner, and gives the same filtered entries to the adapter so that
 * a tapped page resolves to its entry. A tap reports the entry id through the optional callback
 * and opens the entry's route code as a deep link. The banner is made visible at init, and
 * startBanner starts it.
 */
package trade.markets.home.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.loadImageWithPlaceholder
import com.dorvoFen.R
import com.selraren.business.bean.AdDataBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import app.databinding.BaseBannerBinding
import app.router.RouterUtils
import kotlin.jvm.internal.Ref

class HomeBannerView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {
    private val binding: BaseBannerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), trade.markets.home.R.layout.view_home_top_banner, this, true
    )

    init {
        showBanner()
    }

    private fun showBanner() {
        binding.banner.visibility = View.VISIBLE
    }

    /**
     * 设置banner轮播图
     *
     */
    fun setBanners(bannerLis: List<AdDataBean>, callback: ((String) -> Unit)?) {
        // Unchecked cast to the String-typed banner, so that a String image adapter can be set on
        // it.
        val banner = binding.banner as Banner<String, BannerImageAdapter<String>>
        val imageUrls = Ref.ObjectRef<ArrayList<String>>().apply {
            element = arrayListOf()
        }
        // Example: entries A, B (null fileUrl) and C give the URLs [A, C] and the filtered entries
        // [A, C], so page 1 maps to C.
        bannerLis.forEach {
            if (!it.fileUrl.isNullOrEmpty()) {
                imageUrls.element.add(it.fileUrl!!)
            }
        }
        banner.setIndicator(RectangleIndicator(banner.context))
        // 点击位置需与过滤后的图片列表一一对应
        banner.setAdapter(HomeBannerImageAdapter(imageUrls, bannerLis.filter { !it.fileUrl.isNullOrEmpty() }, callback))
    }

    // 开启轮播
    fun startBanner(){
        binding.banner.start()
    }

    /**
     * banner图片适配器
     */
    private class HomeBannerImageAdapter(
        imageUrls: Ref.ObjectRef<ArrayList<String>>,
        private val bannerList: List<AdDataBean>,
        private val callback: ((String) -> Unit)?
    ) : BannerImageAdapter<String>(imageUrls.element) {

        /**
         * Loads the URL with the default banner placeholder. Each bind replaces any click listener
         * left on the reused image view, so a tap always uses this position.
         */
        override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
            val imageView = holder.imageView
            loadImageWithPlaceholder(imageView, data, R.drawable.img_banner_default)
            imageView.setOnClickListener {
                val bean = bannerList[position]
                callback?.invoke(bean.id.toString())
                RouterUtils.handleDeepLink(bean.routeCode)
            }
        }
    }
}
