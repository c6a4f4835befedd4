package com.dorvoFen.weight

import android.content.Context
import com.dorvoFen.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BackgroundDrawableTitleView(context: Context?) : SimplePagerTitleView(context) {

    /**
     * super runs first, then the background is set; onDeselected leaves the transparent
     * shape_tran, onSelected replaces it with shape_f5f7fa_stroke_e8eef5_1.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setBackgroundResource(R.drawable.shape_tran)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setBackgroundResource(R.drawable.shape_f5f7fa_stroke_e8eef5_1)
    }
}
