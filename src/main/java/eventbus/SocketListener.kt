package eventbus

import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserUpdate

/**
 * What the socket reports to the app: a connection made again after a drop, a "user-service"
 * update and a "user-notify" notification.
 */
interface SocketListener {

    fun onReconnected()

    fun onUserUpdate(userInfo: UserUpdate)

    fun onNotify(bean: NotifyBean?)
}
