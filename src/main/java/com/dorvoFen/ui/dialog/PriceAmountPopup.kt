/*
 * Shows a wrap-content popup with two choices, price and the "p_l" entry, and styles one of them
 * as current from mode. Mode 1 gives the price row the color_F5F7FA background and color_0156FC
 * text; any other mode gives that styling to the amount row. A tap reports 1 or 2 to back and
 * closes the popup, and each dismiss also calls back.dismiss.
 */
package com.dorvoFen.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.text.UiUtils
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.lihang.ShadowLayout
import order.PopupCallback

class PriceAmountPopup(
    context: Context,
    var mode: Int,
    var back: PopupCallback
) : PopupWindow() {

    init {
        // setupViews runs only here, so mode is read once; assigning mode later does not restyle
        // the rows unless setupViews is called again, which would inflate a new content view.
        setupViews(context)
    }

    fun setupViews(context: Context) {
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setOutsideTouchable(true)
        // With a null parent the root's XML layout params are not applied, so the popup's size
        // comes from the WRAP_CONTENT width and height set above.
        val popupView: View = LayoutInflater.from(context).inflate(R.layout.pop_tp_st_type, null)
        contentView = popupView

        val slPrice: ShadowLayout = popupView.findViewById(R.id.slPrice)
        val tvPrice: TextView = popupView.findViewById(R.id.tvPrice)
        val slAmount: ShadowLayout = popupView.findViewById(R.id.slAmount)
        val tvAmount: TextView = popupView.findViewById(R.id.tvAmount)

        tvPrice.text=UiUtils.translate("price")
        tvAmount.text=UiUtils.translate("p_l")
        // Only 1 picks the price styling; for example, mode 2 or 0 falls to the else branch.
        if (mode == 1) {
            slPrice.r(getColor2(R.color.color_F5F7FA))
            slAmount.r(getColor2(R.color.white))
            tvPrice.setTextColor(getColor2(R.color.color_0156FC))
            tvAmount.setTextColor(getColor2(R.color.color_1D2029))
        } else {
            slPrice.r(getColor2(R.color.white))
            slAmount.r(getColor2(R.color.color_F5F7FA))
            tvPrice.setTextColor(getColor2(R.color.color_1D2029))
            tvAmount.setTextColor(getColor2(R.color.color_0156FC))
        }
        // back.onSelected runs before dismiss, so the choice reaches back before back.dismiss does.
        slPrice.setOnClickListener{
            back.onSelected(1)
            dismiss()
        }
        slAmount.setOnClickListener{
            back.onSelected(2)
            dismiss()
        }
    }

    /**
     * After the window closes, back is told too, so a tap produces onSelected followed by
     * back.dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        back.dismiss()
    }
}
