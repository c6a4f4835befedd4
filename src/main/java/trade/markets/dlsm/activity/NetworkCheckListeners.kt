package trade.markets.dlsm.activity

import android.view.animation.Animation
import com.belrovio.customview.ToastHelper
import request.RequestCallback

/** The network check's spinning icons: they run until their step cancels them, with nothing to do at either end. */
class RotateAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}

/** Hears the answer to the network check report: a report the server refuses shows its message. */
class ErrorObserver : RequestCallback<Any?>() {
    override fun onError(code: Int, msg: String?) {
        ToastHelper.showShortError(msg)
    }
}
