/*
 * Shows one in-app banner at a time, as a sub-panel window over the current top activity and
 * placed just below its status bar. show first removes any visible banner, then checks the
 * activity and its window token before it attaches a new NotifyView. That view's remove listener
 * clears visible and notifyView when it detaches. For an AppCompatActivity host, the manager also
 * watches the lifecycle so the banner is removed on destroy.
 */
package trade.markets.message.notify

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.selraren.business.bean.NotifyBean
import trade.markets.message.utils.MessageUtils
import app.util.ActivityStack

class NotifyManager : DefaultLifecycleObserver{
    private var visible = false
    private var notifyView: NotifyView? = null

    /**
     * Full width and wrap height. The window is not focusable, so key input stays with the
     * activity, and y is set to the status bar height so the banner sits right under it.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT
        )
        val statusBarHeight = ImmersionBar.getStatusBarHeight(ActivityStack.getInstance().topActivity)
        params.gravity = Gravity.TOP
        params.y = statusBarHeight
        return params
    }


    fun show(notifyBean: NotifyBean) {
        removeView()
        val topActivity = ActivityStack.getInstance().topActivity
        // After the old banner is cleared, nothing new is added if there is no live top activity
        // or its decor view has no window token yet.
        if (topActivity == null  || topActivity.isDestroyed || topActivity.isFinishing) {
            return
        }
        val windowManager = topActivity.windowManager
        val token = topActivity.window.decorView.windowToken
        if (token == null || windowManager == null) {
            return
        }
        // This observer is added on every show, but a lifecycle registry ignores an observer that
        // is already registered.
        if(topActivity is AppCompatActivity){
            topActivity.lifecycle.addObserver(this)
        }
        notifyView = initNotifyView(topActivity, notifyBean)
        windowManager.addView(notifyView, createLayoutParams())
        visible = true
    }

    private fun initNotifyView(context: Context, bean: NotifyBean): NotifyView {
        return NotifyView(context).apply {
            setContent(bean)
            // A tap starts the slide-out and then routes and marks the message read right away,
            // without waiting for the animation to finish.
            setOnClickListener {
                animateOut()
                NotifyRouter.route(bean)
                MessageUtils.markMessageRead(bean)
            }
            setRemoveListener {
                notifyView = null
                visible = false
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        removeView()
    }
    /**
     * Does nothing unless a banner is marked visible and still attached. The view's own detach
     * callback then resets visible and notifyView.
     */
    private fun removeView(){
        if(!visible)return
        val view = notifyView ?: return
        if(view.isAttachedToWindow){
            (view.context as? Activity)?.windowManager?.removeViewImmediate(notifyView)
        }
    }

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotifyManager() }
        @JvmName("instance")
        fun getInstance() = instance
    }
}
