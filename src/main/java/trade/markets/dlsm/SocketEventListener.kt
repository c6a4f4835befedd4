/*
 * Handles socket events through a lazily created singleton. A user update refreshes the Flutter
 * account screens on the main thread. When that update is type "7" for the logged-in account with
 * status "3" or "4", it stores the status, posts an account refresh and shows a dialog on the top
 * activity. Notifications are handed to PushMsgManager on the main thread, and reconnects are
 * ignored.
 */
package trade.markets.dlsm

import account.AccountManager
import android.app.Activity
import com.belrovio.customview.ToastHelper
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserUpdate
import eventbus.SocketListener
import app.liveevent.AccountEvents
import app.text.UiUtils
import trade.markets.message.push.PushMsgManager
import app.util.ActivityStack
import app.util.Validator
import util.mainThread

class SocketEventListener : SocketListener {

    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first reads create only one listener.
         */
        val instance: SocketEventListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SocketEventListener()
        }
    }

    override fun onUserUpdate(userInfo: UserUpdate) {
        mainThread {
            //刷新列表、详情
            FlutterNavigation.sendEvent("/accountInfoUpdateEvent")
            FlutterNavigation.sendEvent("/refreshAccountList")
            ToastHelper.cancelToast(userInfo.toString())
        }

        // These checks run on the calling thread. Only the dialog is posted to the main thread.
        if (userInfo.type == "7" && !Validator.isBlankText(userInfo.account)) {
            val currentAccount = AccountManager.getAccountInfo()?.account
            if (userInfo.account == currentAccount) {
                if (userInfo.status == "3" || userInfo.status == "4") {
                    // status is "3" or "4" here, so toInt gives 3 or 4. If there is no account
                    // info, the write is skipped and postAccountRefresh receives null.
                    AccountManager.getAccountInfo()?.status = userInfo.status.toInt()
                    AccountEvents.postAccountRefresh(AccountManager.getAccountInfo())
                    val currentOpenedActivity: Activity? =
                        ActivityStack.getInstance().getTopActivity()
                    // With no activity on the stack the dialog is skipped, although the status and
                    // the refresh event have already been applied.
                    if (currentOpenedActivity != null) {
                        mainThread {
                            DialogUtils.showDialog(currentOpenedActivity,
                                UiUtils.translate("tips_account_get_fail"),
                                UiUtils.translate("shut_off"),
                                UiUtils.translate("view_account")) {
                                AccountNavigation.openAccountList()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onNotify(bean: NotifyBean?) {
        if (bean == null) {
            return
        }
        mainThread {
            PushMsgManager.handleNotify(bean)
        }
    }

    override fun onReconnected() {
    }
}
