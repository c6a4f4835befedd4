package trade.markets.markets.activity

import app.liveevent.PredictionEvents
import app.text.UiUtils
import com.belrovio.customview.ToastHelper
import request.RequestListener

/**
 * Khi request thành công: gửi event 2 và hiện toast với text của key "success".
 */
class SuccessToastListener : RequestListener {

    override fun onSuccess(data: Any?) {
        // Event 2 is posted before the toast. This listener ignores errors and completion.
        PredictionEvents.postPrediction(2)
        ToastHelper.showShortToast(
            UiUtils.translate("success")
        )
    }

    override fun onError(errorCode: Int, errorMsg: String?) {

    }

    override fun onComplete() {

    }

}
