/*
 * Binds bottom-sheet options into rows, showing each item's name and giving the row whose name
 * equals the selected text one highlight colour and every other row a second colour.
 */
package trade.markets.profile.dialog

import app.binding.CaptionBaseBinding
import app.model.DialogBottomBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import trade.markets.profile.R

class SelectAdapter(layoutResId: Int = R.layout.item_select_bottom) : BaseQuickAdapter<DialogBottomBean, com.belrovio.base.BaseDataBindingHolder<CaptionBaseBinding>>(layoutResId) {

    private var selectedContent: String = ""

    override fun convert(helper: BaseDataBindingHolder<CaptionBaseBinding>, item: DialogBottomBean?) {
        item?.let {
            // Matching is by exact name string, so rows with duplicate names are all highlighted
            // together.
            if (it.name==selectedContent){
                helper.viewBinding?.captionText?.setTextColor(
                    getColor2(com.dorvoFen.R.color.color_0156FC)
                )
            } else {
                helper.viewBinding?.captionText?.setTextColor(
                    getColor2(com.dorvoFen.R.color.color_1D2029)
                )
            }
            helper.viewBinding?.captionText?.text = it.name
        }
    }

    fun setSelectedContent(content: String) {
        this.selectedContent = content
        // A selection change can recolour any row, so every bound row is redrawn.
        notifyDataSetChanged()
    }

}
