/*
 * Provides one LiveEventBus channel for toggling the rise/fall mode. The poster sends an Int mode,
 * while the observer is typed Any and needs to cast the value back to Int.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 涨跌模式设置相关事件
 */
object RiseFallModeEvents {
    
    // 事件Key常量
    const val EVENT_RISE_FALL_MODE_TOGGLE = "set_rise_fall_mode_toggle_event"
    
    /**
     * 发送涨跌模式切换事件
     * @param mode 涨跌模式
     */
    fun postRiseFallModeToggle(mode: Int) {
        LiveEventBus.get<Any>(EVENT_RISE_FALL_MODE_TOGGLE).post(mode)
    }
    
    /**
     * 监听涨跌模式切换事件
     */
    fun observeRiseFallModeToggle(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>(EVENT_RISE_FALL_MODE_TOGGLE).observe(owner, observer)
    }
}
