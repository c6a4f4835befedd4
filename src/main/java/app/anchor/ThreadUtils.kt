/*
 * Runs work on the Android main thread, directly when the caller is already on it and otherwise by
 * posting to a Handler bound to the main Looper.
 */
package app.anchor

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private object MainHandlerHolder {
        private val handler = Handler(Looper.getMainLooper())

        fun getHandler(): Handler {
            return handler
        }
    }

    /**
     * 判断当前线程是否主线程。
     * @return 是主线程返回true，否则返回false。
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun runOnMainThread(r: Runnable) {
        if (isMainThread()) {
            r.run()
        } else {
            // Posting is asynchronous, so r may not have run yet when this returns.
            MainHandlerHolder.getHandler().post(r)
        }
    }

}
