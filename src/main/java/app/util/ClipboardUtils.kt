/*
 * Copies text to the system clipboard through the application context, so no activity is needed.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.belrovio.base.BaseApplication

/**
 * Puts plain text on the system clipboard.
 */
object ClipboardUtils {
    fun copy(text: String) {
        val clipboard = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is null, so the clip carries only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
