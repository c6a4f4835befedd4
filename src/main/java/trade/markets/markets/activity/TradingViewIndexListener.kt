/*
 * Forwards index selections from a TradingViewFragment to FutureDetailActivity: each selection
 * launches a coroutine in the fragment's lifecycleScope, which switches to the main dispatcher and
 * toggles the activity's orientation.
 */
package trade.markets.markets.activity

import androidx.lifecycle.lifecycleScope
import com.brilaria.web.tradingview.TradingViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listener của TradingViewFragment: khi cửa sổ đổi, gọi
 * FutureDetailActivity.toggleOrientationTask() trên main thread.
 */
class TradingViewIndexListener(
    private val fragment: TradingViewFragment,
    private val activity: FutureDetailActivity
) : TradingViewFragment.IndexSelectListener {

    override fun onIndexSelected(type: Int) {
        this.fragment.lifecycleScope.launch {
            // The main dispatcher keeps the orientation change on the UI thread.
            withContext(Dispatchers.Main) {
                this@TradingViewIndexListener.activity.toggleOrientation()
            }
        }
    }

}
