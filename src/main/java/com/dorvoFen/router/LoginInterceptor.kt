/*
 * Lets routes whose postcard extra equals 100 continue only when a user is logged in. Otherwise it
 * interrupts the navigation and opens the login screen. Routes with any other extra pass through
 * unchanged.
 */
package com.dorvoFen.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import router.Router
import user.UserManager

@Interceptor(name = "LOGIN", priority = 1)
class LoginInterceptor : IInterceptor {

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {

        // 检查是否需要登录
        if (postcard?.extra == 100) { // 100 是自定义标记
            if (UserManager.isLoggedIn()) {
                // 已登录，继续跳转
                callback?.onContinue(postcard)
            } else {
                // 未登录，拦截并跳转到登录页
                callback!!.onInterrupt(null)
                // The original destination is dropped after the interrupt; only the login route is
                // opened here.
                Router.getInstance().build("/login/loginAct").navigation()
            }
        } else {
            // 无需登录，直接继续
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {

    }
}
