/*
 * Wraps LiveEventBus so that each channel has a fixed key plus paired post and observe helpers.
 * Posts always fetch the channel as get<Any>, while observers fetch it with their own payload
 * type, so only the key string links the two sides. Lifecycle-bound observers stop when their
 * owner ends. The order-update observer is registered forever and stays until it is removed with
 * the same instance.
 */
package eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.UserUpdate

/**
 * Posters and observers meet only through the same channel constant. Price and open/close
 * observers get their channel's payload type; the others receive Any and cast it.
 */
object EventBusChannels {
    const val CHANNEL_DC_STATUS = "dc-status"
    const val CHANNEL_PRICE_COMPRESSION = "price-compression" // SocketDataBeanItem payload
    const val CHANNEL_ORDER_UPDATE = "order-update"
    const val CHANNEL_SYMBOL_OPEN_CLOSE = "symbol_open_close"
    const val CHANNEL_SYMBOL_UPDATE = "symbol-update" // only posted for code "1"
    const val CHANNEL_USER_SERVICE = "user-service" // UserUpdate payload

    fun observeDcStatus(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(CHANNEL_DC_STATUS).observe(owner, observer)
    }

    fun postDcStatus(status: String) {
        LiveEventBus.get<Any>(CHANNEL_DC_STATUS).post(status)
    }

    @Suppress("UNCHECKED_CAST")
    fun observePriceCompression(owner: LifecycleOwner, observer: Observer<in SocketDataBeanItem>) {
        // The cast lets an observer of a wider type, for example Observer<Any>, register on this
        // channel, since it can accept every SocketDataBeanItem posted here.
        LiveEventBus.get<SocketDataBeanItem>(CHANNEL_PRICE_COMPRESSION).observe(owner, observer as Observer<SocketDataBeanItem>)
    }

    fun postPriceCompression(marketList: SocketDataBeanItem) {
        LiveEventBus.get<Any>(CHANNEL_PRICE_COMPRESSION).post(marketList)
    }

    /**
     * There is no owner here, so this observer keeps receiving updates until
     * removeOrderUpdateObserver is called with this same observer object.
     */
    fun observeOrderUpdateForever(observer: Observer<String>) {
        LiveEventBus.get<String>(CHANNEL_ORDER_UPDATE).observeForever(observer)
    }

    fun removeOrderUpdateObserver(observer: Observer<String>) {
        LiveEventBus.get<String>(CHANNEL_ORDER_UPDATE).removeObserver(observer)
    }

    fun postOrderUpdate(type: String) {
        LiveEventBus.get<Any>(CHANNEL_ORDER_UPDATE).post(type)
    }

    fun observeSymbolOpenClose(owner: LifecycleOwner, observer: Observer<List<String>>) {
        LiveEventBus.get<List<String>>(CHANNEL_SYMBOL_OPEN_CLOSE).observe(owner, observer)
    }

    fun postSymbolOpenClose(symbols: List<*>) {
        LiveEventBus.get<Any>(CHANNEL_SYMBOL_OPEN_CLOSE).post(symbols)
    }

    fun observeSymbolUpdate(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(CHANNEL_SYMBOL_UPDATE).observe(owner, observer)
    }

    fun postSymbolUpdate(code: String) {
        // Any other code, such as "0", returns without posting, so observers only ever receive the
        // string "1".
        if (code == "1") {
            LiveEventBus.get<Any>(CHANNEL_SYMBOL_UPDATE).post(code)
        }
    }

    fun observeUserService(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(CHANNEL_USER_SERVICE).observe(owner, observer)
    }

    fun postUserService(userData: UserUpdate) {
        LiveEventBus.get<Any>(CHANNEL_USER_SERVICE).post(userData)
    }
}
