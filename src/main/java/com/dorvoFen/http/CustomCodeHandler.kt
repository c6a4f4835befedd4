/*
 * Turns a server business error code into an app-level reaction. Codes 20006 and 20009 end the
 * session: they wipe user and account state, reset the socket and global events, return to the
 * main screen and reset the chart theme. Code 2013 shows an account-missing dialog on the main
 * thread and notifies the global event manager. Every other code is only logged.
 */
package com.dorvoFen.http

import account.AccountManager
import user.UserManager
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.trading.config.TradingViewConfig
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import handler.BusinessCodeHandler
import router.Router
import app.text.UiUtils
import app.market.theme.MarketColorScheme
import app.util.ActivityStack
import app.util.AppLogger
import util.mainThread

/**
 * 自定义业务错误码处理器
 */
class CustomCodeHandler : BusinessCodeHandler {
    override fun handleBusinessError(baseResult: BaseResult<*>) {
        when (baseResult.code) {
            // 需要退出登录的错误码
            20006, 20009 -> {
                // 通用逻辑1：退出登录操作
                UserManager.clearUserData()
                // Clears the account list before the logged-in flag and current account are reset,
                // so no old account survives into the logged-out state.
                AccountManager.clearAccounts()
                UserManager.setLoggedIn(false)
                AccountManager.setCurrentAccount(null)
                // Runs after the user and account data are cleared, as disconnectSocket's own
                // comment requires.
                AppInitHelper.disconnectSocket()
                GlobalEventManager.reset()
                Router.getInstance().build("/main/mainAct").navigation()

                //重置行情指示器主题

                TradingViewConfig.reset()
                // Resets the market color mode to 0 at the same time as TradingViewConfig, so the
                // next session starts from these values.
                MarketColorScheme.colorMode=0

            }

            // 账户不存在
            2013 -> {
                // 通用逻辑1：弹出无账户确认弹窗
                mainThread {
                    // The dialog attaches to whatever activity is on top when the main-thread
                    // block runs. Its trailing lambda opens the account list.
                    DialogUtils.showConfirmDialog(
                        ActivityStack.getInstance().currentActivity(),
                        UiUtils.translate("tips_account_get_fail"),
                        UiUtils.translate("shut_off"),
                        UiUtils.translate("view_account")
                    ) {
                        AccountNavigation.openAccountList()
                    }
                }
                // This call sits outside the mainThread block, so it does not wait for the dialog
                // or for the user's choice.
                GlobalEventManager.handleUpdate(TriggerSource.ACCOUNT_DELETED)

            }

            // 其他错误码
            else -> {
                // String concatenation prints a null message as "null".
                AppLogger.logDebug("code ---> "+baseResult.code+"  errorMsg ---> "+baseResult.message)
            }
        }
    }
}
