/*
 * Turns an incoming NotifyBean into on-screen feedback for a logged-in user: a tip dialog for one
 * specific message kind, a standard notification otherwise. The bean is then posted to MessageBus
 * and a Flutter page is opened. pendingNotify holds the last handled message so that an immediate
 * repeat is dropped.
 */
package trade.markets.message.push

import com.selraren.business.bean.NotifyBean
import app.util.ActivityStack
import util.mainThread
import app.text.translate
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.utils.DialogUtils
import message.MessageBus
import trade.markets.message.notify.NotifyManager
import trade.markets.message.notify.NotifyRouter
import trade.markets.message.utils.MessageUtils
import user.UserManager

object PushMsgManager {
    private var pendingNotify: NotifyBean? = null
    fun handleNotify(notifyBean: NotifyBean) {
        if (!UserManager.isLogin()) {
            return
        }
        // Only the most recent msgId is remembered, so a repeat of an older message is handled
        // again.
        if (pendingNotify != null) {
            if (pendingNotify!!.msgId == notifyBean.msgId) {
                return
            }
        }
        val type = notifyBean.msgType
        if (type == 6 && notifyBean.type == 6 && notifyBean.subType == 601) {
            showTipDialog(notifyBean)
        } else {
            NotifyManager.getInstance().show(notifyBean)
        }
        MessageBus.postMessage(notifyBean)
        pendingNotify = notifyBean
        FlutterNavigation.openPage("/receivePushEvent")
    }

    private fun showTipDialog(bean: NotifyBean) {
        val topActivity = ActivityStack.getInstance().topActivity
        // With no top activity no dialog appears, but handleNotify still posts and records the
        // bean.
        topActivity?.let {
            mainThread {
                DialogUtils.showMessageDialog(
                    it,
                    bean.content,
                    translate("cancel"),
                    translate("check"),
                    callback = {
                        NotifyRouter.route(bean)
                        MessageUtils.markMessageRead(bean)
                    })
            }
        }
    }

}
