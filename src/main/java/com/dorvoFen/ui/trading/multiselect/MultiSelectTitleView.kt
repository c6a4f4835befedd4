package com.dorvoFen.ui.trading.multiselect

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.belrovio.base.ext.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title that is checked or not on its own, whichever page is shown: a checked title is blue
 * on light blue, an unchecked one grey on light grey.
 */
class MultiSelectTitleView(context: Context) : AppCompatCheckedTextView(context), IPagerTitleView {

    init {
        gravity = Gravity.CENTER
        val padding = 10.dpToPx()
        setPadding(padding, padding / 2, padding, padding / 2)
        applyState()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        applyState()
    }

    private fun applyState() {
        setTextColor(if (isChecked) 0xFF0156FC.toInt() else 0xFF6D6F75.toInt())
        setBackgroundColor(if (isChecked) 0xFFF0F5FF.toInt() else 0xFFF5F7FA.toInt())
    }

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}
}
