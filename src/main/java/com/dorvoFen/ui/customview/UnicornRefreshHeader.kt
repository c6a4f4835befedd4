package com.dorvoFen.ui.customview

import android.content.Context
import android.widget.ProgressBar
import com.belrovio.base.ext.dp
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The pull-to-refresh header of every list: a spinner centred in a 60dp band.
 */
class UnicornRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        minimumHeight = 60f.dp
        addView(ProgressBar(context), LayoutParams(30f.dp, 30f.dp).apply { addRule(CENTER_IN_PARENT) })
    }
}
