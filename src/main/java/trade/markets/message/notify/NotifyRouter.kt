/*
 * Opens the deep link for a notification. It falls back to contextInfoUrl when routeCode is null
 * or empty, and to an empty string when both are.
 */
package trade.markets.message.notify

import app.router.RouterUtils
import com.selraren.business.bean.NotifyBean

object NotifyRouter {
    fun route(notifyBean: NotifyBean) {
        var routeCode = notifyBean.routeCode
        val contextInfoUrl = notifyBean.contextInfoUrl
        if (routeCode == null || routeCode.isEmpty()) {
            routeCode = if (contextInfoUrl == null || contextInfoUrl.isEmpty()) "" else contextInfoUrl
        }
        RouterUtils.handleDeepLink(routeCode)
    }
}
