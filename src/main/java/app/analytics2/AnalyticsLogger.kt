/*
 * Forwards only events whose name contains "gps" to InternalAppEventsLogger, and only in processes
 * picked by a one-time random draw; otherwise every call does nothing.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.InternalAppEventsLogger

import kotlin.random.Random

internal class AnalyticsLogger(context: Context) {

    private val logger: InternalAppEventsLogger = InternalAppEventsLogger(context)

    /**
     * 采样命中时上报 gps 相关事件
     *
     * @param eventName 事件名称
     * @param parameters 事件参数
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (sampleEnabled) {
            if (isGpsEvent(eventName)) {
                logger.logEventImplicitly(eventName, parameters)
            }
        }
    }

    /**
     * 仅保留名称包含 gps 的事件
     */
    private fun isGpsEvent(eventName: String?): Boolean {
        // A null name fails the == true check, so it is dropped.
        return eventName?.contains("gps") == true
    }

    /**
     * The draw runs once when the companion initializes, so every instance in the process shares
     * one outcome.
     */
    companion object {

        /**
         * 按约万分之一的概率抽样决定是否上报
         */
        private val sampleEnabled = Random.nextDouble() <= 0.0001
    }
}
