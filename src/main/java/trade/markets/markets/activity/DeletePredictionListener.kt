package trade.markets.markets.activity

import com.dorvoFen.utils.DialogUtils
import trade.markets.markets.viewmodel.FutureDetailViewModel

/**
 * Listener của hộp thoại: khi chọn option 0 và có prediction,
 * gọi ViewModel để xóa prediction tương ứng.
 */
class DeletePredictionListener(private val activity: FutureDetailActivity) :
    DialogUtils.OptionListener {

    override fun onOptionSelected(index: Int) {
        // Only option 0 with a non-null prediction deletes. Any other option, or no prediction,
        // does nothing.
        if (index == 0 && activity.predictionItem != null) {
            activity.autoPostPrediction = false

            val viewModel: FutureDetailViewModel = activity.viewModel
            val predictionItem = activity.predictionItem
            // The !! relies on the null check above, because getPredictionItem is read a second
            // time.
            viewModel.deletePredicting(predictionItem!!.predictId)
        }
    }

}
