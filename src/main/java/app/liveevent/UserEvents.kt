/*
 * Wraps four LiveEventBus channels for user state: the email binding result, profile update, login
 * status and unread-message flag. Every post goes through an untyped channel under a shared key
 * constant, and each observe helper attaches a lifecycle-bound Observer to the same key. Only the
 * login-status observer is typed Boolean. The others receive Any and need a cast to the Boolean or
 * UserInfo that was posted.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.UserInfo

/**
 * 用户相关事件
 */
object UserEvents {
    
    // 事件Key常量
    const val EVENT_USER_BIND_EMAIL = "user_bind_email_event"
    const val EVENT_USER_INFO_UPDATE = "user_info_update_event"
    const val EVENT_USER_LOGIN_STATUS = "user_login_status_event"
    const val EVENT_USER_UNREAD_MESSAGE = "user_unread_message"
    
    /**
     * 发送绑定邮箱事件
     */
    fun postBindEmail(successed: Boolean) {
        LiveEventBus.get<Any>(EVENT_USER_BIND_EMAIL).post(successed)
    }
    
    /**
     * 发送用户信息更新事件
     */
    fun postUserInfoUpdate(userInfo: UserInfo) {
        // userInfo is non-null here, unlike the AccountInfo posted by AccountEvents.
        LiveEventBus.get<Any>(EVENT_USER_INFO_UPDATE).post(userInfo)
    }
    
    /**
     * 发送用户登录状态变更事件
     */
    fun postLoginStatus(isLogin: Boolean) {
        LiveEventBus.get<Any>(EVENT_USER_LOGIN_STATUS).post(isLogin)
    }
    
    /**
     * 发送未读消息事件
     */
    fun postUnreadMessage(isUnread: Boolean) {
        LiveEventBus.get<Any>(EVENT_USER_UNREAD_MESSAGE).post(isUnread)
    }
    
    /**
     * 监听绑定邮箱事件
     */
    fun observeBindEmail(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_USER_BIND_EMAIL).observe(owner, observer)
    }
    
    /**
     * 监听用户信息更新事件
     */
    fun observeUserInfoUpdate(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_USER_INFO_UPDATE).observe(owner, observer)
    }
    
    /**
     * 监听登录状态变更事件
     */
    fun observeLoginStatus(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // The Boolean type matches what postLoginStatus sends.
        LiveEventBus.get<Boolean>(EVENT_USER_LOGIN_STATUS).observe(owner, observer)
    }
    
    /**
     * 监听未读消息事件
     */
    fun observeUnreadMessage(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_USER_UNREAD_MESSAGE).observe(owner, observer)
    }
}
