package app.util

import db.a_2
import db.b_2
import db.f_2
import db.h_2
import db.i_2

object AppLogger {
    private var debugEnabled = false

    val isDebugEnabled: Boolean
        get() = debugEnabled

    fun logDebug(message: String) {
        f_2.b(message)
    }

    fun logInfo(message: String) {
        f_2.c(message)
    }

    fun logError(throwable: Throwable?, message: String) {
        f_2.d(throwable, message)
    }

    fun logWarning(message: String) {
        f_2.e(message)
    }

    /**
     * Installs the printer whose gate reads debugEnabled on every log call.
     */
    fun init(){
        val printer = h_2.k().b("LoggerUtils").a()
        f_2.a(LoggerPrinter(printer))
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun getLogger(tag: String?): i_2 {
        return f_2.f(tag)
    }

    private class LoggerPrinter(printer: b_2?) : a_2(printer) {
        /**
         * Both arguments are ignored; output depends only on debugEnabled, which can be switched
         * at runtime.
         */
        override fun b(i: Int, s: String?): Boolean {
            return isDebugEnabled
        }
    }
}
