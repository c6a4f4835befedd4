/*
 * Passes a click on to onDebouncedClick only if more than 2000 ms have gone by since the last
 * click that passed; dropped clicks don't restart the window.
 */
package app.util

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0L
    private var intervalMillis = 2000
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > intervalMillis) {
            onDebouncedClick()
            lastClickTime = currentTime
        }

    }

    abstract fun onDebouncedClick()
}
