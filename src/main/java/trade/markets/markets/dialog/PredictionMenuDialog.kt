/*
 * Shows a bottom popup listing string options, gives the adapter the current option, and reports
 * each tapped option and its position to a caller-supplied callback. The adapter is built lazily
 * when onCreate first touches it, and onCreate wires the RecyclerView and the click listener.
 */
package trade.markets.markets.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import trade.markets.markets.R
import trade.markets.markets.adapter.PredictionMenuAdapter

@Suppress("DEPRECATION")
class PredictionMenuDialog(context: Context, private val current: String, private val data: List<String>) : BottomPopupView(context) {

    /**
     * toMutableList hands the adapter its own mutable copy of the options.
     */
    private val adapter: PredictionMenuAdapter by lazy { PredictionMenuAdapter(data.toMutableList(), current) }

    private lateinit var recyclerView: RecyclerView

    private var callback: ((String, Int) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_prediction_menu
    }

    override fun onCreate() {
        super.onCreate()

        recyclerView = findViewById(R.id.predictionMenuRv)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = null
        // The callback is read at click time, so one set after onCreate still applies; taps before
        // any callback is set do nothing.
        adapter.setOnItemClickListener { _, _, pos ->
            callback?.invoke(adapter.data[pos], pos)
        }
        recyclerView.adapter = adapter
    }

    fun setSelectCallBack(back:(String, Int) -> Unit) {
        this.callback = back
    }

}
