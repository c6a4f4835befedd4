/*
 * Binds profile-center menu rows, setting each row's icon from the item's leftImageID and its
 * title from itemString. The ibShowStatus constructor flag is stored on the adapter but is not
 * read in convert.
 */
package trade.markets.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import app.binding.TabItemBaseBinding
import items.ProfileItem
import trade.markets.profile.R

class ProfileCenterListAdapter(
    private val ibShowStatus: Boolean,
    data: MutableList<ProfileItem>,
    @LayoutRes layoutResId: Int = R.layout.item_profile_center_list
) :
    BaseQuickAdapter<ProfileItem, BaseDataBindingHolder<TabItemBaseBinding>>(
        layoutResId, data
    ) {
    override fun convert(holder: BaseDataBindingHolder<TabItemBaseBinding>, item: ProfileItem) {
        holder.viewBinding?.run {
            iconImage.setImageResource(item.leftImageID)
            titleText.text = item.itemString

        }
    }
}
