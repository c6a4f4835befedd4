package fh

import com.belrovio.base.ext.loadImageWithPlaceholder
import com.dorvoFen.R
import com.selraren.business.bean.AdDataBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The pages of the home ad dialog: one image per ad.
 */
class AdBannerAdapter(ads: List<AdDataBean>) : BannerImageAdapter<AdDataBean>(ads) {
    override fun onBindView(holder: BannerImageHolder, data: AdDataBean, position: Int, size: Int) {
        loadImageWithPlaceholder(holder.imageView, data.fileUrl, R.drawable.img_banner_default)
    }
}
