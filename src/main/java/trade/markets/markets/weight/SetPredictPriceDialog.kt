/*
 * Bottom-sheet dialog for price prediction on one symbol, hosting a single fragment in a
 * ViewPager2 that cannot be swiped. The fixedHeight flag picks the mode: either a fixed-height
 * window with no dim and SetPredictionPriceFragment, or a content-sized window with
 * PredictionPriceListFragment. Construction runs setupWindow, which must assign binding before
 * setupPager reads it. The dialog closes on its icon, on an outside touch, or on a prediction
 * event.
 */
package trade.markets.markets.weight

import analytics.AnalyticsTracker
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import trade.markets.binding.PagerBinding
import com.belrovio.R as CommonR
import com.belrovio.base.PagerFragmentAdapter
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.SymbolInfo
import app.liveevent.PredictionEvents
import app.text.ActivityDialog
import app.text.UiUtils
import trade.markets.markets.R
import trade.markets.markets.fragment.PredictionPriceListFragment
import trade.markets.markets.fragment.SetPredictionPriceFragment

class SetPredictPriceDialog constructor(
    context: DLSMBaseActivity<*, *>,
    private val height: Int,
    private val symbolInfo: SymbolInfo,
    private val fixedHeight: Boolean
) : ActivityDialog(context) {

    private val dialogActivity = context
    private lateinit var binding: PagerBinding

    init {
        setupWindow()
    }

    private fun setupWindow() {
        val layoutInflater = LayoutInflater.from(dialogActivity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_set_predict_price, null, false)
        setContentView(binding.root)

        val win = window
        var lp: WindowManager.LayoutParams? = null
        if (win != null) {
            lp = win.attributes
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Only the fixed-height mode uses the height argument. The wrapping mode ignores it and
        // leaves the dim flag untouched.
        if (!fixedHeight){
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }else{
            lp?.height = height
            win?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Keeps the keyboard hidden when the dialog opens and pans the window rather than resizing
        // it when input appears.
        win?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        win?.attributes = lp
        win?.setGravity(Gravity.BOTTOM)
        win?.setWindowAnimations(CommonR.style.dialogAnimBottom)
        win?.setBackgroundDrawableResource(CommonR.color.transparent)

        setCanceledOnTouchOutside(true)

        setupPager()

    }

    private fun setupPager(){
        val pagerAdapter = PagerFragmentAdapter(dialogActivity)
        binding.viewPager.adapter = pagerAdapter
        // Only one page is added here, and swiping is disabled so the pager cannot be dragged.
        binding.viewPager.isUserInputEnabled = false
        if (fixedHeight){
            pagerAdapter.addFragment(SetPredictionPriceFragment.newInstance(symbolInfo.symbol))
        }else{
            pagerAdapter.addFragment(PredictionPriceListFragment.newInstance(symbolInfo.symbol))
        }

        binding.iconView.setOnClickListener(::onCloseClick)

        // The observer is registered against the activity, and each prediction callback dismisses
        // the dialog whatever position it carries.
        PredictionEvents.observePrediction(dialogActivity,::onPredictionSuccess)
        binding.titleText.setOnClickListener(::onNoteClick)
    }


    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onPredictionSuccess(position:Int) {
        dismiss()
    }

    /**
     * Tapping the title logs an analytics event and shows a one-button dialog with translated
     * text.
     */
    private fun onNoteClick(v: View) {
        AnalyticsTracker.logEvent("prediction_note_click")
        DialogUtils.showOneButtonDialog(dialogActivity,UiUtils.translate("switching_products"))
    }

}
