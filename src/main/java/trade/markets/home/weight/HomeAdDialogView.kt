/*
 * A full-size ad overlay that shows a paging banner of ad entries and hides itself when closed or
 * when an ad is tapped. setBanners fills the banner and keeps a shared holder for the entry of the
 * selected page. The page-change listener updates that holder, and the click handler reads it to
 * choose which deep link to open.
 */
package trade.markets.home.weight

import app.router.RouterUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.dorvoFen.R
import com.selraren.business.bean.AdDataBean
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import fh.AdBannerAdapter
import kotlin.jvm.internal.Ref
import app.databinding2.AdBannerBaseBinding

/**
 * 广告弹窗
 */
class HomeAdDialogView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    private val binding: AdBannerBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_ad, this, true
    )

    init {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.rootLayout.setOnClickListener {
            // 这里不需要做任何操作,添加空实现以拦截点击事件
        }

        binding.closeBtn.setOnClickListener { it ->
            this@HomeAdDialogView.visibility = GONE
        }

    }

    /**
     * 设置广告图片组
     */
    fun setBanners(bannerLis: List<AdDataBean>, callback: ((String) -> Unit)?) {
        // Requires a non-empty list, because index 0 seeds the selected entry before any
        // page-change callback has fired.
        val currentData = Ref.ObjectRef<AdDataBean>()
        currentData.element = bannerLis[0]
        val adapter = AdBannerAdapter(bannerLis)
        binding.adBanner.setAdapter(adapter)
        binding.adBanner.setIndicator(RectangleIndicator(context))
        // The callback receives the id of the tapped entry, while the deep link comes from the
        // entry of the last selected page. The overlay then hides.
        adapter.setOnBannerListener { bean, position ->
            callback?.invoke(bean.id.toString())
            RouterUtils.handleDeepLink(currentData.element.routeCode)
            this@HomeAdDialogView.visibility = GONE
        }

        binding.adBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the shared holder in step with the visible page so that a later click
                // reads this entry.
                currentData.element = bannerLis?.get(position)!!
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }
}
