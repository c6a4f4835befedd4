/*
 * Base for data-binding activities that wraps each context with a ViewPump carrying
 * TextViewFontInterceptor. In onCreate it sends a restored activity back to the /main/start route
 * and applies white system bars with dark icons unless disabled. It also subscribes to
 * user-service events, which reach onUserUpdated; that method does nothing here, and subclasses
 * override it to react.
 */
package com.dorvoFen.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.dpToPx
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.dorvoFen.pump.TextViewFontInterceptor
import com.selraren.business.bean.UserUpdate
import eventbus.EventBusChannels
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import router.Router

abstract class DLSMBaseActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity<V, VM>() {
    /**
     * Read only by initImmersionBar during onCreate, so setImmersionEnabled(false) must run before
     * super.onCreate to take effect.
     */
    private var immersionEnabled = true
    private val viewPump: ViewPump = ViewPump.builder()
        .addInterceptor(
            TextViewFontInterceptor(),
        ).build()

    /**
     * The cast to UserUpdate is unchecked; any other payload on this channel throws
     * ClassCastException.
     */
    fun observeUserUpdate() {
        // 观察用户服务更新
        EventBusChannels.observeUserService(this, Observer { userUpdate ->
            onUserUpdated(userUpdate as UserUpdate)
        })
    }


    open fun initImmersionBar() {
        if (immersionEnabled) {
            ImmersionBar.with(this, false).apply {
                fitsSystemWindows(true)
                statusBarColor(R.color.white)
                navigationBarColor(R.color.white)
                statusBarDarkFont(true)
                navigationBarDarkIcon(true)
                init()
            }
        }
    }

    /**
     * 处理用户更新事件
     */
    open fun onUserUpdated(userUpdate: UserUpdate) {
        // 子类重写此方法来处理用户更新
    }

    fun setImmersionEnabled(init: Boolean) {
        this.immersionEnabled = init
    }

    /**
     * Only turns on ImmersionBar keyboard handling and applies it; it sets no colors.
     */
    fun setDarkStatusBar() {
        ImmersionBar.with(this, false).apply {
            keyboardEnable(true)
            init()
        }
    }

    override fun wrapBaseContext(newBase: Context): Context {
        // ViewPump.init replaces the global instance, so each new activity installs its own
        // identically built pump before wrapping.
        ViewPump.init(viewPump)
        return ViewPumpContextWrapper.wrap(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // CLEAR_TASK together with NEW_TASK makes the start page the only activity in its task.
        if (savedInstanceState != null) {
            // 页面被系统恢复时，重新从启动页进入
            Router.getInstance()
                .build("/main/start")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
        super.onCreate(savedInstanceState)
        initImmersionBar()
        observeUserUpdate()
    }

    fun setContentTopPadding(contentView: View) {
        // A resource id of 0 means the platform dimension was not found, so 26dp in pixels is used
        // instead; left, right and bottom padding are reset to 0.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            26f.dpToPx() // 最小兜底
        }
        contentView.setPadding(0, statusBarHeight, 0, 0)
    }
}
