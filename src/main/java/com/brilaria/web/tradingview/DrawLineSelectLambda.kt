/*
 * Handles the result of picking a drawing tool from the popup. A non-null pick is sent to the
 * chart page through the web view's selectLineTool handler as JSON with id 1 and the tool's type.
 * The popup is then closed, and the icon of whichever of the six tool buttons is held in view
 * takes the tool's image. A null pick instead resets the three left and three right arrow icons to
 * their normal images.
 */
package com.brilaria.web.tradingview

import android.view.View
import com.dorvoFen.R
import com.dorvoFen.data.TradingDrawLineData
import com.brilaria.web.tradingview.dialog.TradingViewDrawLinePopupWindow
import org.json.JSONObject

//定义了一个 DrawLineSelectLambda 类，它是一个
// 围绕绘制线条（绘图工具）相关的回调机制。该类实现了一个 Lambda 表达式，
// 允许你在用户选择某个绘图工具后执行特定的操作
class DrawLineSelectLambda(
    private val fragment: TradingViewFragment,
    private val popupWindow: TradingViewDrawLinePopupWindow,
    private val view: View
): Function1<TradingDrawLineData?, Unit> {
    override fun invoke(it: TradingDrawLineData?) {
        if (it != null){
            val obj = JSONObject()
            obj.put("id", 1)
            obj.put("value", it.type)
            // The empty trailing lambda ignores any reply from the page.
            fragment.getJsWebView().callHandler("selectLineTool", obj.toString()) { }
            popupWindow.dismiss()

            // The view given at construction is compared with each button in turn; if it matches
            // none of the six, no icon changes, though the tool is still sent and the popup still
            // dismissed.
            if (view == fragment.binding.drawToolButton1) {
                fragment.binding.drawToolIcon1.setImageResource(it.resId)
            } else if (view == fragment.binding.drawToolButton2){
                fragment.binding.drawToolIcon2.setImageResource(it.resId)
            }else if (view == fragment.binding.drawToolButton3){
                fragment.binding.drawToolIcon3.setImageResource(it.resId)
            }else if (view == fragment.binding.drawToolButton4){
                fragment.binding.drawToolIcon4.setImageResource(it.resId)
            }else if (view == fragment.binding.drawToolButton5){
                fragment.binding.drawToolIcon5.setImageResource(it.resId)
            }else if (view == fragment.binding.drawToolButton6){
                fragment.binding.drawToolIcon6.setImageResource(it.resId)
            }
        }else{

            // A null pick neither calls the page nor dismisses the popup, and leaves the tool
            // icons as they are.
            fragment.binding.leftArrowIcon1.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            fragment.binding.leftArrowIcon2.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)
            fragment.binding.leftArrowIcon3.setImageResource(R.drawable.ic_custom_full_arrow_left_normal)

            fragment.binding.rightArrowIcon1.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            fragment.binding.rightArrowIcon2.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
            fragment.binding.rightArrowIcon3.setImageResource(R.drawable.ic_custom_full_arrow_right_normal)
        }
    }

}
