/*
 * Applies a choice from the price/P/L popup to one side of a TradeStopSetView, the side being
 * fixed by isTakeProfit. onSelected stores the mode, shows the tip icon only for mode 2, relabels
 * the mode, swaps the input filters, rewrites the field and then refreshes all labels. dismiss
 * restores the down arrow that the view's click handler turned up.
 */
package trade.markets.trade.weight

import android.view.View
import com.belrovio.base.ext.setRightDrawable
import com.dorvoFen.R.drawable
import order.PopupCallback
import app.text.UiUtils

class TypePopupListener internal constructor(
    private val isTakeProfit: Boolean,
    private val stopSetView: TradeStopSetView
) : PopupCallback {
    override fun onSelected(i: Int) {
        if (isTakeProfit) {
            stopSetView.profitType = i
            stopSetView.binding.takeProfitTipIcon.visibility = if (i == 2) View.VISIBLE else View.GONE
            if (i == 1) {
                stopSetView.binding.takeProfitTypeText.text = UiUtils.translate("price")
            } else {
                stopSetView.binding.takeProfitTypeText.text = UiUtils.translate("p_l")
            }
            stopSetView.applyInputFilters()
            // Filters are swapped before setText so the new text is checked against the new mode's
            // rule. Mode 1 shows the limit price, and mode 2 shows what that limit would earn,
            // which is empty when there is no order.
            stopSetView.binding.takeProfitEdit.setText(if (stopSetView.profitType == 1) stopSetView.profitLimit else stopSetView.calcEstimatedPl(stopSetView.profitLimit, stopSetView.pendingPrice))
        } else {
            stopSetView.lossType = i
            stopSetView.binding.stopLossTipIcon.visibility = if (i == 2) View.VISIBLE else View.GONE
            if (i == 1) {
                stopSetView.binding.stopLossTypeText.text = UiUtils.translate("price")
            } else {
                stopSetView.binding.stopLossTypeText.text = UiUtils.translate("p_l")
                stopSetView.applyInputFilters()
            }
            stopSetView.applyInputFilters()
            // Unlike the take-profit branch, this branch leaves the stop-loss field as it is while
            // no order has been set.
            if (stopSetView.orderInfo != null) {
                stopSetView.binding.stopLossEdit.setText(
                    if (stopSetView.lossType == 1) stopSetView.lossLimit else stopSetView.calcEstimatedPl(stopSetView.lossLimit, stopSetView.pendingPrice)
                )
            }
        }
        stopSetView.refreshLabels(stopSetView.pendingPrice)
    }

    override fun dismiss() {
        if (isTakeProfit) {
            stopSetView.binding.takeProfitTypeText.setRightDrawable(drawable.icon_blue_arrow_down)
        } else {
            stopSetView.binding.stopLossTypeText.setRightDrawable(drawable.icon_blue_arrow_down)
        }
    }
}
