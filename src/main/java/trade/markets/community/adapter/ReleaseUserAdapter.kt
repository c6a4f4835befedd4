/*
 * Shows a grid of images the user has chosen, plus an "add image" tile, and gives every row a
 * delete button whose taps go to the adapter's click listener. The visibility of that button
 * depends on the item's type.
 */
package trade.markets.community.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.loadImage
import com.selraren.business.bean.ReleaseImg
import app.binding2.ImageBindingBase
import trade.markets.community.R

class ReleaseUserAdapter(layoutResId: Int = R.layout.item_release_self) :
    BaseQuickAdapter<ReleaseImg, BaseDataBindingHolder<ImageBindingBase>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<ImageBindingBase>, item: ReleaseImg) {
        helper.viewBinding?.apply {
            // Type 1 is the "add image" placeholder
            if (item.type == 1) {
                ivImage.setImageResource(R.drawable.ic_release_add)
            } else {
                // When a non-placeholder item has no uri, the image view is left unchanged.
                item.uri?.let {
                    loadImage(ivImage, it)
                }
            }
            // The delete button appears only for type 0, so the add tile and any other type hide
            // it.
            ivDel.visibility = if (item.type == 0) View.VISIBLE else View.GONE
            helper.addOnClickListener(R.id.ivDel)
        }
    }
}
