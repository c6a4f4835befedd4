package com.dorvoFen.weight

import android.content.Context
import com.dorvoFen.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BackgroundDrawableTitleView(context: Context?) : SimplePagerTitleView(context) {

    /**
     * super runs first, then the background is set; a leaves the transparent shape_tran, c
     * replaces it with shape_f5f7fa_stroke_e8eef5_1.
     */
    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        setBackgroundResource(R.drawable.shape_tran)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setBackgroundResource(R.drawable.shape_f5f7fa_stroke_e8eef5_1)
    }
}
