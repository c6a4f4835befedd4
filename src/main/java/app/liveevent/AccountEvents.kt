/*
 * Wraps the LiveEventBus channels for account refresh and open-account status, so senders and
 * listeners share the same string keys. Each post pushes a value onto its keyed channel, and each
 * observe attaches an Observer that follows the owner's lifecycle.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.AccountInfo

/**
 * 账户相关事件
 */
object AccountEvents {
    
    // 事件Key常量
    const val EVENT_ACCOUNT_REFRESH = "account_refresh_event"  // 账户刷新全局事件
    const val EVENT_OPEN_ACCOUNT_STATUS_CHANGE = "open_account_status_change"  // 开户状态变更事件
    
    /**
     * 发送账户刷新全局事件
     */
    fun postAccountRefresh(data: AccountInfo?) {
        // data may be null and is posted as it is.
        LiveEventBus.get<Any>(EVENT_ACCOUNT_REFRESH).post(data)
    }
    
    /**
     * 监听账户刷新全局事件
     */
    fun observeAccountRefresh(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_ACCOUNT_REFRESH).observe(owner, observer)
    }
    
    /**
     * 发送开户状态变更事件
     */
    fun postOpenAccountStatus(isOpened: Boolean) {
        LiveEventBus.get<Any>(EVENT_OPEN_ACCOUNT_STATUS_CHANGE).post(isOpened)
    }
    
    /**
     * 监听开户状态变更事件
     */
    fun observeOpenAccountStatus(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_OPEN_ACCOUNT_STATUS_CHANGE).observe(owner, observer)
    }
}
