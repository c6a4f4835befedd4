/*
 * Shows a bottom-anchored dialog from the dialog_profit_calculation layout; tapping its icon or
 * touching outside the dialog dismisses it.
 */
package trade.markets.markets.weight

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import trade.markets.binding.IconViewAndTextBinding
import com.belrovio.base.BaseBindingDialog
import trade.markets.markets.R

class ProfitCalculationDialog  : BaseBindingDialog<IconViewAndTextBinding>() {



    override fun getLayoutId(): Int = R.layout.dialog_profit_calculation

    override fun initView() {
        super.initView()
        binding.icon.setOnClickListener(::onCloseClick)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both window options are applied before delegating to the base class, which creates and
        // returns the Dialog.
        setGravity(Gravity.BOTTOM)
        setCancelableOnTouchOutside(true)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun onCloseClick(v:View){
        dismiss()
    }
}
