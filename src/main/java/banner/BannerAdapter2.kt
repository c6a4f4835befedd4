package banner

import com.belrovio.base.ext.loadImageWithPlaceholder
import com.dorvoFen.R
import com.selraren.business.bean.AdDataBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The login and register banners: one slide per ad, showing its image. Clicks go through the
 * banner's OnBannerListener.
 */
class BannerAdapter2(ads: List<AdDataBean>) : BannerImageAdapter<AdDataBean>(ads) {

    override fun onBindView(holder: BannerImageHolder, data: AdDataBean, position: Int, size: Int) {
        loadImageWithPlaceholder(holder.imageView, data.fileUrl, R.drawable.img_banner_default)
    }
}
