/*
 * Routes app logging through the orhanobut Logger with one pretty-format adapter tagged
 * "LoggerUtils", and gates every line on a single debug flag. Until init runs, none of this
 * object's adapters are registered, and each init call adds one more adapter. The flag is read at
 * log time, so setDebugEnabled takes effect on the next call without another init. tag and
 * getLogger wrap the Printer that Logger.t returns in a TagLogger.
 */
package app.util

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Printer

object AppLogger {
    private var debugEnabled = false

    val isDebugEnabled: Boolean
        get() = debugEnabled

    fun logDebug(message: String) {
        Logger.d(message)
    }

    fun logInfo(message: String) {
        Logger.i(message)
    }

    fun logError(throwable: Throwable?, message: String) {
        Logger.e(throwable, message)
    }

    fun logWarning(message: String) {
        Logger.w(message)
    }

    fun init(){
        val printer = PrettyFormatStrategy.newBuilder().tag("LoggerUtils").build()
        Logger.addLogAdapter(LoggerPrinter(printer))
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun tag(tag: String?): TagLogger = getLogger(tag)

    fun getLogger(tag: String?): TagLogger {
        return TagLogger(Logger.t(tag))
    }

    /**
     * One tag's logger, under the member names the callers use.
     */
    class TagLogger(private val printer: Printer) {
        fun d(message: String) = printer.d(message)
        fun debug(message: String, vararg args: Any?) = printer.d(message, *args)
        fun logDebug(message: String) = printer.d(message)
        fun log(message: String) = printer.d(message)
        fun info(message: String) = printer.i(message)
        fun w(message: String) = printer.w(message)
        fun error(message: String) = printer.e(message)
    }

    private class LoggerPrinter(printer: FormatStrategy) : AndroidLogAdapter(printer) {
        /**
         * Priority and tag are ignored, so every level from debug to error is shown or dropped
         * together.
         */
        override fun isLoggable(i: Int, s: String?): Boolean {
            return isDebugEnabled
        }
    }
}
