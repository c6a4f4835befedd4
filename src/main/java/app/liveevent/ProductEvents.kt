/*
 * Wraps the LiveEventBus channels for product favourite changes and loading completion behind
 * shared keys. The collect-change event always carries a fixed true, so listeners treat it as a
 * signal. Loading completion carries a Boolean that both plain and sticky observers read.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 产品相关事件
 */
object ProductEvents {
    
    // 事件Key常量
    const val EVENT_PRODUCT_COLLECT_CHANGE = "product_collect_change_event"
    const val EVENT_LOADING_COMPLETED = "product_loading_completed_event"
    
    /**
     * 发送产品收藏变化事件（收藏/取消收藏后）
     */
    fun postCollectChange() {
        LiveEventBus.get<Any>(EVENT_PRODUCT_COLLECT_CHANGE).post(true)
    }
    
    /**
     * 发送加载完成事件（数据加载完成）
     * @param data 是否加载完成
     */
    fun postLoadingCompleted(data: Boolean) {
        LiveEventBus.get<Any>(EVENT_LOADING_COMPLETED).post(data)
    }
    
    /**
     * 监听产品收藏变化事件
     */
    fun observeCollectChange(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_PRODUCT_COLLECT_CHANGE).observe(owner, observer)
    }
    
    /**
     * 监听加载完成事件
     */
    fun observeLoadingCompleted(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(EVENT_LOADING_COMPLETED).observe(owner, observer)
    }
    
    /**
     * 监听加载完成事件（粘性事件）
     */
    fun observeLoadingCompletedSticky(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // Unlike observeLoadingCompleted, this also delivers the most recent value posted before
        // the observer subscribed.
        LiveEventBus.get<Boolean>(EVENT_LOADING_COMPLETED).observeSticky(owner, observer)
    }
}
