package trade.markets.markets.activity

import app.result.Result2
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import request.RequestListener

/**
 * Observer mặc định để handle kết quả API.
 * - Khi đang tải: chuyển state thành LOADING (nếu needLoading).
 * - Khi thành công: gọi onComplete, chuyển state thành SUCCESS (nếu needLoading), báo về callback.
 * - Khi lỗi: gọi onComplete, chuyển state thành ERROR (nếu needLoading), báo về callback & hiện toast.
 */
class DefaultResultObserver1(
    private val needLoading: Boolean,
    private val activity: BaseActivity<*, *>,
    private val reqListener: RequestListener
) : (Result2<*>) -> Unit {

    override fun invoke(result: Result2<*>) {
        // Order per result: onComplete runs first, then the view status (only when needLoading),
        // then onSuccess or onError. Any other Result2 state is ignored.
        when (result) {
            is Result2.Success -> {
                this.reqListener.onComplete()
                if (this.needLoading) {
                    this.activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                }
                this.reqListener.onSuccess(result.data)
            }
            is Result2.Error -> {
                this.reqListener.onComplete()
                if (this.needLoading) {
                    this.activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                }
                this.reqListener.onError(
                    result.error.errorCode,
                    result.error.errorMsg
                )
                // The error toast is shown even when needLoading is false.
                ToastHelper.showShortError(result.error.errorMsg)
            }
            is Result2.Loading -> {
                // Loading calls no listener method. It only changes the view status.
                if (this.needLoading) {
                    this.activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
            }

            else -> { }
        }
    }

}
