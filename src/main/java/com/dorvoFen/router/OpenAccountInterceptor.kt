/*
 * Checks routes tagged with postcard extra 200 that carry a webUrl. When needLogin is 1 the user
 * must be logged in. Links to the open-account URL then also need an opened account; otherwise a
 * dialog offers to open one. Other links, and any needLogin value but 1, go to interceptByUrl. It
 * blocks deposit and withdrawal links the account has not enabled and shows a toast. Every branch
 * makes a single onContinue or onInterrupt call, so the router chain is resolved.
 */
package com.dorvoFen.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.belrovio.customview.ToastHelper
import com.dorvoFen.utils.DialogUtils
import config.UrlConfig
import app.text.UiUtils
import router.Router
import account.AccountManager
import user.UserManager
import app.util.ActivityStack
import app.util.AppLogger
import util.mainThread

/**
 * 判断URL链接，通过needLogin决定是否需要登录，其余在此做统一处理
 */
@Interceptor(name = "开户和登录的拦截", priority = 2)
class OpenAccountInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // 开户检查的拦截
        if (postcard?.extra == 200) {
            // Missing extras or webUrl leave it null or empty, and the route then passes through
            // at the else branch.
            val webUrl = postcard?.extras?.getString("webUrl")
            // 1=需要登陆跳转，其他值不需要
            val needLogin = postcard?.extras?.getInt("needLogin", 0)
            // Passed to interceptByUrl as isFromFlutter, where true skips the deposit and
            // withdrawal checks.
            val fromAccountDetail = postcard?.extras?.getBoolean("fromAccountDetail", false) ?: false
            if (!webUrl.isNullOrEmpty()) {
                when (needLogin) {
                    1 -> {
                        // 检查是否已登录
                        if (!UserManager.isLoggedIn()) {
                            Router.getInstance().build("/login/loginAct").navigation() // 跳转到登录页面
                            callback!!.onInterrupt(null) // 阻止跳转
                        } else {
                            // A substring match, so a URL that embeds the open-account URL, for
                            // example with extra query parameters, also takes this path.
                            if (webUrl.contains(UrlConfig.openAccountUrl)) {
                                // Null user info compares unequal to 2, so it counts as not
                                // opened.
                                val hasOpenAccount =
                                    UserManager.getUserInfo()?.openAccount == 2 // 2=已开户
                                if (hasOpenAccount) { // 已开户，允许下一步
                                    callback?.onContinue(postcard)
                                } else { //未开户，拦截并弹窗提示去开户
                                    callback!!.onInterrupt(null) // 阻止
                                    AppLogger.logInfo("==============>>>>>>>>>>>>>>拦截积分商城")
                                    // The dialog needs an Activity. With no top activity the route
                                    // is still blocked but no dialog appears. runOnUiThread is
                                    // used because process may be called off the main thread.
                                    val act = ActivityStack.getInstance().topActivity
                                    act?.runOnUiThread { showOpenAccountDialog(act) }
                                }
                            } else {
                                interceptByUrl(webUrl, postcard, callback, fromAccountDetail)
                            }
                        }
                    }

                    else -> {
                        interceptByUrl(webUrl, postcard, callback, fromAccountDetail)
                    }
                }
            } else {
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    /*
     不需要登录的拦截处理：入金和提现
     */
    fun interceptByUrl(
        url: String,
        postcard: Postcard?,
        callback: InterceptorCallback?,
        isFromFlutter: Boolean,
    ) {
        if (isFromFlutter) {  //入金或者提现是从功能菜单里面的账户里面过来的，不进行拦截
            callback?.onContinue(postcard)
        } else {
            when {
                // Deposit is tested first, so a URL containing both deposit and withdrawal is
                // judged only by enableDeposit.
                url.contains("deposit") -> {
                    //非目标入金页面的拦截
                    if (AccountManager.getAccountInfo()?.enableDeposit != 1) {
                        // Any enableDeposit other than 1, including missing account info, blocks
                        // the link. The toast is posted to the main thread.
                        callback!!.onInterrupt(null)
                        mainThread {
                            ToastHelper.showShortToast(UiUtils.translate("not_supported"))
                        }
                    } else {
                        callback?.onContinue(postcard)
                    }
                }

                url.contains("withdrawal") -> {
                    //非目标提现页面拦截
                    if (AccountManager.getAccountInfo()?.enableWithdrawal != 1) {
                        callback!!.onInterrupt(null)
                        mainThread {
                            ToastHelper.showShortToast(UiUtils.translate("not_supported"))
                        }
                    } else {
                        callback?.onContinue(postcard)
                    }
                }

                else -> {
                    callback?.onContinue(postcard)
                }
            }
        }
    }

    companion object {

        private fun showOpenAccountDialog(act: Activity) {
            // The title is empty, and the confirm button runs OpenWebReferralAction to open the
            // referral web page.
            DialogUtils.showTitleTwoButtonDialog(act, "", UiUtils.translate(
                "points_mall_tips"),
                UiUtils.translate("cancel"),
                UiUtils.translate("open_account"),
                onConfirm = {
                    OpenWebReferralAction.invoke()
                })
        }
    }
}
