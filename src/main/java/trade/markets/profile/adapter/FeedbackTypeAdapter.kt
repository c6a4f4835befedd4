/*
 * Implements a single-choice list of feedback types. A tap stores the row's position in
 * selectedPosition and rebinds the whole list, and each bind then colors that row's ShadowLayout
 * with the focus color or with transparent. Until the first tap no background is touched.
 */
package trade.markets.profile.adapter

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R.color
import com.lihang.ShadowLayout
import app.binding.TypeNameBinding
import app.model.CommonStringData
import trade.markets.profile.R

class FeedbackTypeAdapter(
    data: MutableList<CommonStringData>,
    @LayoutRes layoutResId: Int = R.layout.item_feedback_type
) : BaseQuickAdapter<CommonStringData, BaseDataBindingHolder<TypeNameBinding>>(layoutResId, data) {
    /**
     * A value of -1 means nothing is selected; while it stays -1, convert leaves every row's
     * background at the layout default.
     */
    var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun setSelectedBackground(sl: ShadowLayout, hasFocus: Boolean) {
        sl.u(getColor2(if (hasFocus) color.color_0156FC else color.transparent))
    }

    override fun convert(holder: BaseDataBindingHolder<TypeNameBinding>, item: CommonStringData) {
        holder.viewBinding?.run {
            typeName.text = item.content
            // The position is read from layoutPosition at tap time rather than captured at bind
            // time, so it stays correct after rows move.
            holder.itemView.setOnClickListener {
                selectPosition(holder.layoutPosition)
            }
            if(selectedPosition != -1) {
                // This compares against holder.position, while taps store holder.layoutPosition.
                val selected = selectedPosition == holder.position
                setSelectedBackground(root, selected)
            }
        }

    }
}
