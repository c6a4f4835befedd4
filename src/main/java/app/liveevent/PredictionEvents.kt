/*
 * Groups three LiveEventBus channels, for prediction progress, prediction distance and prediction
 * success, behind post and observe helpers keyed by shared constants. Posting goes through an
 * untyped channel while observing asks for String or Int. These line up only because the matching
 * post helper sends that type.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 预测相关事件
 */
object PredictionEvents {
    
    // 事件Key常量
    const val EVENT_PREDICTION_PROGRESS = "set_prediction_progress_event"
    const val EVENT_PREDICTION = "set_prediction_event"
    const val EVENT_PREDICT_SUCCESS = "predict_success"
    
    /**
     * 发送设置预测进度事件
     */
    fun postPredictionProgress(price: String) {
        LiveEventBus.get<Any>(EVENT_PREDICTION_PROGRESS).post(price)
    }
    
    /**
     * 发送设置预测事件
     */
    fun postPrediction(distance: Int) {
        LiveEventBus.get<Any>(EVENT_PREDICTION).post(distance)
    }
    
    /**
     * 发送预测成功事件，内容为空时不发送
     */
    fun postPredictSuccess(contractCode: String?) {
        // Null or empty contract codes are dropped, so this helper never posts them to
        // EVENT_PREDICT_SUCCESS.
        if (contractCode.isNullOrEmpty()) return
        LiveEventBus.get<Any>(EVENT_PREDICT_SUCCESS).post(contractCode)
    }
    
    /**
     * 监听设置预测进度事件
     */
    fun observePredictionProgress(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get<String>(EVENT_PREDICTION_PROGRESS).observe(owner, observer)
    }
    
    /**
     * 监听设置预测事件
     */
    fun observePrediction(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(EVENT_PREDICTION).observe(owner, observer)
    }
    
    /**
     * 监听预测成功事件
     */
    fun observePredictSuccess(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get<String>(EVENT_PREDICT_SUCCESS).observe(owner, observer)
    }
}
