/*
 * Keeps one stop-order input field's decrement icon and text style in step with its content, then
 * asks the owning TradeStopSetView to recompute its labels. It picks which icon to update by
 * comparing the watched EditText, by reference, with the view's take-profit and stop-loss fields.
 */
package trade.markets.trade.weight

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dorvoFen.R.drawable
import app.text.UiUtils

class TextChangeWatcher internal constructor(
    private val editText: EditText,
    private val stopSetView: TradeStopSetView
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    /**
     * Runs after every change, including programmatic setText calls, so each setText on either
     * field ends with refreshLabels below.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isEmpty()) {
            if (editText == stopSetView.binding.takeProfitEdit) {
                stopSetView.binding.takeProfitSubIcon.isClickable = false
                stopSetView.binding.takeProfitSubIcon.setImageResource(drawable.icon_gray_sub)
            } else if (editText == stopSetView.binding.stopLossEdit) {
                stopSetView.binding.stopLossSubIcon.isClickable = false
                stopSetView.binding.stopLossSubIcon.setImageResource(drawable.icon_gray_sub)
            }
            // Empty fields use the smaller 14f size with the hint, and typed values switch to 20f
            // in the other branch.
            editText.setTextSize(14f)
            editText.setHint(UiUtils.translate("please_enter"))
        } else {
            if (editText == stopSetView.binding.takeProfitEdit) {
                // In price mode, decrement is disabled unless the text is a positive number: "0"
                // parses to 0.0, and "-" or "." parse to null and become 0.0, so all three grey it
                // out, while "1.2" enables it. In P/L mode any non-empty text enables it.
                if (stopSetView.profitType == 1 && (editable.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    stopSetView.binding.takeProfitSubIcon.isClickable = false
                    stopSetView.binding.takeProfitSubIcon.setImageResource(drawable.icon_gray_sub)
                } else {
                    stopSetView.binding.takeProfitSubIcon.isClickable = true
                    stopSetView.binding.takeProfitSubIcon.setImageResource(drawable.icon_sub)
                }
            } else if (editText == stopSetView.binding.stopLossEdit) {
                if (stopSetView.lossType == 1 && (editable.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    stopSetView.binding.stopLossSubIcon.isClickable = false
                    stopSetView.binding.stopLossSubIcon.setImageResource(drawable.icon_gray_sub)
                } else {
                    stopSetView.binding.stopLossSubIcon.isClickable = true
                    stopSetView.binding.stopLossSubIcon.setImageResource(drawable.icon_sub)
                }
            }
            editText.setTextSize(20f)
        }
        stopSetView.refreshLabels(stopSetView.pendingPrice)
    }
}
