/*
 * Drives a once-per-second countdown badge on FutureDetailActivity, writing straight into its
 * binding. The live-close mode always shows the formatted time and, on finish, animates the badge.
 * The other mode shows the badge only inside the last three minutes and, on finish, asks the
 * activity to refresh trade status.
 */
package trade.markets.markets.activity

import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible

class FutureDetailCountdownTimer(
    millisInFuture: Long,
    private val isCurrentDown: Boolean,
    private val activity: FutureDetailActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // 处理倒计时更新
        if(isCurrentDown){
            activity.mBinding.tvCountdown.text = activity.formatCloseCountdown(millisUntilFinished)
            if(activity.mBinding.flCurrentDown.visibility != View.VISIBLE){
                activity.mBinding.flCurrentDown.visibility = View.VISIBLE
            }
        }else{
            // The threshold is 3 * 60 * 1000 = 180000 ms. For example, 200000 ms left hides the
            // badge, while 150000 ms left shows "formatCloseCountdownStatic" text.
            if(millisUntilFinished <= (3 * 60 * 1000)){
                activity.mBinding.tvCountdown.text = activity.formatCloseCountdownStatic(millisUntilFinished)
                if(activity.mBinding.flCurrentDown.visibility != View.VISIBLE){
                    activity.mBinding.flCurrentDown.visibility = View.VISIBLE
                }
            }else{
                if(activity.mBinding.flCurrentDown.isVisible){
                    activity.mBinding.flCurrentDown.visibility = View.GONE
                }
            }
        }
    }

    // 倒计时结束
    override fun onFinish() {

        // Only the live-close countdown animates the badge; the static one refreshes status
        // instead.
        if(isCurrentDown){
            activity.animateArrow(activity.mBinding.flCurrentDown)
        }else{
            activity.refreshTradeStatus()
        }
    }
}
