package trade.markets.markets.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.text.UiUtils
import trade.markets.markets.R

/**
 * Listener cho hiệu ứng lật view.
 * Khi animation kết thúc: đặt lại rotationX, đặt text theo key "market_opens_opens",
 * đổi icon và chạy lại runnable của activity sau 5 giây.
 */
class MarketOpenAnimListener(
    private val view: View,
    private val activity: FutureDetailActivity
) : AnimatorListenerAdapter() {

    /**
     * Puts rotationX back to 0 so the view ends upright. Then it swaps the text and icon to the
     * open state and schedules the next countdown tick.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Đặt lại rotationX
        this.view.rotationX = 0f

        // Đặt text trạng thái theo key "market_opens_opens"
        val currentDownTv = activity.mBinding.currentDownText
        UiUtils.setTextByKey(currentDownTv, "market_opens_opens")

        // Hiển thị icon mở cửa
        activity.mBinding.countDownIcon.setImageResource(R.drawable.ic_open_market)

        // Chạy lại runnable sau 5s
        view.postDelayed(activity.countDownRunnable, 5000L)
    }

}
